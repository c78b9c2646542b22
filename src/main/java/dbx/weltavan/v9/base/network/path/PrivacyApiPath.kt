/*
 * Holds the privacy status query path "AppApi/Privacy/GetStatus" and the consent path
 * "AppApi/Privacy/ConfirmRead".
 */
package dbx.weltavan.v9.base.network.path

/**
 * This is a plain object, so the paths are read as PrivacyApiPath.NAME without a companion.
 */
object PrivacyApiPath {
    private const val PRIVACY = "/Privacy"
    private const val GET_STATUS = "/GetStatus"
    private const val CONFIRM_READ = "/ConfirmRead"
    /**
     * 隱私
     */

    /**
     * 查詢狀態
     */
    const val APP_API_PRIVACY_GET_STATUS = "AppApi${PRIVACY}${GET_STATUS}"

    /**
     * 查詢狀態
     */

    /**
     * 同意隱私
     */
    const val APP_API_PRIVACY_CONFIRM_READ = "AppApi${PRIVACY}${CONFIRM_READ}"

    /**
     * 同意隱私
     */
}
