/*
 * Bridges an Android LifecycleOwner to three Compose callbacks. One observer is registered per
 * owner, and it is removed when the composable leaves the composition or the owner changes.
 */
package com.business.globalexpress.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Calls onResume, onPause and onStop on the owner's lifecycle events while this is in the
 * composition; the latest lambdas are the ones called.
 */
@Composable
fun LifecycleEffect(
    lifecycleOwner: LifecycleOwner,
    onStop: () -> Unit = {},
    onResume: () -> Unit = {},
    onPause: () -> Unit = {},
) {
    // rememberUpdatedState lets the observer, created once per owner, call the lambdas from the
    // latest recomposition instead of those captured when it was registered.
    val currentOnStop by rememberUpdatedState(onStop)
    val currentOnResume by rememberUpdatedState(onResume)
    val currentOnPause by rememberUpdatedState(onPause)
    // Keyed on lifecycleOwner only. A new owner disposes the old observer and registers on the new
    // lifecycle, while new lambdas alone do not re-register.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> currentOnResume()
                Lifecycle.Event.ON_PAUSE -> currentOnPause()
                Lifecycle.Event.ON_STOP -> currentOnStop()
                else -> {}
            }
        }
        // An observer added to a lifecycle that is already resumed is brought up to the current
        // state, so ON_RESUME can fire straight away.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}
