/*
 * Opens the booking or mine screen over the entrance fragment. It adds a new fragment, with the
 * given bundle as its arguments, into flContainer through the entrance fragment's parent fragment
 * manager. After unregister clears the reference, both calls do nothing.
 */
package dbx.weltavan.v9.housekeeping.entrance

import android.os.Bundle

import dbx.weltavan.R
import dbx.weltavan.v9.housekeeping.booking.BookingHouseFragment
import dbx.weltavan.v9.housekeeping.mine.HousekeepingMineFragment

class HousekeepingEntranceRouter(private var fragment: HousekeepingEntranceFragment?) : HousekeepingEntranceContract.Router {

    override fun toBooking(bundle: Bundle?) {
        val bookingFragment = BookingHouseFragment()
        bookingFragment.arguments = bundle
        // A null reference skips the transaction, but the new fragment and its arguments are still
        // built first.
        fragment?.apply {
            parentFragmentManager?.beginTransaction()?.apply {
                add(
                    R.id.flContainer,
                    bookingFragment
                )
                // Add keeps the entrance fragment beneath the new one, and this back stack entry
                // lets Back remove the new screen.
                addToBackStack("HousekeepingEntranceFragment")
                // Unlike commit, this call does not throw once the activity state is saved, but
                // the transaction may then be lost on restore.
                commitAllowingStateLoss()
            }
        }
    }

    override fun toMine(bundle: Bundle?) {
        val mineFragment = HousekeepingMineFragment()
        mineFragment.arguments = bundle
        fragment?.parentFragmentManager?.apply {
            beginTransaction().apply {
                add(R.id.flContainer, mineFragment)
                addToBackStack("HousekeepingEntranceFragment")
                commitAllowingStateLoss()
            }
        }
    }

    override fun unregister() {
        fragment = null
    }


}
