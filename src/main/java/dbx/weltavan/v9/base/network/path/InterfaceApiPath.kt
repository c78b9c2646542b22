/*
 * Holds relative paths for the interface-setting endpoints; each public constant joins AppApi,
 * /Interface and an action segment, so APP_API_INTERFACE_NOTI_TRACK resolves to
 * AppApi/Interface/NotiTrack.
 */
package dbx.weltavan.v9.base.network.path

/**
 * 介面設定相關 APIs
 */
class InterfaceApiPath {

    companion object {
        private const val INTERFACE = "/Interface"
        private const val CUSTOM_SRV_BTN_SET = "/CustomSrvBtnSet"
        private const val NOTI_TRACK = "/NotiTrack"
        /** 設定叫車頁自訂按鈕顯示 */
        const val APP_API_INTERFACE_CUSTOM_SRV_BTN_SET = "AppApi${INTERFACE}${CUSTOM_SRV_BTN_SET}"

        /** 訂阅關閉開關及推播傳送裝置 */
        const val APP_API_INTERFACE_NOTI_TRACK = "AppApi${INTERFACE}${NOTI_TRACK}"

    }
}
