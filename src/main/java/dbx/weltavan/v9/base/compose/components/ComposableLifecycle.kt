/*
 * Links composition to Android lifecycle events and uses that link to block screenshots.
 * ComposableLifecycle keeps an observer on the owner's lifecycle while it is in composition.
 * SecureWindowEffect passes it a handler that toggles FLAG_SECURE on the window of the activity
 * found by getActivityOrNull.
 */
package dbx.weltavan.v9.base.compose.components

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.WindowManager

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

@Composable
fun ComposableLifecycle(
    owner: LifecycleOwner = LocalLifecycleOwner.current,
    onDisposeAction: () -> Unit = {},
    onEvent: (LifecycleOwner, Lifecycle.Event) -> Unit
) {

    // Keyed on owner: a new owner disposes the old observer, running onDisposeAction, and
    // registers a new one.
    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { source, event ->
            onEvent(source, event)
        }

        // A new observer is brought up to the current state, so onEvent can receive ON_START at
        // once.
        owner.lifecycle.addObserver(observer)

        onDispose {
            onDisposeAction()
            owner.lifecycle.removeObserver(observer)
        }
    }
}

/**
 * Unwraps base contexts until an Activity is found, or returns null.
 */
fun Context.getActivityOrNull(): Activity? =
    when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.getActivityOrNull()
        else -> null
    }

@Composable
fun SecureWindowEffect() {
    val context = LocalContext.current.getActivityOrNull()

    // With no activity found, the handler does nothing.
    val effect: (LifecycleOwner, Lifecycle.Event) -> Unit = remember(context) {
        { _, event ->
            context?.window?.let { window ->
                when (event) {
                    // FLAG_SECURE is set from ON_START and cleared from ON_STOP.
                    Lifecycle.Event.ON_START ->
                        window.setFlags(
                            WindowManager.LayoutParams.FLAG_SECURE,
                            WindowManager.LayoutParams.FLAG_SECURE
                        )

                    Lifecycle.Event.ON_STOP -> window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                    else -> Unit
                }
            }
        }
    }
    ComposableLifecycle(onEvent = effect)

}
