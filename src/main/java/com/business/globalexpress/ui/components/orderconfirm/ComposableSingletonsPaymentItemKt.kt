/*
 * Holds one composable lambda that draws a single PaymentItem from a fee detail built with a fixed
 * title and a $700 value.
 */
package com.business.globalexpress.ui.components.orderconfirm

import androidx.compose.runtime.Composable
import com.business.globalexpress.data.model.api.api_obj.FeeDetailObj

internal object `ComposableSingletons$PaymentItemKt` {
    val `lambda$172906984` = 
        @Composable {
            PaymentItem(
                feeDetail = FeeDetailObj(itemTitle = "車資金額", itemValue = "$700")
            )
        }

}
