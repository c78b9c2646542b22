/*
 * Builds the confirm screen with the booking and an optional coupon as arguments, then stacks it
 * over the booking screen in the shared container. Navigation works only while the booking
 * fragment is held; after unregister it does nothing.
 */
package dbx.weltavan.v9.housekeeping.booking

import android.os.Bundle

import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.CouponObj
import dbx.weltavan.v9.housekeeping.confirm.HouseConfirmFragment
import dbx.weltavan.v9.housekeeping.data.HouseBookingObj

/**
 * The fragment reference is nullable so unregister can drop it. Later navigation calls then become
 * no-ops.
 */
class BookingHouseRouter(private var fragment: BookingHouseFragment?): BookingHouseContract.Router {
    override fun goToConfirmPage(houseBookingObj: HouseBookingObj, currentCouponObj: CouponObj?) {
        val fragment = HouseConfirmFragment().apply {
            arguments = Bundle().apply {
                putSerializable("HOUSE_BOOKING_DATA", houseBookingObj)
                // With no coupon the key is left out entirely, so the confirm screen sees it as
                // absent rather than null.
                currentCouponObj?.also {
                    putSerializable("HOUSE_KEEPING_CURRENT_COUPON", it)
                }
            }
        }
        this.fragment?.also {
            it.parentFragmentManager?.let {
                // Using add instead of replace keeps the booking fragment under the confirm page,
                // and back pops the confirm page off. Committing while allowing state loss lets
                // this run after state is saved, but the transaction may then be lost.
                it.beginTransaction()
                    .add(R.id.flContainer, fragment)
                    .addToBackStack(null)
                    .commitAllowingStateLoss()
            }
        }
    }

    override fun unregister() {
        fragment = null
    }
}
