/*
 * Makes any tap on the element call onAddressClick by running a tap detector inside a pointerInput
 * block.
 */
package dbx.weltavan.v9.car.pickup_confirm

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput

internal fun Modifier.pickupConfirmDefaultAddressTap(
    onAddressClick: () -> Unit
): Modifier = pointerInput(onAddressClick) {
    detectDefaultAddressTap(onAddressClick)
}

private suspend fun PointerInputScope.detectDefaultAddressTap(
    onAddressClick: () -> Unit
) {
    detectTapGestures {
        onAddressClick()
    }
}
