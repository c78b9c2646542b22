/*
 * Gson-mapped action payload: an ExecuteAction code, plus an optional webview URL and deeplink
 * path, Serializable so it can be passed whole.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ActionObj
/**
 *
 * @param deeplinkPath deeplink 路徑
 */(
    @SerializedName("ExecuteAction")
    val executeAction: Int? = null,
    @SerializedName("WebviewUrl")
    val webviewUrl: String? = null,
    @SerializedName("DeeplinkPath")
    val deeplinkPath: String? = null
): Serializable
