/*
 * Shifts a card vertically in a graphics layer by an offset held in Compose state.
 */
package dbx.weltavan.v9.schedule.view

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.dp

class CardOffsetTranslation(
    private val cardOffset: State<Int>,
) : Function1<GraphicsLayerScope,Unit> {
    override fun invoke(graphicsLayer:GraphicsLayerScope) {
        graphicsLayer.translationY =
            graphicsLayer.run {
                // The state holds dp, which roundToPx converts in the layer's density, so 10 at
                // density 2 gives 20 pixels.
                cardOffset.value
                    .dp
                    .roundToPx()
                    .toFloat()
            }
    }

}
