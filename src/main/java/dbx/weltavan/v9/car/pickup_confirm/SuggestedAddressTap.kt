/*
 * Makes any tap on the element call onAddressClick through a tap detector in a pointerInput block,
 * which restarts when the callback changes.
 */
package dbx.weltavan.v9.car.pickup_confirm

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput

internal fun Modifier.addressSuggestedTap(onAddressClick: () -> Unit) = pointerInput(onAddressClick) {
    detectSuggestedAddressTap(onAddressClick)
}

private suspend fun PointerInputScope.detectSuggestedAddressTap(
    onAddressClick: () -> Unit
) {
    detectTapGestures {
        onAddressClick()
    }
}
