/*
 * Draws a full-width, rounded, bordered tappable box holding a centered row with a text label
 * followed by an add icon, and reports each tap through the supplied callback. Colors and the icon
 * come from an AddBoundPaymentButtonStyle, which by default is read from
 * LocalAddBoundPaymentButtonStyle, so an ancestor can restyle every button below it by providing
 * another value.
 */
package com.weltavan.compose.ui.components.pay

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.tooling.preview.Preview

import com.weltavan.compose.ui.theme.btn_2

/**
 * Static local: changing the provided value recomposes the whole subtree under the provider; with
 * no provider, a default style is used.
 */
val LocalAddBoundPaymentButtonStyle =
    staticCompositionLocalOf { AddBoundPaymentButtonStyle() }

@Composable
fun AddBoundPaymentButton(
    modifier: Modifier = Modifier,
    text: String = "新增綁定支付",
    style: AddBoundPaymentButtonStyle = LocalAddBoundPaymentButtonStyle.current,
    onAddBoundPaymentClick: () -> Unit
) {
    // The border is drawn before the clip, and clip bounds the ripple to the 8dp corners;
    // clickable sits before padding, so the 12dp padding is part of the touch target.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = style.borderColor,
                shape = RoundedCornerShape(8.dp)
            )
            .clip(RoundedCornerShape(8.dp))
            .background(
                color = style.backGroundColor,
                shape = RoundedCornerShape(8.dp)
            )
            .clickable { onAddBoundPaymentClick() }
            .padding(12.dp)
            ,
        contentAlignment = Alignment.Center
    ) {
        Row (
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = text,
                style = btn_2.copy(color = style.textColor)
            )

            Spacer(modifier = Modifier.width(4.dp))

            Icon(
                painter = painterResource(id = style.addIcon),
                contentDescription = "icon add",
                modifier = Modifier
                    .size(24.dp),
                tint = Color.Unspecified
            )
        }
    }
}

@Preview
@Composable
fun AddBoundPaymentButtonPreview() {
    Surface {
        // The preview uses the default style and a click handler that does nothing.
        AddBoundPaymentButton{

        }
    }
}
