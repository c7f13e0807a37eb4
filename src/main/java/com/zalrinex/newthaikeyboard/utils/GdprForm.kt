/*
 * Process-wide consent wrapper: getInstance builds one instance on the application context and
 * reuses it afterwards, and canRequestAds reads the consent state that gatherConsent refreshes.
 */
package com.zalrinex.newthaikeyboard.utils

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

class GdprForm private constructor(context: Context) {
    private val consentInformation = UserMessagingPlatform.getConsentInformation(context)

    val canRequestAds get() = consentInformation.canRequestAds()

    fun gatherConsent(activity: Activity, onConsentGathered: (FormError?) -> Unit) {
        // A successful update shows the form only if it is required; a failed one passes its error
        // straight to onConsentGathered.
        consentInformation.requestConsentInfoUpdate(activity, ConsentRequestParameters.Builder().build(),
            { UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, onConsentGathered) },
            onConsentGathered)
    }

    companion object {
        private var instance: GdprForm? = null

        fun getInstance(context: Context) = instance ?: GdprForm(context.applicationContext).also { instance = it }
    }
}
