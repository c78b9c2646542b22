/*
 * Sends one firebase_remote_config_source event carrying the given source key and source type.
 */
package dbx.weltavan.v9.analytics.mixpanel

internal fun setMixpanelEventForFirebaseRemoteConfigSource(sourceKey: String, sourceType: String) {
    val properties = mutableMapOf<String, Any>().apply {
        put("source_key", sourceKey)
        put("source_type", sourceType)
    }
    MixpanelManager.sendEventWithMultiProperties("firebase_remote_config_source", properties)
}
