/*
 * No-op text callback that the secondary body passes as onReasonChange.
 */
package dbx.weltavan.v9.payment.signing.datainput

internal object BusinessSigningSecondaryFieldChangeAction2 : (String) -> Unit {
    override fun invoke(
        it: String,
    ) {
    }
}
