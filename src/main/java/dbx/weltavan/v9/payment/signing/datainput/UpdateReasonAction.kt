/*
 * One-argument function object that passes each reason string unchanged to the view model's
 * updateReason.
 */
package dbx.weltavan.v9.payment.signing.datainput

private class UpdateReasonAction(
    private val viewModel: BusinessSigningDataInputViewModel
) : (String) -> Unit {
    override fun invoke(reason: String) {
        viewModel.updateReason(reason)
    }
}
