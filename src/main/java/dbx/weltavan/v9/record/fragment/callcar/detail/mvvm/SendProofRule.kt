/*
 * Validation rules for the send-proof form fields. The tax ID is optional, while the email is
 * always required.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.mvvm

object SendProofRule {
    private val TAX_ID_REGEX = Regex("^\\d{8}$")
    private val EMAIL_REGEX = Regex("^[A-Za-z0-9._+-]+@[A-Za-z0-9_-]+(\\.[A-Za-z0-9_-]+)*\\.[A-Za-z]{2,}$")

    /**
     * An empty tax ID counts as valid; otherwise it must be exactly 8 ASCII digits, so "1234567"
     * and "1234567a" fail.
     */
    fun isTaxIdValid(taxId: String): Boolean = taxId.isEmpty() || taxId.matches(TAX_ID_REGEX)

    fun isEmailValid(email: String): Boolean = email.matches(EMAIL_REGEX)
}
