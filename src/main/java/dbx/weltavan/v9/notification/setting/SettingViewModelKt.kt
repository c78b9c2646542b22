/*
 * Maps a Boolean to ON or OFF; LOADING is never produced here.
 */
@file:JvmName("SettingViewModelKt")

package dbx.weltavan.v9.notification.setting

fun Boolean.toSwitchStatus(): SwitchStatus {
    return if (this) SwitchStatus.ON else SwitchStatus.OFF
}
