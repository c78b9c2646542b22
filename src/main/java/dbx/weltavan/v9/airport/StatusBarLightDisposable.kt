package dbx.weltavan.v9.airport

import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Helper class to manage cleanup of status bar light effect.
 */
class StatusBarLightDisposable(private val controller: WindowInsetsControllerCompat?) :
    DisposableEffectResult {
    /**
     * Restores light status bar appearance when the effect leaves; a null controller does nothing.
     */
    override fun dispose() {
        controller?.isAppearanceLightStatusBars = true
    }
}
