/*
 * Moves the overlay's progress between 0 and 1 over 500 ms and keeps a caller-held flag telling
 * whether the overlay should stay in composition. While loading, progress jumps to 0 with no
 * animation.
 */
package dbx.weltavan.v9.car.new_ride_setting

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Animate overlay progress; while the UI state is loading the overlay is snapped hidden instead.
 */
internal suspend fun animateRideSettingOverlay(
    overlayProgress: Animatable<Float, AnimationVector1D>,
    shouldShowOverlay: Boolean,
    uiState: State<RideSettingUiState>,
    keepOverlayInComposition: MutableState<Boolean>
) {
    if (uiState.value.isLoading) {
        keepOverlayInComposition.value = false
        overlayProgress.snapTo(0f)
        return
    }

    if (shouldShowOverlay) {
        // Set before animating in, so the overlay is composed while progress rises from its
        // current value.
        keepOverlayInComposition.value = true
        overlayProgress.animateTo(
            targetValue = 1f,
            animationSpec = tween(durationMillis = 500)
        )
    } else {
        overlayProgress.animateTo(
            targetValue = 0f,
            animationSpec = tween(durationMillis = 500)
        )
        // Cleared only after progress reaches 0, so the overlay is not removed partway through
        // hiding.
        keepOverlayInComposition.value = false
    }
}
