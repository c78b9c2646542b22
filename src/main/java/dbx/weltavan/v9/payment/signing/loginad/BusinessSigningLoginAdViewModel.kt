/*
 * Reads one URL from remote config once, when the ViewModel is constructed, so later config
 * changes are not seen by an existing instance. The config JSON string is parsed into
 * BusinessPaymentUrls with Gson, and only its travelSolution field is kept. A null or blank config
 * string, a failed parse or a missing field all leave the property null.
 */
package dbx.weltavan.v9.payment.signing.loginad

import androidx.lifecycle.ViewModel
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.manager.JsonManager
import dbx.weltavan.v9.payment.signing.model.BusinessPaymentUrls
import dbx.weltavan.v9.remote_config.RemoteConfigManager

/**
 * ViewModel for Business Signing Login Ad screen.
 * 企業會員簽約登入廣告頁 ViewModel.
 *
 * Responsibilities:
 * - Parse RemoteConfig business payment URLs (businessSigningDescriptionUrl)
 */
class BusinessSigningLoginAdViewModel : ViewModel() {

    // ==================== UI State (Computed from RemoteConfig — evaluated once) ====================

    val businessSigningDescriptionUrl: String? =
        RemoteConfigManager.getConfigValueBusinessPaymentUrls()
            ?.takeIf { it.isNotBlank() }
            ?.let { jsonString ->
                runCatching {
                    // The anonymous TypeToken subclass gives Gson the target type to deserialize
                    // into.
                    val token = object : TypeToken<BusinessPaymentUrls>() {}.type
                    // runCatching turns any thrown error into null. A JsonSyntaxException logs the
                    // whole raw string, while other failures log only the message.
                    JsonManager.gson.fromJson<BusinessPaymentUrls>(jsonString, token)
                }.onFailure { e ->
                    when (e) {
                        is JsonSyntaxException -> LogTool.e("Invalid JSON format: $jsonString")
                        else -> LogTool.e("Failed to parse JSON to BusinessPaymentUrls: ${e.message}")
                    }
                }.getOrNull()
            }?.travelSolution
}
