package com.talsalix.authenticator.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

import com.talsalix.authenticator.R
import com.google.gson.Gson

import java.util.HashMap

object SystemUtils {
    /**
     * Does nothing for an empty URL; any other string is parsed and handed to whichever app
     * handles ACTION_VIEW for that URI.
     */
    fun openWeb(mActivity: Activity, url: String) {
        if (url.isNotEmpty()) {
            val uri = Uri.parse(url)
            mActivity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }
    
    /**
     * Open URL in Custom Tabs (Chrome Custom Tabs) within the app
     * Falls back to external browser if Custom Tabs are not available
     */
    fun openWebInApp(mActivity: Activity, url: String) {
        // An empty URL is ignored here rather than passed to the fallback, which would ignore it
        // as well.
        if (url.isEmpty()) return
        
        try {
            // Try to use Custom Tabs first
            val customTabsIntent = CustomTabsIntent.Builder()
                .setDefaultColorSchemeParams(
                    CustomTabColorSchemeParams.Builder()
                        .setToolbarColor(ContextCompat.getColor(mActivity, R.color.white))
                        .setSecondaryToolbarColor(ContextCompat.getColor(mActivity, R.color.white))
                        .build()
                )
                .setShowTitle(true)
                .setUrlBarHidingEnabled(true) // Auto-hide URL bar on scroll
                .build()
            
            // launchUrl throws when no app can handle the intent; the catch below then retries
            // through the plain ACTION_VIEW path.
            customTabsIntent.launchUrl(mActivity, Uri.parse(url))
            LogUtils.e("SystemUtils", "Opening URL in Custom Tab: $url")
        } catch (e: Exception) {
            // Fallback to external browser if Custom Tabs fail
            LogUtils.e("SystemUtils", "Failed to open Custom Tab, fallback to browser: ${e.message}")
            // The fallback uses the same ACTION_VIEW intent, so if nothing resolves it, this call
            // can throw out of the catch block.
            openWeb(mActivity, url)
        }
    }
    
    /**
     * Returns a flat JSON object whose keys match the map keys below, e.g.
     * {"Model":"...","SDK_Version":34,...}; SDK_Version is written as a number and the rest as
     * strings.
     */
    fun getDeviceInfo(context: Context): String {
        // Get device manufacturer
        val manufacturer: String = Build.MANUFACTURER
    
        // Get device model
        val model: String = Build.MODEL
    
        // Get device brand
        val brand: String = Build.BRAND
    
        // Get device serial number
        val serialNumber: String = Build.SERIAL
    
        // Get SDK version
        val sdkVersion: Int = Build.VERSION.SDK_INT
    
        // Get Android version
        val androidVersion: String = Build.VERSION.RELEASE
    
        // Get Android ID
        val androidId: String =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    
        // Create a map to hold the device info
        val deviceInfo: MutableMap<String, Any> = HashMap()
        deviceInfo["Manufacturer"] = manufacturer
        deviceInfo["Model"] = model
        deviceInfo["Brand"] = brand
        // Build.SERIAL is deprecated, and on newer Android versions it reports a placeholder
        // instead of the real serial.
        deviceInfo["Serial"] = serialNumber
        deviceInfo["SDK_Version"] = sdkVersion
        deviceInfo["Android_Version"] = androidVersion
        deviceInfo["Android_ID"] = androidId
    
        // Convert the map to a JSON string using Gson
        val gson = Gson()
        // A HashMap does not keep insertion order, so the key order in the JSON is not fixed.
        return gson.toJson(deviceInfo)
    }
    
    
}
