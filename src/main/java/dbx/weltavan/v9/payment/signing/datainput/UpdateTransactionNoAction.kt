/*
 * One-argument function object that hands each transaction number string unchanged to the view
 * model's updateTransactionNo.
 */
package dbx.weltavan.v9.payment.signing.datainput

private class UpdateTransactionNoAction(
    private val viewModel: BusinessSigningDataInputViewModel
) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.updateTransactionNo(it)
    }
}
