/*
 * Draws the order-detail empty state: a centered column with an error illustration, a title,
 * explanatory text and a yellow retry button. Clicking the button calls the caller's onRetry
 * directly. The composable holds no state, so all retry behaviour belongs to the caller. A preview
 * function renders the view inside the app theme with a no-op callback.
 */
package com.business.globalexpress.ui.screen.orderdetail.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.business.globalexpress.R
import com.business.globalexpress.ui.theme.body_2
import com.business.globalexpress.ui.theme.btn_2
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.ui.theme.gray700
import com.business.globalexpress.ui.theme.gray850
import com.business.globalexpress.ui.theme.h7
import com.business.globalexpress.ui.theme.primaryYellow

@Composable
fun OrderDetailEmpty(modifier: Modifier = Modifier, onRetry: () -> Unit) {

    // fillMaxWidth is chained after the caller's modifier, so the caller's own settings are
    // applied first. CenterHorizontally then centers each child across that full width.
    Column(modifier = modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Image(
            painter = painterResource(id = R.drawable.globalexpress_blank_image_error),
            contentDescription = "empty image",
        )
        // The Column adds no spacing of its own, so the vertical gaps come only from the top
        // paddings on the title (12 dp), the body (4 dp) and the button (16 dp).
        Text(
            modifier = Modifier.padding(top = 12.dp),
            text = stringResource(id = R.string.globalexpress_order_detail_empty_view_title),
            color = gray850,
            style = h7,
        )
        Text(
            modifier = Modifier.padding(top = 4.dp),
            text = stringResource(id = R.string.globalexpress_order_detail_empty_view_content),
            color = gray700,
            style = body_2
        )
        // With zero default elevation the button draws flat. Only its background colour is
        // overridden, so the other button colours keep the Material defaults.
        Button(
            modifier = Modifier.padding(top =16.dp),
            onClick = onRetry,
            elevation = ButtonDefaults.elevation(
                defaultElevation = 0.dp,
            ),
            shape = RoundedCornerShape(8.dp),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 4.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = primaryYellow,
            ),
            content = {
                Text(
                    text = stringResource(id = R.string.globalexpress_button_retry),
                    style = btn_2,
                )
            }
        )
    }
}

@Composable
fun OrderDetailEmptyPreview() {
    GlobalExPressTheme {
        // The trailing lambda supplies onRetry and the modifier keeps its default value, so
        // tapping retry in this preview does nothing.
        OrderDetailEmpty() {

        }
    }
}
