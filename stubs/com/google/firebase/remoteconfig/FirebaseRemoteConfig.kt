// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (firebase-config is not served): values come from the
// XML defaults (<defaultsMap><entry><key/><value/></entry></defaultsMap>) and from what setRemoteValues put in place
// of a server, made active by fetchAndActivate.
package com.google.firebase.remoteconfig

import android.content.Context
import android.content.res.XmlResourceParser
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp

class FirebaseRemoteConfig internal constructor(private val context: Context) {
    private val defaults = mutableMapOf<String, String>()
    private val active = mutableMapOf<String, String>()
    private var fetched: Map<String, String> = emptyMap()
    private var settings = FirebaseRemoteConfigSettings.Builder().build()

    /** What the Remote Config server would hand out on the next fetch; the start or a test sets it. */
    @Synchronized
    fun setRemoteValues(values: Map<String, String>) {
        fetched = values.toMap()
    }

    @Synchronized
    fun setDefaultsAsync(resourceId: Int): Task<Void> {
        // The XML is read at once, before the task is returned, and its entries are added to the
        // defaults already held, where the real SDK replaces the whole default set.
        val parser = context.resources.getXml(resourceId)
        var tag: String? = null
        var key: String? = null
        var value: String? = null
        while (parser.next() != XmlResourceParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlResourceParser.START_TAG -> tag = parser.name
                XmlResourceParser.TEXT -> if (tag == "key") key = parser.text.trim() else if (tag == "value") value = parser.text
                XmlResourceParser.END_TAG -> {
                    if (parser.name == "entry" && key != null) defaults[key!!] = value ?: ""
                    if (parser.name == "entry") { key = null; value = null }
                    tag = null
                }
            }
        }
        parser.close()
        return Tasks.forResult(null)
    }

    @Synchronized
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        // Only kept: fetchAndActivate never reads the minimum fetch interval, so every call
        // activates the values, where the real SDK throttles fetches to that interval.
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** Makes the fetched values active; true when that changed any value. */
    @Synchronized
    fun fetchAndActivate(): Task<Boolean> {
        val changed = active != fetched
        active.clear()
        active.putAll(fetched)
        return Tasks.forResult(changed)
    }

    @Synchronized
    fun getValue(key: String): FirebaseRemoteConfigValue = when (key) {
        in active -> Value(active.getValue(key), VALUE_SOURCE_REMOTE)
        in defaults -> Value(defaults.getValue(key), VALUE_SOURCE_DEFAULT)
        else -> Value("", VALUE_SOURCE_STATIC)
    }

    private class Value(private val value: String, override val source: Int) : FirebaseRemoteConfigValue {
        override fun asString(): String = value
    }

    companion object {
        const val VALUE_SOURCE_STATIC = 0
        const val VALUE_SOURCE_DEFAULT = 1
        const val VALUE_SOURCE_REMOTE = 2

        @Volatile
        private var instance: FirebaseRemoteConfig? = null

        /** One instance for the default FirebaseApp, which must have been initialised (as with the real SDK). */
        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance ?: synchronized(this) {
            instance ?: FirebaseRemoteConfig(FirebaseApp.getInstance().applicationContext).also { instance = it }
        }
    }
}
