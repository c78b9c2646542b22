/*
 * Holds map helpers: decoding an encoded polyline string into rounded LatLng points, gating
 * location use on permission and device location settings, choosing how the locate button should
 * move the camera, and fitting the camera to a set of points. checkGPSService does no UI work
 * itself. It asks the caller to request permissions, or to launch a settings resolution, through
 * the callbacks it is given. mapMoveForLocateButton only returns a MapMoveType and leaves acting
 * on it to the caller. moveMapToIconPosition fills a LatLngBounds.Builder and hands it to
 * notifyCallCarMapMoveMapCamera, which sets map padding from the screen size and moves the
 * call-car map camera.
 */
package dbx.weltavan.v9.base.util

import android.content.IntentSender

import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.Fragment

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.car.extensions.setMapBottomPadding
import dbx.weltavan.v9.car.manager.LocationManagerHelper
import dbx.weltavan.v9.quotation.extension.getCallCarMapFragment
import dbx.weltavan.v9.superappride.model.CarLatLngCacheModel

import kotlin.math.pow

object MapUtil {

    // 轉換 encodePolyline to LatLng List
    fun decodePolyline(polyline: String?): List<LatLng> {
        // A null or empty string yields an empty mutable list rather than null.
        if (polyline.isNullOrEmpty()) {
            return arrayListOf()
        }

        // Split the characters into 5-bit chunks; a value ends at a character without the 0x20 continuation bit.
        val chunks: MutableList<MutableList<Int>> = mutableListOf(mutableListOf())
        for (char in polyline.toCharArray()) {
            // Subtracting 63 leaves 6 bits: bit 0x20 says more chunks follow and the low 5 bits
            // are data, e.g. 'A' is 65 - 63 = 2, a final chunk holding 2.
            val value = char.code - 63
            val isLastChunk = (value and 0x20) == 0
            chunks.last().add(value and 0x1f)
            if (isLastChunk) {
                chunks.add(mutableListOf())
            }
        }
        // Drops the chunk opened after the last terminator.
        chunks.removeAt(chunks.lastIndex)

        val values: MutableList<Double> = ArrayList()
        for (chunk in chunks) {
            // Chunks are little-endian: the chunk at index i is shifted left by 5 * i bits before
            // the ORs join them.
            var result = chunk.mapIndexed { index, bits -> bits shl (index * 5) }
                .reduce { acc, bits -> acc or bits }
            // Bit 0 marks a negative value stored inverted; e.g. '@' gives 1, inv(1) is -2 and -2
            // shr 1 is -1, so -0.00001, while 'A' gives 2 shr 1 = 1, so 0.00001.
            if ((result and 1) > 0) {
                result = result.inv()
            }
            values.add((result shr 1) / 100000.0)
        }

        // Values come in (lat, lng) delta pairs; pairs of zero deltas are skipped.
        val path: MutableList<LatLng> = ArrayList()
        var lat = 0.0
        var lng = 0.0
        // Each point is the running sum of the deltas, so "A@" moves from (0, 0) to (0.00001,
        // -0.00001).
        for (index in values.indices step 2) {
            if (values[index] != 0.0 || values[index + 1] != 0.0) {
                lng += values[index + 1]
                lat += values[index]
                path.add(LatLng(round(lat, 5), round(lng, 5)))
            }
        }

        return path
    }

    /**
     * Scales, truncates toward zero with toInt and scales back, so round(1.234567, 5) gives
     * 1.23456, and negative values also move toward zero.
     */
    private fun round(value: Double, precision: Int): Double {
        val scale = 10.0.pow(precision.toDouble())
        return (value * scale).toInt() / scale
    }

    /**
     * checkGPSService
     *檢查的順序是有無權限刪除>
     *裝置是否有開啟GPS>
     *裝置是否可以開啟GPS，有些裝置不允許
     *
     * @param checkMultiplePermissions
     * @param isMovingService Boolean is going to moving Page.
     * @param resolutionForResult
     * @return true when the permission is granted and the GPS check can be skipped or passes.
     */
    fun checkGPSService(
        checkMultiplePermissions: () -> Unit,
        setCheckPermissions: (() -> Unit)? = null,
        isMovingService: Boolean = false,
        resolutionForResult: (IntentSenderRequest) -> Unit,
    ): Boolean {
        // Permission is checked first; location settings only matter once permission is held.
        val hasPermission = LocationManagerHelper.isLocationPermissionGranted()
        val isEnabled = LocationManagerHelper.isLocationEnabled(WeltaVanApplication.context)

        // Without permission both callbacks run, the optional one after the request callback, and
        // false is returned without looking at location settings.
        if (!hasPermission) {
            checkMultiplePermissions()
            setCheckPermissions?.invoke()
            return false
        }
        // When isMovingService is true a disabled device location does not block, and the method
        // falls through to true.
        if (!isEnabled && !isMovingService) {
            val locationRequest = LocationRequest.create().apply {
                priority = Priority.PRIORITY_HIGH_ACCURACY
            }
            val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)

            val client = LocationServices.getSettingsClient(WeltaVanApplication.context)
            val task = client.checkLocationSettings(builder.build())

            // The listener runs asynchronously after this method has already returned false, so
            // its outcome never shows in the return value; the caller learns of it only through
            // resolutionForResult or by calling again.
            task.addOnCompleteListener { task1 ->
                try {
                    // getResult rethrows a failed check as ApiException; a passing check does
                    // nothing further.
                    task1.getResult(ApiException::class.java)
                    return@addOnCompleteListener
                } catch (exception: ApiException) {
                    // Only RESOLUTION_REQUIRED is acted on; other status codes, and a failed cast
                    // or send, end here with no callback.
                    when (exception.statusCode) {
                        LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                            // Location settings are not satisfied. But could be fixed by showing the
                            // user a dialog.

                            try {
                                // Cast to a resolvable exception.
                                val resolvable = exception as ResolvableApiException
                                // Hand the resolution request to the caller to show the dialog.
                                val request =
                                    IntentSenderRequest.Builder(resolvable.resolution).build()
                                resolutionForResult(request)
                            } catch (e: IntentSender.SendIntentException) {
                            } catch (e: ClassCastException) {
                            }
                        }
                    }
                }

            }
            return false
        }
        return true
    }

    /**
     * A point counts only when it is non-null and neither coordinate is exactly 0.0, so (0.0,
     * 121.5) is rejected.
     */
    private fun isValid(lng: LatLng?): Boolean {
        return lng != null && lng.latitude != 0.0 && lng.longitude != 0.0
    }

    enum class MapMoveType {
        PICKUP_AND_DRIVER_POSITION,
        DROP_OFF_AND_DRIVER_POSITION,
        DRIVER_POSITION,
        PICKUP_AND_DROP_OFF_POSITION,
        PICKUP_POSITION,
        GPS_POSITION,
        NO_MOVE // 不做移動
    }

    /**
     * Pickup and drop-off suppliers are always invoked and only need to be non-null, while the
     * driver supplier is invoked only on the success page and must pass isValid; e.g. there, with
     * pickup null, drop-off set and driver (25.0, 121.5) the result is
     * DROP_OFF_AND_DRIVER_POSITION, and with driver (0.0, 121.5) it is NO_MOVE.
     */
    fun mapMoveForLocateButton(
        isCallCarSuccessPage: Boolean,
        pickupPosition: () -> LatLng? = { null },
        dropOffPosition: () -> LatLng? = { null },
        driverPosition: () -> LatLng? = { null }
    ): MapMoveType {
        val pickUpPosition = pickupPosition.invoke()
        val dropOffPosition1 = dropOffPosition.invoke()
        return if (isCallCarSuccessPage) {
            val driverPosition1 = driverPosition.invoke()
            val isValidDriverPosition = isValid(driverPosition1)
            if (pickUpPosition != null && isValidDriverPosition) {
                MapMoveType.PICKUP_AND_DRIVER_POSITION
            } else if (dropOffPosition1 != null && isValidDriverPosition) {
                MapMoveType.DROP_OFF_AND_DRIVER_POSITION
            } else if (isValidDriverPosition) {
                MapMoveType.DRIVER_POSITION
            } else {
                MapMoveType.NO_MOVE
            }

        } else {
            // Off the success page the driver is ignored and GPS_POSITION is the fallback, so this
            // branch never returns NO_MOVE.
            if (pickUpPosition != null && dropOffPosition1 != null) {
                MapMoveType.PICKUP_AND_DROP_OFF_POSITION
            } else if (pickUpPosition != null) {
                MapMoveType.PICKUP_POSITION
            } else {
                MapMoveType.GPS_POSITION
            }
        }
    }

    // Move map to Icon Position.
    fun moveMapToIconPosition(
        fragment: Fragment,
        locationPosition: LatLng? = null,
        currentVehicleObj: VehicleObj?,
        mapPaddingBottom: Int
    ) {
        var isValid = false
        val builder = LatLngBounds.Builder()
        // With no vehicle object nothing is added and the camera stays put.
        if (currentVehicleObj != null) {
            if (locationPosition != null) {
                // isValid tells the cache model whether the builder already holds a point.
                isValid = true
                builder.include(locationPosition)
            }
            // The camera moves only when this call returns true.
            if (CarLatLngCacheModel.setCarLatLngBoundBuilder(
                    currentVehicleObj,
                    builder,
                    isValid
                )
            ) {
                notifyCallCarMapMoveMapCamera(
                    fragment,
                    builder,
                    mapPaddingBottom
                )
            }

        }
    }

    fun notifyCallCarMapMoveMapCamera(
        fragment: Fragment,
        builder: LatLngBounds.Builder,
        mapPaddingBottom: Int
    ) {
        // Nothing happens without a context; a second context check at the end pushes the bottom
        // padding to the fragment even when the camera move below failed or was skipped.
        fragment.context?.let { context ->
            try {
                // build() throws when no point was included; the catch below then skips the camera
                // move.
                val bounds = builder.build()
                val width: Int = context.resources.displayMetrics.widthPixels
                val height: Int = context.resources.displayMetrics.heightPixels
                // E.g. a 1080 px wide screen gives 216 px side padding and 432 px top padding.
                val padding = (width * 0.20).toInt() // offset from edges of the map 20% of screen
                //Update screen bottom padding
                val paddingBottom = ScreenUtil().convertDpToPixel(mapPaddingBottom.toFloat(), context)
                val cu: CameraUpdate =
                    CameraUpdateFactory.newLatLngBounds(bounds, width, height, 0)

                val callCarMapFragment = fragment.getCallCarMapFragment()?.also { view ->
                    view.setMapPadding(
                        padding,
                        padding * 2,
                        padding,
                        padding + paddingBottom.toInt()
                    )
                }
                callCarMapFragment?.moveMapCamera(cu)
                // Bounds of a single point have no extent to fit, so the camera is then re-centred
                // on that point at zoom 18.
                if (bounds.northeast == bounds.southwest) {
                    val center = bounds.center
                    callCarMapFragment?.moveMapCamera(center, 18f)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        //update Map padding bottom
        fragment.context?.let { context ->
            fragment.setMapBottomPadding((ScreenUtil().convertDpToPixel(mapPaddingBottom.toFloat(), context)).toInt())
        }
    }

    /**
     * Returns false only when both values are exactly 0.0 or both are null; a single null or a
     * single zero still passes.
     */
    fun isCorrectLatLng(lat: Double?, lng: Double?): Boolean {
        if (lng == 0.0 && lat == 0.0) return false
        if (lng == null && lat == null) return false
        return true
    }
}
