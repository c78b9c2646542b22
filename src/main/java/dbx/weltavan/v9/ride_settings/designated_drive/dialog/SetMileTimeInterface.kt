/*
 * Callback taking a pickup time string, which DesignatedTimeDialogFragment republishes as a
 * fragment result.
 */
package dbx.weltavan.v9.ride_settings.designated_drive.dialog

interface SetMileTimeInterface {
    fun setMileTime(pickupTime: String)
}
