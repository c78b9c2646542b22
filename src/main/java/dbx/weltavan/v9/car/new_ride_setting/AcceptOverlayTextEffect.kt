/*
 * Copies a non-null, non-blank overlay message into the shared overlay text, and otherwise keeps
 * the previous text.
 */
package dbx.weltavan.v9.car.new_ride_setting

import androidx.compose.runtime.MutableState

internal suspend fun acceptOverlayTextEffect(
    acceptOtherCarOverlayText: String?,
    overlayText: MutableState<String>
) {
    acceptOtherCarOverlayText?.takeIf { it.isNotBlank() }?.let { message ->
        overlayText.value = message
    }
}
