/*
 * Holds the splash screen until consent has been gathered and a 4-second timer has run out, then
 * waits 6 more seconds and opens MayaSetupActivity, showing an app-open ad first if a helper
 * exists. The consent callback and the timer's onFinish both try to post that delayed step, and
 * the shared isNextActivityPosted flag lets only the first one through. The Mobile Ads SDK starts
 * once consent allows ads, either in onCreate or when consent arrives, and a second flag keeps it
 * from starting twice. onDestroy cancels the timer and any pending post.
 */
package com.zalrinex.newthaikeyboard.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.FormError
import com.zalrinex.newthaikeyboard.R
import com.zalrinex.newthaikeyboard.utils.GdprForm
import com.zalrinex.newthaikeyboard.utils.MayaThaiKeyboard
import com.zalrinex.newthaikeyboard.utils.PurchaseHelper
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

@SuppressLint("CustomSplashScreen")
class MayaSplashActivity : AppCompatActivity() {
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)
    private lateinit var gdprForm: GdprForm
    /**
     * Seconds left on the timer, rounded up by onTick and set to 0 in onFinish; onConsentLoaded
     * reads it to tell whether the timer has already run out.
     */
    private var secondsRemaining: Long = 0
    private var isConsentLoaded = false
    /**
     * Set by whichever path posts navigation first, and by onDestroy, so at most one delayed move
     * is scheduled per instance.
     */
    private val isNextActivityPosted = AtomicBoolean(false)
    private val handler = Handler()
    private lateinit var countDownTimer: CountDownTimer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.maya_activity_splash)
        createTimer(4000)
        gdprForm = GdprForm.getInstance(this)
        gdprForm.gatherConsent(this) { consentError ->
            onConsentLoaded(consentError)
        }
        if (gdprForm.canRequestAds) {
            initializeMobileAdsSdk()
        }
    }

    /**
     * Runs when consent gathering ends, with or without an error. If the timer is still running,
     * nothing is posted here and navigation is left to onFinish, which will then see
     * isConsentLoaded as true.
     */
    private fun onConsentLoaded(consentError: FormError?) {
        isConsentLoaded = true
        if (consentError != null) {

            val message =
                String.format("%s: %s", consentError.errorCode, consentError.message)
            Log.w("MayaSplashActivity", message)
        }

        if (gdprForm.canRequestAds) {

            initializeMobileAdsSdk()
        }


        if (secondsRemaining <= 0 && !isNextActivityPosted.getAndSet(true)) {

            handler.postDelayed({
                Log.e("InterstitialLogger", "onAdLoaded: FirstConcent")
                moveToNextActivity()
            }, 6000)
        }


    }

    private fun createTimer(milliseconds: Long) {
        countDownTimer = object : CountDownTimer(milliseconds, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Adds 1 so the count rounds up: 3500 ms left gives 3 + 1 = 4 seconds.
                secondsRemaining = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) + 1
            }

            override fun onFinish() {
                secondsRemaining = 0
                // Without ads, the timer navigates only once consent has loaded.
                if ((gdprForm.canRequestAds || isConsentLoaded) && !isNextActivityPosted.getAndSet(true)) {

                    handler.postDelayed({

                        Log.e("InterstitialLogger", "onAdLoaded: 2ndConcent")
                        moveToNextActivity()
                    }, 6000)
                }

            }
        }
        countDownTimer.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer.cancel()
        handler.removeCallbacksAndMessages(null)
        isNextActivityPosted.set(true)
    }

    /**
     * Starts MayaSetupActivity right away when there is no app-open helper; otherwise it starts
     * only after the ad is dismissed or fails to show, so the setup screen waits for the ad to
     * close.
     */
    internal fun moveToNextActivity() {
        val mAppOpenHelper =
             MayaThaiKeyboard.appOpenAdHelper
        if (mAppOpenHelper != null) {

            mAppOpenHelper.showAppOpenAd(this, object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    val intent = Intent(this@MayaSplashActivity, MayaSetupActivity::class.java)
                    startActivity(intent)
                    Log.d("SplashManagerLogs", "Splash onAdDismissedFullScreenContent")
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    val intent = Intent(this@MayaSplashActivity, MayaSetupActivity::class.java)
                    startActivity(intent)
                    Log.d("SplashManagerLogs", "Splash onAdFailedToShowFullScreenContent")
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    Log.d("SplashManagerLogs", "Splash onAdShowedFullScreenContent")
                }
            })

        } else {

            startActivity(Intent(this, MayaSetupActivity::class.java))
        }
    }


    private fun initializeMobileAdsSdk() {
        // getAndSet makes the setup run only once, even though both onCreate and onConsentLoaded
        // call this.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this) {}
        initAppOpenAd()
    }

    private fun initAppOpenAd() {
        val werwer = PurchaseHelper(this)
        // The app-open ad is loaded only when shouldApplyMonitization returns true; any exception
        // from loading is printed and the splash flow carries on.
        if (werwer.shouldApplyMonitization()) {
            try {
                MayaThaiKeyboard.appOpenAdHelper?.loadAppOpenStartAd(this)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

    }
}
