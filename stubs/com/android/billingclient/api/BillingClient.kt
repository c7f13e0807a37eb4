// Stand-in for Google Play Billing's older API: no store; every purchase flow ends cancelled by the user.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.util.Log

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(responseCode: Int, purchases: List<Purchase>?)
}

class Purchase(originalJson: String, signature: String)

class BillingFlowParams(val sku: String?, val type: String?) {
    class Builder(private val sku: String? = null, private val type: String? = null) {
        fun setSku(sku: String) = Builder(sku, type)
        fun setType(type: String) = Builder(sku, type)
        fun build() = BillingFlowParams(sku, type)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}

class BillingClient(private val listener: PurchasesUpdatedListener) {
    object SkuType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    object BillingResponse {
        const val OK = 0
        const val USER_CANCELED = 1
    }

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams) {
        // The real launchBillingFlow returns a response code and reports later, after the store
        // screen; this one returns nothing and calls the listener before returning.
        Log.i("BillingClient", "${params.type} ${params.sku}: no store here, cancelled")
        listener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null)
    }

    class Builder(private val listener: PurchasesUpdatedListener? = null) {
        fun setListener(listener: PurchasesUpdatedListener) = Builder(listener)
        fun build() = BillingClient(listener!!)
    }

    companion object {
        fun newBuilder(context: Context) = Builder()
    }
}
