/*
 * Stateless helpers over the system LocationManager. isBetterLocation compares two fixes, so a
 * caller can keep the best of several providers' last fixes.
 */
package dbx.weltavan.v9.car.manager

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager

import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat

import dbx.weltavan.v9.WeltaVanApplication

/**
 * The device's location switch, the app's location permission and the last fixes the providers
 * hold.
 */
object LocationManagerHelper {

    /** Two fixes further apart than this are told apart by time alone. */
    private const val SIGNIFICANT_TIME_MILLIS = 2 * 60 * 1000L

    fun isLocationEnabled(context: Context): Boolean {
        // A missing location service means location is reported as off.
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            ?: return false
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }

    fun isLocationPermissionGranted(): Boolean {
        val context = WeltaVanApplication.context
        // Either the fine or the coarse permission is enough. The check uses the application
        // context, whichever screen asks.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
    }

    /** Null without the permission, for a provider the device lacks, or before its first fix. */
    fun getLastKnownLocation(context: Context, provider: String): Location? {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            ?: return null
        return try {
            locationManager.getLastKnownLocation(provider)
        } catch (e: SecurityException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /**
     * Whether [location] is better than [currentBestLocation]: a fix more than two minutes newer
     * wins and one more than two minutes older loses; otherwise the more accurate one wins, and a
     * tie goes to the newer.
     */
    fun isBetterLocation(location: Location?, currentBestLocation: Location?): Boolean {
        // A null candidate never wins, and any fix beats a null current best.
        if (location == null) return false
        if (currentBestLocation == null) return true
        val timeDelta = location.time - currentBestLocation.time
        // For example, a fix three minutes newer wins at once, however poor its accuracy.
        if (timeDelta > SIGNIFICANT_TIME_MILLIS) return true
        if (timeDelta < -SIGNIFICANT_TIME_MILLIS) return false
        val accuracyDelta = location.accuracy - currentBestLocation.accuracy
        // Accuracy is a radius in metres, so smaller is better: 10 m against 20 m gives -10 and
        // wins. Equal accuracy wins only if newer, and an identical fix loses.
        return accuracyDelta < 0 || (accuracyDelta == 0f && timeDelta > 0)
    }
}
