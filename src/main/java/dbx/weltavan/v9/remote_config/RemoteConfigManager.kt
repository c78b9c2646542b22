/*
 * Reads Firebase Remote Config values and parses them strictly, falling back to a given default.
 * The object's init registers defaults from an XML resource. fetchRemoteConfig starts a
 * fetch-and-activate and keeps its task, so awaitConfigReady can suspend on it later. If no fetch
 * has started, awaitConfigReady returns at once. Every getter goes through
 * getConfigValueWithSource, which wraps the Firebase value in a ConfigSource and sends its key and
 * source to Mixpanel before ConfigSource converts the raw string.
 */
package dbx.weltavan.v9.remote_config

import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForFirebaseRemoteConfigSource
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.util.CrashlyticsUtil
import kotlinx.coroutines.tasks.await
import org.json.JSONObject
import java.util.concurrent.CancellationException

object RemoteConfigManager {

    /**
     * Each read fetches the Firebase singleton through this accessor.
     */
    private fun getRemoteConfig(): FirebaseRemoteConfig {
        return Firebase.remoteConfig
    }

    /**
     * Volatile so that awaitConfigReady, running on another thread, sees the task stored by
     * fetchRemoteConfig; it stays null until the first fetch, and each later fetch replaces it.
     */
    @Volatile
    private var currentFetchTask: Task<Boolean>? = null

    /**
     * Runs once, on first access to the object; setDefaultsAsync returns a task that is not
     * awaited here.
     */
    init {
        val remoteConfig = getRemoteConfig()

        // ✅ 放在外部 XML：res/xml/remote_config_defaults.xml
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        if (!isRelease()) {
            val devSettings = remoteConfigSettings {
                minimumFetchIntervalInSeconds = 0
            }
            remoteConfig.setConfigSettingsAsync(devSettings)
        }
    }

    /**
     * onComplete receives true on any success, whether or not values changed (the updated flag is
     * only logged), and false after a failure has been logged and sent to Crashlytics.
     */
    fun fetchRemoteConfig(onComplete: ((Boolean) -> Unit)? = null) {
        val remoteConfig = getRemoteConfig()

        currentFetchTask = remoteConfig.fetchAndActivate()
            .addOnSuccessListener { updated ->
                LogTool.d("Remote Config fetch succeeded: updated=$updated")
                onComplete?.invoke(true)
            }
            .addOnFailureListener { e ->
                LogTool.e("Remote Config fetch failed: ${e.message}")
                CrashlyticsUtil.recordException(e)
                onComplete?.invoke(false)
            }
    }

    /**
     * Never throws for a failed fetch: it logs a message chosen by exception type, records the
     * exception, and returns, so callers go on with whatever values are active.
     */
    suspend fun awaitConfigReady() {
        val task = currentFetchTask ?: return
        runCatching { task.await() }
            .onFailure { e ->
                when (e) {
                    is RuntimeExecutionException -> {
                        LogTool.e("Error waiting for remote config: ${e.message}")
                    }

                    is CancellationException -> {
                        LogTool.e("Remote config fetch was cancelled: ${e.message}")
                    }

                    is FirebaseRemoteConfigClientException -> {
                        LogTool.e("Firebase Remote Config client error: ${e.message}")
                    }

                    else -> {
                        LogTool.e("Unexpected error waiting for remote config: ${e.message}")
                    }
                }
                // Each failure type is recorded here, after its log line.
                CrashlyticsUtil.recordException(e)
            }
    }

    /**
     * Shared by every getter, so each read sends one Mixpanel event with the key and the label of
     * its source.
     */
    private fun getConfigValueWithSource(remoteKey: String): ConfigSource {
        val value = getRemoteConfig().getValue(remoteKey)

        // Build wrapper
        val config = ConfigSource(key = remoteKey, value = value)

        // Mixpanel tracking of where the value came from
        setMixpanelEventForFirebaseRemoteConfigSource(
            config.key,
            config.sourceName
        )

        return config
    }


    /**
     * @param key Firebase Remote Config key
     * @param value The underlying FirebaseRemoteConfigValue
     */
    data class ConfigSource(
        val key: String,
        val value: FirebaseRemoteConfigValue
    ) {
        /**
         * This is one of FirebaseRemoteConfig's VALUE_SOURCE constants, and sourceName maps it to
         * a label.
         */
        val source: Int get() = value.source
        val isFromRemote: Boolean get() = source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE

        val sourceName: String
            get() = when (source) {
                FirebaseRemoteConfig.VALUE_SOURCE_REMOTE -> "Remote"
                FirebaseRemoteConfig.VALUE_SOURCE_DEFAULT -> "Default"
                FirebaseRemoteConfig.VALUE_SOURCE_STATIC -> "Static"
                else -> "Unknown"
            }

        fun rawString(): String = value.asString()

        /**
         * Strict boolean: only "true" / "false" (case-insensitive), otherwise default.
         */
        fun booleanStrictOrDefault(default: Boolean): Boolean {
            // Trimming and ignoring case mean " TRUE " gives true, while "yes" or "1" give the
            // default.
            val s = rawString().trim()

            val r = when {
                s.equals("true", ignoreCase = true) -> true
                s.equals("false", ignoreCase = true) -> false
                else -> null
            }
            if (r != null) return r

            return default
        }

        /**
         * Strict double from raw string.
         * Returns default when the string is not a number.
         */
        fun doubleStrictOrDefault(default: Double): Double {
            val raw = rawString().trim()

            // "1.5" gives 1.5 and "1e3" gives 1000.0, while "abc" gives the default.
            return raw.toDoubleOrNull() ?: default
        }

        /**
         * Strict int from raw string.
         * Returns default when the string is not an integer.
         */
        fun intStrictOrDefault(default: Int): Int {
            val raw = rawString().trim()
            // "3" gives 3, but "3.0" or "2147483648" (past Int range) make toIntOrNull return
            // null, so the default is used.
            return raw.toIntOrNull() ?: default
        }
    }

    /* ---------- BOOLEAN ---------- */
    /**
     * Returns the `drop_off_hint` value, or false when it is not "true" / "false".
     */
    fun getConfigValueDropOffHint(): Boolean {
        val config = getConfigValueWithSource(REMOTE_CONFIG_DROP_OFF_HINT)
        return config.booleanStrictOrDefault(false)
    }

    /* ---------- DOUBLE ---------- */
    /**
     * Returns the `cancel_fee_hint` value, or 0.0 when it is not a number.
     */
    fun getConfigValueAnnouncementMessage(): Double {
        // The CANCEL_FEE_HINT key is parsed as a double, so "12.5" gives 12.5.
        val config = getConfigValueWithSource(CANCEL_FEE_HINT)
        return config.doubleStrictOrDefault(0.0)
    }

    /* ---------- BOOLEAN ---------- */
    /**
     * Returns the `app_promotion_mode` value, or false when it is not "true" / "false".
     */
    fun getConfigValueAppPromotionMode(): Boolean {
        // This goes through the public getConfigSource, so it takes the same tracked path as the
        // other getters.
        return getConfigSource(REMOTE_CONFIG_APP_PROMOTION_MODE)
            .booleanStrictOrDefault(false)
    }

    fun getConfigSource(remoteKey: String): ConfigSource {
        return getConfigValueWithSource(remoteKey)
    }

    /**
     * Malformed text, or JSON that is not an object such as "[1]", makes the constructor throw;
     * the key and source are logged, the error is recorded, and null is returned, so callers must
     * handle null.
     */
    fun toJSONObject(config: ConfigSource): JSONObject? {
        val raw = config.rawString()

        return try {
            JSONObject(raw)
        } catch (e: Exception) {
            LogTool.e(
                "Invalid JSON format for key=${config.key} (source=${config.sourceName}): ${e.message}"
            )
            CrashlyticsUtil.recordException(e)
            null
        }
    }

    /**
     * Firebase Remote Config：business_payment_urls 的原始字串
     */
    fun getConfigValueBusinessPaymentUrls(): String? {
        // The raw string is returned without parsing; asString yields a non-null String, so this
        // path does not return null.
        val config = getConfigValueWithSource(BUSINESS_PAYMENT_URLS)
        return config.rawString()
    }


    /**
     * airport_control_area 解析為 JSONObject；格式錯誤時回傳 null。
     */
    fun getConfigValueAirportControlArea(): JSONObject? {
        // Because toJSONObject is used, malformed content gives null rather than an exception.
        return toJSONObject(getConfigValueWithSource(AIRPORT_CONTROL_AREA))
    }

    private fun isRelease(): Boolean {
        return true
    }

}
