/*
 * Empty no-op action that the primary body passes as onTransNoGetFocus.
 */
package dbx.weltavan.v9.payment.signing.datainput

internal object BusinessSigningActionTwo : () -> Unit {
    override fun invoke() {
    }
}
