/*
 * No-op text callback that the primary body passes as onTransNoChange.
 */
package dbx.weltavan.v9.payment.signing.datainput

internal object BusinessSigningFieldChangeAction1 : (String) -> Unit {
    override fun invoke(
        it: String,
    ) {
    }
}
