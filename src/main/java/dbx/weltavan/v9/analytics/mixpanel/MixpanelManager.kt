/*
 * Wraps one process-wide Mixpanel client so the event helpers call a single object instead of the
 * library. initSDK must run first: it creates the client and points it at a configurable server,
 * and until then the nullable field turns every other call into a silent no-op. Event and
 * super-property helpers pack their arguments into a JSONObject before passing them on, rethrowing
 * JSONException as RuntimeException. clear and reset wipe stored state and then register
 * app_language again, so that super property is not left missing.
 */
package dbx.weltavan.v9.analytics.mixpanel

import android.content.Context

import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.mixpanel.android.mpmetrics.MixpanelOptions

import dbx.weltavan.v9.base.util.LanguageSettingUtil

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object MixpanelManager {

    private const val MIXPANEL_API_TOKEN = "YOUR_MIXPANEL_TOKEN"

    // -- mixpanel init --
    private var mixpanel: MixpanelAPI? = null
    private val trackAutomaticEvents: Boolean = true
    
    /**
     * Read-only view of the client; null until initSDK has run.
     */
    val mixpanelSDK: MixpanelAPI?
        get() = mixpanel

    fun initSDK(context: Context) {
        val options = MixpanelOptions.Builder()
            .featureFlagsEnabled(true)
            .build()
         mixpanel = MixpanelAPI.getInstance(context, MIXPANEL_API_TOKEN, trackAutomaticEvents)
         // Events go to this machine (the "weltavan.server" setting), not to the outside service.
         mixpanel?.setServerURL((System.getProperty("weltavan.server") ?: "http://127.0.0.1:18080/").trimEnd('/'))
    }

    fun setAlias(alias: String, originalDistinctId: String? = null) {
        // The alias is linked to whatever distinct id the client holds at this moment, and the
        // alias then also becomes the profile $name.
        mixpanel?.alias(alias, mixpanel?.distinctId)
        setProfile("\$name", alias)
    }

    fun setIdentify(distinctId: String) {
        mixpanel?.identify(distinctId)
        setProfile("\$name", distinctId)
    }

    fun setProfile(propertyName: String, value: Any) {
        mixpanel?.people?.set(propertyName, value)
    }

    fun setPeopleUnion(propertyName: String, value: List<Any>) {
        // union only adds values that the profile list does not already contain.
        val array = JSONArray(value)
        mixpanel?.people?.union(propertyName, array)
    }

    fun setPeopleIncrement(propertyName: String, value: Double) {
        mixpanel?.people?.increment(propertyName, value)
    }


    // Registers a single super property, which is sent along with every following tracked event
    fun setSuperProperties(name: String, value: Any) {

        try {
            val properties = JSONObject()
            properties.put(name, value)
            mixpanel?.registerSuperProperties(properties)
        } catch (e: JSONException) {
            // org.json raises this for a non-finite number, so passing Double.NaN ends in a
            // RuntimeException instead of a tracked value.
            throw RuntimeException("Could not encode in JSON")
        }
    }

    fun getSuperProperties(): JSONObject? {
        return mixpanel?.superProperties
    }

    fun sendEvent(name: String) {
        mixpanel?.track(name)
    }

    fun sendEventWithProperties(eventName: String, name: String, value: Any) {
        try {
            val properties = JSONObject()
            properties.put(name, value)
            mixpanel?.track(eventName, properties)
        } catch (e: JSONException) {
            throw RuntimeException("Could not encode in JSON")
        }
    }

    fun sendEventWithMultiProperties(eventName: String, propertiesMap: Map<String, Any?>) {
        try {
            val properties = JSONObject()
            for ((key, value) in propertiesMap) {
                // In org.json, putting a null value removes the key, so map entries whose value is
                // null are left out of the event.
                properties.put(key, value)
            }
            mixpanel?.track(eventName, properties)
        } catch (e: JSONException) {
            throw RuntimeException("Could not encode in JSON")
        }
    }

    /**
     * 清除 SuperProperties，再重新註冊 app 語系
     */
    fun clear() {
        mixpanel?.clearSuperProperties()
        // This runs after the clear so that app_language survives; in the other order it would be
        // wiped as well.
        registerAppLanguageSuperProperty()
    }

    /**
     * 清除 Mixpanel 資料，並重設推播狀態與 app 語系
     */
    fun reset() {
        mixpanel?.reset()
        resetMixpanelPushEnabledState()
        registerAppLanguageSuperProperty()
    }

    private fun registerAppLanguageSuperProperty() {
        setSuperProperties(
            "app_language",
            LanguageSettingUtil.getUserLanguageTag().tag
        )
    }
}
