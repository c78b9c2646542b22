/*
 * Closed set of row kinds for the payment settings list; each subclass passes a fixed type code as
 * value, usable for choosing a row layout.
 */
package dbx.weltavan.v9.payment.settings.model

sealed class PaymentSettingUiModel(val value: Int) {
  companion object {
    const val TYPE_TITLE = 0
    const val TYPE_ITEM = 1
    const val TYPE_PROMOTION = 2
    const val TYPE_SHADOW_LINE = 3
    const val TYPE_AD = 4
  }

  data class TitleItem(val item: PaySettingTitleItemUiModel) : PaymentSettingUiModel(TYPE_TITLE)

  data class PaymentItem(val item: PaymentItemUiModel) : PaymentSettingUiModel(TYPE_ITEM)

  data class PromotionItem(val item: PromotionItemUiModel) : PaymentSettingUiModel(TYPE_PROMOTION)

  /**
   * Objects because these rows carry no data, so one shared instance serves every occurrence.
   */
  object ShadowLine : PaymentSettingUiModel(TYPE_SHADOW_LINE)

  object ADHeader : PaymentSettingUiModel(TYPE_AD)
}
