/*
 * Supplies a shared LatLng callback that ignores the coordinate it receives.
 */
package dbx.weltavan.v9.ride_multitask

import com.google.android.gms.maps.model.LatLng

internal object BindViewLatLngCallback : (LatLng) -> Unit {

    override fun invoke(it: LatLng) {}
}
