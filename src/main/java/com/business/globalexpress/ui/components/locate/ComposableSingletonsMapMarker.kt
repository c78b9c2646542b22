/*
 * Draws a MapMarker for DeliverType.Send with a fixed label and its last argument set to false,
 * then hosts it in a Material Surface.
 */
package com.business.globalexpress.ui.components.locate

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.business.globalexpress.ui.components.type.DeliverType

// Sample content for previewing MapMarker inside a Surface
internal object `ComposableSingletons$MapMarkerKt` {

    internal val `lambda$934819874`: @Composable () -> Unit = {
        MapMarker(Modifier, DeliverType.Send, "捷運三號出口", false)
    }

    /**
     * Each call to this lambda invokes the marker lambda as Surface content.
     */
    internal val `lambda$-17375778`: @Composable () -> Unit = {
        Surface(content = `lambda$934819874`)
    }
}
