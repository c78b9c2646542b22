/*
 * Maps each payment subtitle style onto the control type used to draw it.
 */
package dbx.weltavan.v9.car.new_ride_setting.mapper

import dbx.weltavan.v9.base.compose.components.commonComponents.OrderSettingControlType
import dbx.weltavan.v9.car.new_ride_setting.usecase.PaymentSubtitleUseCase

internal fun PaymentSubtitleUseCase.PaymentSubtitleStyle.toOrderSettingControlType(): OrderSettingControlType {
    // No else branch, so a new style fails to compile until it is mapped here.
    return when (this) {
        PaymentSubtitleUseCase.PaymentSubtitleStyle.Normal -> OrderSettingControlType.DEFAULT
        PaymentSubtitleUseCase.PaymentSubtitleStyle.Highlight -> OrderSettingControlType.POSITIVE
        PaymentSubtitleUseCase.PaymentSubtitleStyle.Warning -> OrderSettingControlType.ERROR
    }
}
