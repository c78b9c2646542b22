/*
 * No-argument function object that forwards each call to the view model's transaction-number error
 * reset.
 */
package dbx.weltavan.v9.payment.signing.datainput

private class ResetTransactionNoErrorStatusAction(
    private val viewModel: BusinessSigningDataInputViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.resetTransactionNoErrorStatus()
    }
}
