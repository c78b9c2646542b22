/*
 * Wraps RatingViewModel.setFavoriteOrRefuseDriver as a no-argument function value that can be
 * passed as a callback.
 */
package dbx.weltavan.v9.payment.result.rating

internal class RatingSetFavoriteOrRefuseDriverHandler(
    private val viewModel: RatingViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.setFavoriteOrRefuseDriver()
    }
}
