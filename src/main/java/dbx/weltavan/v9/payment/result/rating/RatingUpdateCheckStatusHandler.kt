/*
 * Wraps RatingViewModel.updateCheckStatus as a (Boolean) -> Unit value that forwards each Boolean
 * unchanged.
 */
package dbx.weltavan.v9.payment.result.rating

internal class RatingUpdateCheckStatusHandler(
    private val viewModel: RatingViewModel
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        viewModel.updateCheckStatus(isChecked)
    }
}
