/*
 * Keeps the SDK's settings in the TTAdAppSettings shared preferences and sets up the Google Mobile
 * Ads SDK. initializeService must run first: it stores the ad id and debug flag that getDeviceAdId
 * and getIsDebug later read, may apply test device ids, and starts MobileAds. The other methods
 * read or rewrite these stored values.
 */
package com.n010.taiwantaxiads

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object TTADService {

    private val setting = "TTAdAppSettings"
    private val TTDeviceAdId = "TTDeviceAdId"
    private val IsDebug = "IsDebug"

    @JvmOverloads
    fun initializeService(
        context: Context,
        adId: String,
        isDebug: Boolean,
        testDeviceIds: List<String> = emptyList()
    ): Boolean {
        // An empty ad id returns false before anything is stored, so the SDK is not initialized
        // and getDeviceAdId keeps returning its default.
        if (adId == "") {
            return false
        } else {
            val sharedPref = context.getSharedPreferences(setting, Context.MODE_PRIVATE)
            val editAdId = sharedPref!!.edit()
            editAdId.putString(TTDeviceAdId, adId)
            editAdId.apply()
            val editIsDebug = sharedPref.edit()
            editIsDebug.putBoolean(IsDebug, isDebug)
            editIsDebug.apply()
        }

        if (isDebug || adId == "100005112012") {
            setTestDeviceIds(testDeviceIds)
        }

        // Initialization runs asynchronously, so true is returned before the completion listener
        // fires.
        MobileAds.initialize(
            context,
            OnInitializationCompleteListener {
                if (isDebug) Log.d("TTADService", "Google Mobile Ads SDK initialized.")
            })
        return true
    }

    fun setTestDeviceIds(testDeviceIds: List<String>) {
        // Blank entries are dropped, the fixed id is appended and duplicates are removed, so [A,
        // blank, A] becomes [A, fixed id].
        val configuredIds = (testDeviceIds.filter { it.isNotBlank() } + "B3EEABB8EE11C2BE770B684D95219ECB").distinct()
        MobileAds.setRequestConfiguration(
            MobileAds.getRequestConfiguration()
                .toBuilder()
                .setTestDeviceIds(configuredIds)
                .build()
        )
        Log.d("TTADService", "AdMob test device ids = $configuredIds")
    }

    fun getDeviceAdId(context: Context): String? {
        // Returns "0" when initializeService has not stored an id.
        return context.getSharedPreferences(
            setting,
            Context.MODE_PRIVATE
        )?.getString(TTDeviceAdId, "0")
    }

    fun getTTADServiceVersionName(context: Context): String {
        return "1.0.21"
    }

    fun setIsDebug(context: Context?, isDebug: Boolean) {
        val sharedPref = context?.getSharedPreferences(setting, Context.MODE_PRIVATE)
        val editIsDebug = sharedPref?.edit()
        if (editIsDebug != null) {
            editIsDebug.putBoolean(IsDebug, isDebug)
            editIsDebug.apply()
        }
    }

    fun getIsDebug(context: Context): Boolean {
        return context.getSharedPreferences(
            setting,
            Context.MODE_PRIVATE
        )?.getBoolean(IsDebug, false) == true
    }
}
