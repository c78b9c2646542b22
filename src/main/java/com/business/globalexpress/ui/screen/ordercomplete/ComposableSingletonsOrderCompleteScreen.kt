/*
 * Builds fixed sample content for the order-complete screen. contentLambda renders
 * OrderCompleteScreenContent with two hard-coded addresses and a rating kept in local state, and
 * surfaceLambda wraps that call in a Surface.
 */
package com.business.globalexpress.ui.screen.ordercomplete

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

internal object ComposableSingletonsOrderCompleteScreen {
    internal val contentLambda: @Composable () -> Unit = {
        var ratingContent by remember {
            // The rating starts at 2, and remember keeps it across recompositions.
            mutableStateOf(2)
        }
        OrderCompleteScreenContent(
            address = "台北市大安區敦化南路四段77號如果地址很長很長的話會長這樣子",
            sendAddress = "新北市三重區重新路609巷2號",
            onRate = {
                ratingContent = it
            },
        )
    }

    internal val surfaceLambda: @Composable () -> Unit = {
        Surface {
            contentLambda()
        }
    }
}
