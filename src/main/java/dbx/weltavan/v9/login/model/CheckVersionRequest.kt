/*
 * Request body for a version check, serialized by Gson with the capitalised keys Appversion and
 * Osversion.
 */
package dbx.weltavan.v9.login.model

import android.os.Build

import com.google.gson.annotations.SerializedName

/**
 * Defaults are evaluated for each new instance: CarID and Platform become 1, and Osversion reads
 * Build.VERSION.RELEASE at construction.
 */
data class CheckVersionRequest(
    /** * 叫車計程車相關輸入 車隊ID 車隊代號 */
    @SerializedName("CarID") val carID: Int? = 1,
    /** * 平台類型
     */
    @SerializedName("Platform") val platform: Int? = 1,
    /** * 手機號碼
     */
    @SerializedName("Phone") val phone: String? = null,
    /** * APP Version
     */
    @SerializedName("Appversion") val appVersion: String? = null,
    /** * OS版本
     */
    @SerializedName("Osversion") val osVersion: String? = Build.VERSION.RELEASE
) {
}
