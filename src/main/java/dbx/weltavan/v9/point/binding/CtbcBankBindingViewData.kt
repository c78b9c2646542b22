package dbx.weltavan.v9.point.binding

/**
 * Holds the field values and the decrypted phone number returned by the binding view's getter.
 */
data class CtbcBankBindingViewData(
    val phoneNumber: String,
    val birthday: String,
    val cardNumber: String,
    val id: String
)
