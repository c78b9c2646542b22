/*
 * Supplies a DisposableEffect result whose dispose step leaves everything unchanged.
 */
package dbx.weltavan.v9.ride_settings.special_requirement

import androidx.compose.runtime.DisposableEffectResult

class SoftInputModeNoOpEffect : DisposableEffectResult {
    override fun dispose() {}
}
