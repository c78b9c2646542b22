/*
 * Holds the form's entered values, with the card number partly masked.
 */
package dbx.weltavan.ui.point.binding

data class CtbcbankBindingViewData(
    val phoneNumber: String,
    val birthday: String,
    val cardNumber: String,
    val id: String
)
