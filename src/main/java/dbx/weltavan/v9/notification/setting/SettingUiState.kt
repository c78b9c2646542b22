/*
 * Screen state; isEmpty is null until the settings fetch reports back.
 */
package dbx.weltavan.v9.notification.setting

data class SettingUiState(
    val isLoading: Boolean = false,
    val isEmpty: Boolean? = null,
    val errorMessage: String? = null,
    val switchStates: Map<SettingSwitchKey, SwitchStatus> = emptyMap()
)
