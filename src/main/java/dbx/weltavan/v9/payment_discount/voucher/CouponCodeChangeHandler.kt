package dbx.weltavan.v9.payment_discount.voucher

/**
 * Lambda: Updates coupon code in ViewModel.
 * Replaces: inline { viewModel.updateCouponCode(it) }
 */
internal class CouponCodeChangeHandler(
    private val viewModel: VoucherViewModel
) : (String) -> Unit {
    /**
     * Every text change is forwarded unfiltered, including an empty string.
     */
    override fun invoke(p1: String) {
        viewModel.updateCouponCode(p1)
    }
}
