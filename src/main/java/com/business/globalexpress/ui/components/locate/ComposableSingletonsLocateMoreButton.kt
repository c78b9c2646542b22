/*
 * Shows LocateMoreButton with a fixed label and an empty click handler, then places it inside a
 * Material Surface.
 */
package com.business.globalexpress.ui.components.locate

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Sample content for previewing LocateMoreButton inside a Surface
internal object `ComposableSingletons$LocateMoreButtonKt` {

    internal val `lambda$-2113775572`: @Composable () -> Unit = {
        LocateMoreButton(Modifier, "更多最愛位址") { }
    }

    /**
     * The Surface supplies the themed background that the button draws over.
     */
    internal val `lambda$761152744`: @Composable () -> Unit = {
        Surface(content = `lambda$-2113775572`)
    }
}
