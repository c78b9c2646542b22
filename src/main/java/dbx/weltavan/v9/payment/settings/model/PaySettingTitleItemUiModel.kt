package dbx.weltavan.v9.payment.settings.model

/**
 * A section header row of the payment setting list.
 */
data class PaySettingTitleItemUiModel(val title: String)
