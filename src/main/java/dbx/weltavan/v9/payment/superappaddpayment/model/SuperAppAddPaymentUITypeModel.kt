/*
 * Sealed row type for the add-payment list. Its one subtype carries the display text, icon URLs,
 * the enable and command flags, and the tap callback that the adapter invokes.
 */
package dbx.weltavan.v9.payment.superappaddpayment.model

sealed class SuperAppAddPaymentUITypeModel {
    data class SuperAppAddPaymentUIModel(
        val title: String,
        val subTitle: String,
        val isCommand: Boolean,
        val commandIconUrl: String,
        val iconUrl: String,
        val isEnable: Boolean,
        val clickCallBack: () -> Unit,
    ) : SuperAppAddPaymentUITypeModel()
}
