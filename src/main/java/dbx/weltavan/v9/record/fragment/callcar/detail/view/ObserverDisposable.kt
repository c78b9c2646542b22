/*
 * Lets a Compose DisposableEffect unregister a lifecycle observer: dispose removes the given
 * observer from the owner's lifecycle when the effect leaves composition.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.view

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {

    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
