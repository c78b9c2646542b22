/*
 * Holds two composable lambdas as static fields of one object. The surface lambda calls the
 * content lambda, so both render CompleteAddressBlock with the same sample addresses.
 */
package com.business.globalexpress.ui.components.ordercomplete

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object CompleteAddressBlockSingletons {
    // Sample content: a long address and a short one
    @JvmField
    val completeAddressBlockContent: @Composable () -> Unit = @Composable {
        CompleteAddressBlock(
            getAddress = "範例市範例區範例路一段1號如果地址很長很長的話會長這樣子",
            sendAddress = "範例市範例區範例路一段1號"
        )
    }

    @JvmField
    val completeAddressBlockSurface: @Composable () -> Unit = @Composable {
        // The 30.dp padding goes on the Surface's modifier, so it surrounds the whole block.
        Surface(
            modifier = Modifier
                .padding(30.dp),
        ) {
            completeAddressBlockContent()
        }
    }
}
