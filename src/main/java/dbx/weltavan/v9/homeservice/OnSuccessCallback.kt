/*
 * Wraps a Kotlin function as a success listener, forwarding the possibly null Location to it.
 */
package dbx.weltavan.v9.homeservice

import android.location.Location
import com.google.android.gms.tasks.OnSuccessListener

class OnSuccessCallback(private val function: (Location?) -> Unit) : OnSuccessListener<Location?> {

    override fun onSuccess(location: Location?) = function(location)
}
