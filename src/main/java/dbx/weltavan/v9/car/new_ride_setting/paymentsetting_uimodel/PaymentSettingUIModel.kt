/*
 * Immutable display state for the payment setting row; update returns a new copy in which each
 * argument left out keeps its current value, so callers change only the fields they name.
 */
package dbx.weltavan.v9.car.new_ride_setting.paymentsetting_uimodel

import dbx.weltavan.v9.base.compose.components.commonComponents.OrderSettingControlType

/**
 * UI manager of payment setting
 */
data class PaymentSettingUIModel(
    val boundCardName: String? = null,
    val paymentInfoName: String? = null,
    val lastFourNumber: String? = null,
    val paymentSettingIconUrl: String? = null,
    val paymentSubtitleStringId: Int? = null,
    val paymentSubtitleStyle: OrderSettingControlType = OrderSettingControlType.DEFAULT,
) {
    /**
     * 更新 UI
     */
    fun update(
        boundCardName: String? = this.boundCardName,
        paymentInfoName: String? = this.paymentInfoName,
        lastFourNumber: String? = this.lastFourNumber,
        paymentSettingIconUrl: String? = this.paymentSettingIconUrl,
        paymentSubtitleStringId: Int? = this.paymentSubtitleStringId,
        paymentSubtitleStyle: OrderSettingControlType = this.paymentSubtitleStyle,
    ): PaymentSettingUIModel {
        // An explicit null clears a nullable field instead of keeping it, because only omitted
        // arguments fall back to this instance's values; e.g. update(lastFourNumber = null) drops
        // the digits but keeps boundCardName.
        return this.copy(
            boundCardName = boundCardName,
            paymentInfoName = paymentInfoName,
            lastFourNumber = lastFourNumber,
            paymentSettingIconUrl = paymentSettingIconUrl,
            paymentSubtitleStringId = paymentSubtitleStringId,
            paymentSubtitleStyle = paymentSubtitleStyle,
        )
    }
}
