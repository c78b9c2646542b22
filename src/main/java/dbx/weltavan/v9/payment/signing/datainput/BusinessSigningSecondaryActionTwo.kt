/*
 * Empty no-op action that the secondary body passes as onTransNoGetFocus.
 */
package dbx.weltavan.v9.payment.signing.datainput

internal object BusinessSigningSecondaryActionTwo : () -> Unit {
    override fun invoke() {
    }
}
