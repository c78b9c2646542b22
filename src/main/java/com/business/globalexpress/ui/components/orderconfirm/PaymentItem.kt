/*
 * Renders one fee row on the order confirmation page, with the fee's label on the left and its
 * value on the right, in black body text. A preview shows a total row.
 */
package com.business.globalexpress.ui.components.orderconfirm

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.business.globalexpress.data.model.api.api_obj.FeeDetailObj
import com.business.globalexpress.ui.theme.black
import com.business.globalexpress.ui.theme.body_1

/**
 * 核对页费用list
 */
@Composable
fun PaymentItem(modifier: Modifier = Modifier, feeDetail: FeeDetailObj) {
    // Top alignment keeps both texts level at their first line if either one wraps.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(text = feeDetail.feeText, color = black, style = body_1)
        // The weighted spacer takes the leftover width and pushes the value to the right edge when
        // the row is given a width, as the preview does with fillMaxWidth.
        Spacer(Modifier.weight(1.0f))
        Text(text = feeDetail.feeValue, color = black, style = body_1)
    }
}

@Preview(showBackground = true)
@Composable
fun PaymentItemPreview() {
    Surface {
        PaymentItem(
            Modifier.fillMaxWidth(),
            FeeDetailObj(
                "总计",
                "19,99RMB"
            )
        )
    }
}
