/*
 * Opens the voucher or order screen by adding it into the container of the parent fragment
 * manager, with a back-stack entry. It keeps a nullable fragment reference that unregister clears,
 * after which both navigation calls silently do nothing.
 */
package dbx.weltavan.v9.housekeeping.mine

import android.os.Bundle
import dbx.weltavan.R
import dbx.weltavan.v9.housekeeping.order.HouseOrderFragment
import dbx.weltavan.v9.payment_discount.enum_.PaymentStyleEnum
import dbx.weltavan.v9.payment_discount.voucher.VoucherFragment

class HousekeepingMineRouter(private var fragment: HousekeepingMineFragment?) :
    HousekeepingMineContract.Router {

    override fun toVoucher() {
        val voucherFragment = VoucherFragment()
        val bundle = Bundle()
        bundle.putSerializable(
            "PAYMENT_STYLE",
            PaymentStyleEnum.HOUSE_KEEPING
        )
        // These two arguments give the voucher screen the housekeeping payment style and mark that
        // it was opened from this screen.
        bundle.putBoolean("EXTRA_KEY_ENTER_FROM_MINE", true)

        voucherFragment.arguments = bundle

        // Using add rather than replace keeps this fragment underneath. commitAllowingStateLoss
        // lets the transaction run even after state is saved, at the cost of losing it on restore.
        fragment?.parentFragmentManager?.beginTransaction()
            ?.add(R.id.flContainer, voucherFragment)
            ?.addToBackStack(null)
            ?.commitAllowingStateLoss()
    }

    override fun toOrder() {
        val houseOrderFragment = HouseOrderFragment()
        fragment?.parentFragmentManager?.beginTransaction()
            ?.add(R.id.flContainer, houseOrderFragment)
            ?.addToBackStack(null)
            ?.commitAllowingStateLoss()
    }

    override fun unregister() {
        fragment = null
    }

}
