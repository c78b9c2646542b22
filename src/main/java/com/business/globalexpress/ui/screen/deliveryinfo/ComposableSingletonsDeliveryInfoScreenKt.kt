/*
 * Stores two reusable composable lambdas: one renders DeliveryInfoScreen with a fresh
 * DeliveryInfoUiState, empty handlers and new focus requesters, and the other wraps that first
 * lambda in a Material Surface.
 */
package com.business.globalexpress.ui.screen.deliveryinfo

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester

// Delivery info screen with a default state and no-op callbacks, shown inside a Surface.
internal object ComposableSingletonsDeliveryInfoScreenKt {
    /**
     * Every handler ignores its input, so edits and clicks never change what is displayed.
     */
    val deliveryInfoScreenContent: @Composable () -> Unit = {
        DeliveryInfoScreen(
            state = DeliveryInfoUiState(),
            onSenderChange = {},
            onReceiverChange = {},
            onSenderClick = {},
            onReceiverClick = {},
            onNoteClick = {},
            onDeliverTypeChange = {},
            senderFocusRequester = FocusRequester(),
            receiverFocusRequester = FocusRequester(),
        )
    }

    /**
     * Reads the sibling property only when invoked, after the object is initialized.
     */
    val deliveryInfoPreviewContent: @Composable () -> Unit = {
        Surface(content = deliveryInfoScreenContent)
    }
}
