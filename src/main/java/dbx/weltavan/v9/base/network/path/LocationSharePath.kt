/*
 * Provides one path, "AppApi/LocationShare/SetSharingStatus", for setting the location sharing
 * status.
 */
package dbx.weltavan.v9.base.network.path

class LocationSharePath {
    companion object {
        /**
         * 分享
         */
        private const val LOCATION_SHARE = "/LocationShare"

        /**
         * 設定分享狀態
         */
        private const val SET_SHARE_STATUS = "/SetSharingStatus"
        /**
         * The segment reads "SetSharingStatus" although its private constant is named
         * SET_SHARE_STATUS.
         */
        const val APP_API_LOCATION_SHARE_SET_SHARING_STATUS = "AppApi${LOCATION_SHARE}${SET_SHARE_STATUS}"
    }
}
