// Stand-in for the Google Mobile Ads SDK: no ad server is reached.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    fun initialize(context: Context, listener: () -> Unit) = listener()
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdError(code: Int, message: String, domain: String)

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdShowedFullScreenContent() {}
}
