// Stand-in for Google's User Messaging Platform: no server; an update answers on the main looper that
// consent is not required.
package com.google.android.ump

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class FormError(val errorCode: Int, val message: String)

class ConsentRequestParameters private constructor() {
    class Builder {
        fun build() = ConsentRequestParameters()
    }
}

class ConsentInformation {
    private var canRequestAds = false

    fun canRequestAds() = canRequestAds

    /**
     * Parameters and onFailure are ignored; unlike the real SDK, canRequestAds becomes true
     * regardless of consent.
     */
    fun requestConsentInfoUpdate(activity: Activity, parameters: ConsentRequestParameters,
                                 onUpdated: () -> Unit, onFailure: (FormError) -> Unit) {
        Handler(Looper.getMainLooper()).post {
            canRequestAds = true
            onUpdated()
        }
    }
}

object UserMessagingPlatform {
    private val consentInformation = ConsentInformation()

    fun getConsentInformation(context: Context) = consentInformation

    fun loadAndShowConsentFormIfRequired(activity: Activity, listener: (FormError?) -> Unit) = listener(null)
}
