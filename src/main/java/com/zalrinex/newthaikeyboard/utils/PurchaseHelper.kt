/*
 * Launches Play Billing flows for a subscription and an in-app product, and records a success in
 * the private "purchases" preferences. The helper is its own purchase listener: an OK result with
 * at least one purchase, for either product, sets "purchased", and shouldApplyMonitization returns
 * its negation.
 */
package com.zalrinex.newthaikeyboard.utils

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

class PurchaseHelper(private val activity: Activity) : PurchasesUpdatedListener {
    private val preferences = activity.getSharedPreferences("purchases", Context.MODE_PRIVATE)
    private val billingClient = BillingClient.newBuilder(activity).setListener(this).build()

    fun purchaseOneMonthSubscribed() = purchase("one_month_subscription", BillingClient.SkuType.SUBS)

    fun purchaseAdsPlan() = purchase("ads_plan", BillingClient.SkuType.INAPP)

    /**
     * Stays true until some purchase is recorded; nothing here clears the flag.
     */
    fun shouldApplyMonitization() = !preferences.getBoolean("purchased", false)

    private fun purchase(sku: String, type: String) =
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSku(sku).setType(type).build())

    override fun onPurchasesUpdated(responseCode: Int, purchases: List<Purchase>?) {
        if (responseCode == BillingClient.BillingResponse.OK && !purchases.isNullOrEmpty()) {
            preferences.edit().putBoolean("purchased", true).apply()
        }
    }
}
