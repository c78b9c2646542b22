/*
 * Empty no-op action that the primary body passes as onChooseReasonClick.
 */
package dbx.weltavan.v9.payment.signing.datainput

internal object BusinessSigningActionOne : () -> Unit {
    override fun invoke() {
    }
}
