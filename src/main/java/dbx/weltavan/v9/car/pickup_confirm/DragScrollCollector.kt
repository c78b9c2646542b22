/*
 * Reacts to an interaction stream by calling the scroll callback held in State whenever a drag
 * starts.
 */
package dbx.weltavan.v9.car.pickup_confirm

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.runtime.State

import kotlinx.coroutines.flow.FlowCollector

internal class DragScrollCollector(
    private val onScrollDelegate: State<() -> Unit>
) : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        // Only drag starts count; stop, cancel and all other interactions are ignored.
        if (value is DragInteraction.Start) {
            onScroll()
        }
    }

    private fun onScroll() {
        onScrollDelegate.value.invoke()
    }
}
