/*
 * Runs an action once, the first time the controller lands on a destination whose route starts
 * with the given prefix, then unregisters the listener.
 */
package com.business.globalexpress.utils

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination

/**
 * Add [NavController.OnDestinationChangedListener.onDestinationChanged] once and then we
 * remove/unregister it once it is done
 */
fun NavController.addOnDestinationChangedListenerOnce(
    destinationRoute: String,
    action: () -> Unit
) {
    val listener = object : NavController.OnDestinationChangedListener {
        override fun onDestinationChanged(
            controller: NavController,
            destination: NavDestination,
            arguments: Bundle?
        ) {
            // Destinations without a route, or whose route lacks the prefix, keep the listener
            // registered for later changes.
            destination.route?.let {
                if (it.startsWith(destinationRoute)) {
                    action()
                    removeOnDestinationChangedListener(this)
                }
            }
        }
    }
    addOnDestinationChangedListener(listener)
}
