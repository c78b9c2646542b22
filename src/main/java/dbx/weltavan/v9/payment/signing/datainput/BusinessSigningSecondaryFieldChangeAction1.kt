/*
 * No-op text callback that the secondary body passes as onTransNoChange.
 */
package dbx.weltavan.v9.payment.signing.datainput

internal object BusinessSigningSecondaryFieldChangeAction1 : (String) -> Unit {
    override fun invoke(
        it: String,
    ) {
    }
}
