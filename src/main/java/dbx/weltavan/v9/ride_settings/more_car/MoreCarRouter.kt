/*
 * Closes the owning bottom-sheet fragment on dismiss; confirm does nothing.
 */
package dbx.weltavan.v9.ride_settings.more_car

class MoreCarRouter (private val fragment: MoreCarFragment) : MoreCarContract.Router {

    override fun dismiss() {
        fragment.dismiss()
    }

    override fun confirm() {

    }
}
