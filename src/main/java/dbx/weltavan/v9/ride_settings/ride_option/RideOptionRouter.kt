/*
 * Closes the ride-option screen by dismissing its fragment.
 */
package dbx.weltavan.v9.ride_settings.ride_option

class RideOptionRouter(
    private val fragment: RideOptionFragment
): RideOptionContract.Router {

    override fun dismiss() {
        fragment.dismiss()
    }


}
