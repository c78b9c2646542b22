/*
 * Holds composable lambdas that draw the action-button components with fixed sample data. lambda-1
 * draws a two-button row, lambda-3 draws one button, and lambda-2 and lambda-4 each wrap the
 * lambda before them in a Material Surface. Every click handler is empty, so clicks do nothing.
 */
package com.business.globalexpress.ui.components.common

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.business.globalexpress.R

internal object ComposableActionButtonSingletons {
    /**
     * Builds a Phone action and a Share action from string and drawable resources, passing the
     * value of each ActionType, then lays them out with 24 dp padding and a height of at least 40
     * dp.
     */
    val `lambda-1`: @Composable () -> Unit = {
        val actions = listOf(
            ComposableAction(
                title = R.string.globalexpress_order_detail_button_call_phone,
                icon = R.drawable.globalexpress_icon_reflash,
                type = ActionType.Phone.value
            ),
            ComposableAction(
                title = R.string.globalexpress_order_detail_button_share,
                icon = R.drawable.globalexpress_icon_cancel_circle,
                type = ActionType.Share.value
            )
        )

        ComposableActionButton(
            modifier = Modifier
                .padding(24.dp)
                .heightIn(min = 40.dp),
            buttonList = actions,
            onButtonClick = { }
        )
    }
    val `lambda-2`: @Composable () -> Unit = { Surface(modifier = Modifier) { `lambda-1`() } }

    /**
     * Reuses lambda-1's Phone action but draws it alone through SingleActionButton.
     */
    val `lambda-3`: @Composable () -> Unit = {
        val action = ComposableAction(
            title = R.string.globalexpress_order_detail_button_call_phone,
            icon = R.drawable.globalexpress_icon_reflash,
            type = ActionType.Phone.value
        )

        SingleActionButton(action = action, onButtonClick = {  })
    }
    val `lambda-4`: @Composable () -> Unit = { Surface { `lambda-3`() } }
}
