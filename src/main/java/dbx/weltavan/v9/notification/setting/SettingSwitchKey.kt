package dbx.weltavan.v9.notification.setting

/**
 * Identifies each switch on the settings screen and keys the switch state map.
 */
enum class SettingSwitchKey {
    NOTIFICATION,      // A. 好康訊息通知
    RIDE_CAR_ALERT,    // B. 叫車/下車提醒語音提示
    PICKUP_TOO_FAR,    // C. 叫到的車子停放位置過遠提示
    LOCATION_SHARING     // D. 設定預設共享位置
}
