/*
 * Holds at most one loaded app-open ad. loadAppOpenStartAd stores the ad when a load succeeds, and
 * showAppOpenAd takes it out of the field and shows it, so each show needs a load before it.
 */
package com.zalrinex.newthaikeyboard.utils

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenAdHelper {
    private var appOpenAd: AppOpenAd? = null

    fun loadAppOpenStartAd(context: Context) {
        AppOpenAd.load(context, "ca-app-pub-3940256099942544/9257395921", AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                }
            })
    }

    fun showAppOpenAd(activity: Activity, callback: FullScreenContentCallback) {
        val ad = appOpenAd
            ?: return callback.onAdFailedToShowFullScreenContent(AdError(0, "No ad loaded", "AppOpenAdHelper"))
        appOpenAd = null
        ad.fullScreenContentCallback = callback
        ad.show(activity)
    }
}
