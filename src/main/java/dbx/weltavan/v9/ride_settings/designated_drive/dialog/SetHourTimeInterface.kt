/*
 * Callback taking a Bundle, which DesignatedTimeDialogFragment republishes as a fragment result.
 */
package dbx.weltavan.v9.ride_settings.designated_drive.dialog

import android.os.Bundle

interface SetHourTimeInterface {
    fun setHourTime(bundle: Bundle)
}
