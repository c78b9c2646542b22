/*
 * Puts a window back into the state captured when this object was built, once a Compose
 * DisposableEffect disposes. The caller must read the originals before changing the window. Those
 * originals are decor fitting, soft input mode, decor background and the light status and
 * navigation bar flags.
 */
package dbx.weltavan.v9.ride_settings.special_requirement

import android.graphics.drawable.Drawable
import android.view.Window
import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

// Restores the window settings captured before the soft input mode was changed
class SoftInputModeRestorer(
    private val window: Window,
    private val originDecorFitsSystemWindows: Boolean,
    private val originSoftInputMode: Int,
    private val originBackground: Drawable?,
    private val controller: WindowInsetsControllerCompat,
    private val originLightStatusBars: Boolean,
    private val originLightNavigationBars: Boolean
) : DisposableEffectResult {
    override fun dispose() {
        WindowCompat.setDecorFitsSystemWindows(window, originDecorFitsSystemWindows)
        window.setSoftInputMode(originSoftInputMode)
        // A null original background clears the decor background and does not keep the current
        // one.
        window.decorView.background = originBackground
        controller.isAppearanceLightStatusBars = originLightStatusBars
        controller.isAppearanceLightNavigationBars = originLightNavigationBars
    }
}
