/*
 * Tracks connectivity for a BaseActivity and feeds the result to a NetworkErrorUIManager offline
 * toast. registerNetworkConnect ties a connectivity broadcast receiver to the activity lifecycle:
 * it registers on start, unregisters on stop and runs a fresh check on resume. isInternetAvailable
 * asks the capabilities API and falls back to the deprecated NetworkInfo check in isConnected when
 * that throws.
 */
package dbx.weltavan.v9.base.common.extension

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import dbx.weltavan.v9.base.BaseActivity
import dbx.weltavan.v9.base.util.CrashlyticsUtil
import dbx.weltavan.v9.base.widget.NetworkErrorUIManager

fun BaseActivity.registerNetworkConnect() {
    val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
    val uiManager = NetworkErrorUIManager()
    val netWorkStateReceiver = NetWorkStateReceiver(this, uiManager)
    val lifecycleEventObserver = object : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        fun onCreate() {
            this@registerNetworkConnect.lifecycle.addObserver(this)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart() {
            // Must stay paired with onStop; unregistering a receiver that was never registered
            // throws IllegalArgumentException.
            this@registerNetworkConnect.registerReceiver(netWorkStateReceiver, intentFilter)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            // Broadcasts are not received while stopped, so the state is re-read here on every
            // resume.
            uiManager.setOfflineToast(this@registerNetworkConnect, isInternetAvailable(this@registerNetworkConnect))
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onStop() {
            this@registerNetworkConnect.unregisterReceiver(netWorkStateReceiver)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            this@registerNetworkConnect.lifecycle.removeObserver(this)
        }
    }
    // LifecycleRegistry brings a late observer up to the current state, so calling this after the
    // activity has started still registers the receiver.
    this.lifecycle.addObserver(lifecycleEventObserver)
}

@Suppress("DEPRECATION")
internal fun isInternetAvailable(context: Context): Boolean {
    val result: Boolean
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // Any exception from the capabilities API is logged and reported, then the older NetworkInfo
    // check decides.
    result = try {
        val activeNetworkInfo = connectivityManager.activeNetwork
        if (activeNetworkInfo != null) {
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(activeNetworkInfo)
            when {
                // Only the five transports below count as online; an active network with another
                // transport, such as Bluetooth, yields false.
                networkCapabilities == null -> false
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> true
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE) -> true
                else -> false
            }
        } else {
            false
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
        CrashlyticsUtil.recordException(ex)
        isConnected(context)
    }
    return result
}

/**
 * Returns true only when an active network is both available and connected; a null network or any
 * exception gives false.
 */
fun isConnected(context: Context): Boolean {
    try {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        return activeNetwork?.isAvailable == true && activeNetwork.isConnected
    } catch (err: Exception) {
        // do nothing
    }
    return false
}
