/*
 * Creates an AppOpenAdHelper at process start and exposes it through a nullable static field.
 */
package com.zalrinex.newthaikeyboard.utils

import android.app.Application

class MayaThaiKeyboard : Application() {
    companion object {
        var appOpenAdHelper: AppOpenAdHelper? = null
    }

    override fun onCreate() {
        super.onCreate()
        appOpenAdHelper = AppOpenAdHelper()
    }
}
