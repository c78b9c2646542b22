/*
 * Reads the fee_global remote config entry and parses it into a FeeGlobalConfigModel, returning
 * null when the entry is missing, blank or unparseable.
 */
package dbx.weltavan.v9.callcar.manager

import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.manager.JsonManager
import dbx.weltavan.v9.callcar.model.FeeGlobalConfigModel
import dbx.weltavan.v9.remote_config.RemoteConfigManager

object FeeGlobalConfigManager {
    fun getFeeGlobalConfig(): FeeGlobalConfigModel? {
        val json = RemoteConfigManager.getConfigSource("fee_global")
            .rawString()
            ?.takeIf { it.isNotBlank() } ?: return null
        // Any exception from Gson is logged, with malformed JSON told apart from other failures,
        // and turned into null instead of propagating.
        return runCatching {
            val type = object : TypeToken<FeeGlobalConfigModel>() {}.type
            JsonManager.gson.fromJson<FeeGlobalConfigModel>(json, type)
        }
            .onFailure {
                if (it is JsonSyntaxException) {
                    LogTool.e("Invalid JSON format: $json")
                } else {
                    LogTool.e("Failed to parse JSON to FeeGlobalConfigModel: ${it.message}")
                }
            }
            .getOrNull()
    }
}
