/*
 * No-op text callback that the primary body passes as onReasonChange.
 */
package dbx.weltavan.v9.payment.signing.datainput

internal object BusinessSigningFieldChangeAction2 : (String) -> Unit {
    override fun invoke(
        it: String,
    ) {
    }
}
