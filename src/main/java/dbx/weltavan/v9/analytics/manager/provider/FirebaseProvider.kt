/*
 * Forwards events to Firebase Analytics, converting property values into a Bundle according to
 * their runtime type. initialize must run first: until initSDK stores the instance,
 * firebaseAnalytics is null and every send is silently skipped through the safe call. The property
 * sends wrap the conversion and the logging in runCatching. An unsupported value type, or any
 * other thrown error, then goes to CrashlyticsUtil.recordException instead of reaching the caller.
 */
package dbx.weltavan.v9.analytics.manager.provider

import android.app.Application
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import dbx.weltavan.v9.base.util.CrashlyticsUtil

class FirebaseProvider : AnalyticsProvider() {

    /**
     * Set only by initSDK, though it is public and mutable. While it is null, each send method
     * does nothing and reports nothing.
     */
    var firebaseAnalytics: FirebaseAnalytics? = null

    override fun initSDK(application: Application) {
        firebaseAnalytics =  FirebaseAnalytics.getInstance(application)
    }

    override fun sendEvent(eventName: String) {
        // A null Bundle logs the event with no parameters.
        firebaseAnalytics?.logEvent(eventName, null)
    }

    override fun sendEventWithProperties(eventName: String, name: String, value: Any) {
        // Failures (including unsupported value types) are reported to Crashlytics instead of crashing
        runCatching {
            val bundle = Bundle()
            // Only String, Int, Long, Double and Boolean are accepted. A Float or Short, for
            // example, falls to else, so the event is not logged and only the exception is
            // recorded.
            when (value) {
                is String -> {
                    bundle.putString(name, value)
                }
                is Int -> {
                    bundle.putInt(name, value)
                }
                is Long -> {
                    bundle.putLong(name, value)
                }
                is Double -> {
                    bundle.putDouble(name, value)
                }
                is Boolean -> {
                    bundle.putBoolean(name, value)
                }
                else -> {
                    throw IllegalArgumentException("Unsupported type for Firebase Analytics")
                }
            }
            firebaseAnalytics?.logEvent(eventName, bundle)
        }.onFailure {
            CrashlyticsUtil.recordException(it)
        }
    }

    override fun sendEventWithMultiProperties(eventName: String, propertiesMap: Map<String, Any>) {
        runCatching {
            val bundle = Bundle()
            // One unsupported value aborts the whole event. For {a="x", b=1.5f} the loop throws at
            // b, and nothing is logged, not even a. An empty map logs the event with an empty
            // Bundle.
            for ((key, value) in propertiesMap) {
                when (value) {
                    is String -> {
                        bundle.putString(key, value)
                    }
                    is Int -> {
                        bundle.putInt(key, value)
                    }
                    is Long -> {
                        bundle.putLong(key, value)
                    }
                    is Double -> {
                        bundle.putDouble(key, value)
                    }
                    is Boolean -> {
                        bundle.putBoolean(key, value)
                    }
                    else -> {
                        throw IllegalArgumentException("Unsupported type for Firebase Analytics")
                    }
                }
            }
            firebaseAnalytics?.logEvent(eventName, bundle)
        }.onFailure {
            CrashlyticsUtil.recordException(it)
        }
    }
}
