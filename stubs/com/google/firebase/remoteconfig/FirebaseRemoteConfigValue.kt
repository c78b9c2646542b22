// Stand-in for Firebase Remote Config's FirebaseRemoteConfigValue (not served): one value and where it came from.
package com.google.firebase.remoteconfig

interface FirebaseRemoteConfigValue {
    /** FirebaseRemoteConfig.VALUE_SOURCE_STATIC, _DEFAULT or _REMOTE. */
    val source: Int

    fun asString(): String
}
