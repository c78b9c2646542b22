/*
 * Holds the one Mixpanel instance that every tracking helper shares, and wraps its track,
 * identify, people and super-property calls. An initSDK overload must run before anything is
 * recorded; until then, or after initSDK(null), every other method skips its work through
 * null-safe calls.
 */
package com.business.globalexpress.analytics.mixpanel

import android.content.Context
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONException
import org.json.JSONObject

object MixpanelManager {
    private var mixpanel: MixpanelAPI? = null
    private const val MIXPANEL_API_TOKEN = "YOUR_MIXPANEL_TOKEN"

    fun initSDK(context: Context) {
        mixpanel = MixpanelAPI.getInstance(context, MIXPANEL_API_TOKEN, true)
    }

    fun initSDK(mixpanelAPI: MixpanelAPI?) {
        mixpanel = mixpanelAPI
    }

    fun sendEvent(name: String) {
        mixpanel?.track(name)
    }

    fun sendEventWithProperties(eventName: String, name: String, value: Any) {
        try {
            val json = JSONObject()
            json.put(name, value)
            mixpanel?.track(eventName, json)
        } catch (e: JSONException) {
            // JSONObject.put rejects non-finite numbers such as NaN; the failure is rethrown
            // unchecked, so the caller crashes instead of the event being dropped.
            throw RuntimeException("Could not encode in JSON")
        }
    }

    fun sendEventWithMultiProperties(
        eventName: String,
        propertiesMap: Map<String, Any>
    ) {
        try {
            val json = JSONObject()
            propertiesMap.entries.forEach {
                json.put(it.key, it.value)
            }
            mixpanel?.track(eventName, json)
        } catch (e: JSONException) {
            throw RuntimeException("Could not encode in JSON")
        }
    }

    fun setIdentity(distinctId: String) {
        mixpanel?.identify(distinctId)
        // The escaped dollar gives the literal key $name, so the profile name is set to the same
        // distinct id just identified.
        setProfile("\$name", distinctId)
    }

    fun setProfile(propertyName: String, value: Any) {
        mixpanel?.people?.set(propertyName, value)
    }

    fun setSuperProperties(name: String, value: Any) {
        try {
            val json = JSONObject()
            json.put(name, value)
            mixpanel?.registerSuperProperties(json)
        } catch (e: JSONException) {
            throw RuntimeException("Could not encode in JSON")
        }
    }
}
