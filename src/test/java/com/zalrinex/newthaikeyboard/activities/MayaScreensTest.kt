/*
 * Robolectric tests that drive the app's screens against stub ad, billing and consent libraries.
 * Small helpers build and resume an activity, read the next intent it started, collect the log
 * messages for a tag and click a view by id. runSplash idles the main looper for 11 seconds and
 * expects setup to be the only activity the splash screen starts.
 */
package com.zalrinex.newthaikeyboard.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.android.billingclient.api.BillingClient.BillingResponse
import com.android.billingclient.api.Purchase
import com.zalrinex.newthaikeyboard.R
import com.zalrinex.newthaikeyboard.utils.PurchaseHelper
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MayaScreensTest {
    private fun <T : Activity> open(type: Class<T>) = Robolectric.buildActivity(type).setup().get()

    /**
     * nextStartedActivity pops the intent from the shadow's queue, so each call sees the next one,
     * or null when none is left.
     */
    private fun started(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    private fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    private fun runSplash() {
        val splash = open(MayaSplashActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertEquals(MayaSetupActivity::class.java.name, started(splash))
        assertNull(started(splash))
    }

    @Test
    fun splashShowsAppOpenAdThenOpensSetupOnce() {
        runSplash()
        assertEquals("Splash onAdDismissedFullScreenContent", logs("SplashManagerLogs").last())
    }

    @Test
    fun boughtAdsPlanLoadsNoAppOpenAdAndSetupStillOpens() {
        // An OK result with one purchase sets the shared "purchased" flag, which any later
        // PurchaseHelper reads. After that, the splash screen is expected to log only a show
        // failure.
        PurchaseHelper(open(MayaSetupActivity::class.java)).onPurchasesUpdated(BillingResponse.OK, listOf(Purchase("{}", "")))
        runSplash()
        assertEquals(listOf("Splash onAdFailedToShowFullScreenContent"), logs("SplashManagerLogs"))
    }

    @Test
    fun setupButtonsOpenLanguagesAndPremium() {
        val setup = open(MayaSetupActivity::class.java)
        setup.click(R.id.btnLanguages)
        assertEquals(MayaLanguagesActivity::class.java.name, started(setup))
        setup.click(R.id.btnPremium)
        assertEquals(MayaPremiumActivity::class.java.name, started(setup))
    }

    @Test
    fun languagesOpensWithBothCheckedAndUpFinishesIt() {
        val languages = open(MayaLanguagesActivity::class.java)
        assertEquals("Languages", languages.title)
        assertTrue(languages.findViewById<CheckBox>(R.id.checkBoxFirst).isChecked)
        assertTrue(languages.findViewById<CheckBox>(R.id.checkBoxSecond).isChecked)
        val toolbar = languages.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
        assertTrue(languages.isFinishing)
    }

    @Test
    fun premiumShowsPricesRunsBothPurchaseFlowsAndOpensTerms() {
        val premium = open(MayaPremiumActivity::class.java)
        assertEquals("Premium Version", premium.title)
        assertEquals("0", premium.findViewById<TextView>(R.id.priceOneMonth).text)
        assertEquals("0", premium.findViewById<TextView>(R.id.priceLifeTime).text)
        premium.click(R.id.btnPurchaseMonthly)
        premium.click(R.id.btnPurchaseLifeTime)
        // Each stub flow logs "type sku: …"; cutting at the colon keeps the type and sku, in click
        // order.
        assertEquals(listOf("subs one_month_subscription", "inapp ads_plan"), logs("BillingClient").map { it.substringBefore(':') })
        // The stub reports a user cancel with no purchases, so the flag stays unset.
        assertTrue(PurchaseHelper(premium).shouldApplyMonitization())
        premium.click(R.id.tvTermsLink)
        val terms = shadowOf(premium).nextStartedActivity
        // The terms link must fire a view intent for the privacy policy string.
        assertEquals(Intent.ACTION_VIEW to premium.getString(R.string.subscription_privacy_policy), terms.action to terms.dataString)
    }
}
