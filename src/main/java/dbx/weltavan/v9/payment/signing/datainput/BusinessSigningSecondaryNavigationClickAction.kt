/*
 * Empty no-op back handler that the secondary top bar passes as onBack.
 */
package dbx.weltavan.v9.payment.signing.datainput

internal object BusinessSigningSecondaryNavigationClickAction : () -> Unit {
    override fun invoke() {
    }
}
