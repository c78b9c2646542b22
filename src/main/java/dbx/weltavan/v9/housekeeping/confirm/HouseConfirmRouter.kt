/*
 * Opens the housekeeping payment screen over the confirm fragment, passing the booking and an
 * optional coupon as serializable arguments. The fragment is held until unregister clears it,
 * after which goPayment silently does nothing.
 */
package dbx.weltavan.v9.housekeeping.confirm

import android.os.Bundle

import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.CouponObj
import dbx.weltavan.v9.housekeeping.data.HouseBookingObj
import dbx.weltavan.v9.housekeeping.payment.HousePaymentFragment

class HouseConfirmRouter(private var fragment: HouseConfirmFragment?) : HouseConfirmContract.Router {

    override fun goPayment(houseBookingObj: HouseBookingObj, currentCouponObj: CouponObj?) {
        val houseFragment = HousePaymentFragment()
        val bundle = Bundle().apply {
            putSerializable("HOUSE_BOOKING_DATA", houseBookingObj)
            // With no coupon, the key is left out of the bundle rather than stored as null.
            currentCouponObj?.let { putSerializable("HOUSE_KEEPING_CURRENT_COUPON", it) }
        }
        houseFragment.arguments = bundle
        fragment?.parentFragmentManager?.run {
            beginTransaction().apply {
                add(R.id.flContainer, houseFragment)
                // Using add keeps the confirm fragment underneath, and the back-stack entry lets
                // back return to it.
                addToBackStack(null)
                commitAllowingStateLoss()
            }
        }
    }

    override fun unregister() {
        this.fragment = null
    }
}
