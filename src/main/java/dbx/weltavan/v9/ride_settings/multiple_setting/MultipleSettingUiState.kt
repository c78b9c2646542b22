/*
 * Holds one settings model as the screen state, starting from that model's own defaults.
 */
package dbx.weltavan.v9.ride_settings.multiple_setting

import dbx.weltavan.v9.ride_settings.multiple_setting.multiplesettinguimodel.MultipleSettingUIModel

data class MultipleSettingUiState(
    val multipleSettingUIModel: MultipleSettingUIModel = MultipleSettingUIModel()
)
