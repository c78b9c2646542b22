/*
 * Empty no-op action that the secondary body passes as onChooseReasonClick.
 */
package dbx.weltavan.v9.payment.signing.datainput

internal object BusinessSigningSecondaryActionOne : () -> Unit {
    override fun invoke() {
    }
}
