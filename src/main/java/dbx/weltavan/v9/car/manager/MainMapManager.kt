/*
 * Provides helpers around a GoogleMap. One picks the better of the last known GPS and network
 * fixes. The others place markers whose bitmaps come from MarkerManager callbacks, each at the
 * config's latLng, and hand the result back through an optional callback. Errors while setting a
 * marker's position or icon are printed and sent to Crashlytics instead of stopping the marker
 * from being added. The accuracy check reuses the location chosen by getBestLocation.
 */
package dbx.weltavan.v9.car.manager

import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import dbx.weltavan.v9.base.util.CrashlyticsUtil

object MainMapManager {

    /**
     * 取得 目前定位資訊
     * */
    fun getBestLocation(context: Context?): Location? {
        context?.let {
            val gpsLocation = LocationManagerHelper.getLastKnownLocation(it, LocationManager.GPS_PROVIDER)
            val networkLocation =  LocationManagerHelper.getLastKnownLocation(it, LocationManager.NETWORK_PROVIDER)
            // LocationManagerHelper.isBetterLocation decides the winner, taking the GPS fix as its
            // first argument and the network fix as its second; the other fix is discarded.
            return if (LocationManagerHelper.isBetterLocation(gpsLocation, networkLocation)) {
                gpsLocation
            } else {
                networkLocation
            }
        }
        // A null context gives null without querying any provider.
        return null
    }

    /* ********************
    * 在Google Map上新增圖標
     * ********************/
    fun addMarker(context: Context,
                  googleMap: GoogleMap,
                  markerConfig: MarkerManager.MarkerConfig,
                  getMarkerSize:(iconHeight: Int, iconWidth: Int) -> Unit = { _: Int, _: Int -> },
                  markerCallback: ((marker: Marker?) -> Unit)? = null) {

        // The marker is built and added only inside this callback, and markerCallback runs after
        // the marker is added.
        MarkerManager.getIconMarker(context, markerConfig) { mapDrawable ->
            val marker =
                MarkerOptions().apply {
                    try {
                        this.position(markerConfig.latLng)
                        this.icon(BitmapDescriptorFactory.fromBitmap(mapDrawable))
                        // Reports the bitmap's height, then its width, in pixels; this is skipped
                        // when setting the position or icon threw first.
                        getMarkerSize.invoke(mapDrawable.height, mapDrawable.width)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        CrashlyticsUtil.recordException(e)
                    }

                }.let {
                    // The options are added even after a caught exception, carrying whatever was
                    // set before it.
                    googleMap.addMarker(it)
                }

            markerCallback?.invoke(marker)
        }
    }

    fun addTopItemMarker(context: Context,
                         googleMap: GoogleMap,
                         markerConfig: MarkerManager.MarkerConfig,
                         markerCallback: ((marker: Marker?) -> Unit)? = null) {
        MarkerManager.getTopItemMarker(context, markerConfig) { topItemDrawable ->
            val marker =
                MarkerOptions().apply {
                    try {
                        this.position(markerConfig.latLng)
                        this.icon(BitmapDescriptorFactory.fromBitmap(topItemDrawable))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        CrashlyticsUtil.recordException(e)
                    }

                }.let {
                    googleMap.addMarker(it)
                }

            markerCallback?.invoke(marker)
        }
    }

    fun addVehicleMarker(context: Context,
                         googleMap: GoogleMap,
                         markerConfig: MarkerManager.MarkerConfig,
                         markerCallback: ((topItem: Marker?, vehicle: Marker?) -> Unit)? = null) {
        // Both markers share markerConfig.latLng; the top item is added first, then the vehicle,
        // and both are passed to the callback in that order.
        MarkerManager.getVehicleMarker(context, markerConfig) { topItemDrawable, vehicleDrawable ->

            val topItem =
                MarkerOptions().apply {
                    try {
                        this.position(markerConfig.latLng)
                        this.icon(BitmapDescriptorFactory.fromBitmap(topItemDrawable))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        CrashlyticsUtil.recordException(e)
                    }

                }.let {
                    googleMap.addMarker(it)
                }

            val vehicle =
                MarkerOptions().apply {
                    try {
                        this.position(markerConfig.latLng)
                        this.icon(BitmapDescriptorFactory.fromBitmap(vehicleDrawable))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        CrashlyticsUtil.recordException(e)
                    }

                }.let {
                    googleMap.addMarker(it)
                }

            markerCallback?.invoke(topItem, vehicle)
        }
    }

    fun checkGpsAccuracy(context: Context?):Boolean {
        getBestLocation(context).let {
            // Location accuracy is a radius in meters, so this is true only for a fix whose radius
            // is 50 m or more: 80f gives true and 12f gives false, while no context or no fix
            // gives false.
            return it != null && it.accuracy >= 50f
        }
    }

}
