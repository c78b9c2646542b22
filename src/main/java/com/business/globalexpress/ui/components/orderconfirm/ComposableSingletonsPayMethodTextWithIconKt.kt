/*
 * Holds two composable lambdas as properties of a singleton object: one draws a selected card
 * payment row with fixed sample text, the other wraps it in a Surface.
 */
package com.business.globalexpress.ui.components.orderconfirm

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.business.globalexpress.R

internal object `ComposableSingletons$PayMethodTextWithIconKt` {
    val `lambda$1283013316` = 
        @Composable {
            PayMethodTextWithIcon(
                title = "信用卡1", 
                subtitle = "....3456", 
                isSelected = true, 
                iconRes = R.drawable.globalexpress_creditcard_icon_mastercard
            )
        }

    val `lambda$_1220792448` = 
        @Composable {
            // Uses the property declared above, which is already set by the time this one
            // initialises.
            Surface(content = `lambda$1283013316`)
        }

}
