/*
 * Draws a compact rounded button labelled with the discount coupon info string. CouponInfoButton
 * first asks getButtonColor for a color pair chosen from its enabled and selected flags, then
 * styles the Button and its Text with that pair. A preview shows the disabled, unselected case
 * inside the app theme.
 */
package com.business.globalexpress.ui.components.coupon

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.business.globalexpress.R
import com.business.globalexpress.ui.theme.Black
import com.business.globalexpress.ui.theme.Gray150
import com.business.globalexpress.ui.theme.Gray250
import com.business.globalexpress.ui.theme.Gray300
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.ui.theme.PrimaryBlue
import com.business.globalexpress.ui.theme.Subtitle_2
import com.business.globalexpress.ui.theme.White

@Composable
fun CouponInfoButton(
    modifier: Modifier = Modifier,
    isEnable: Boolean,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // The pair is destructured as (text, background). For example, an enabled, unselected button
    // gets Black text on Gray250.
    val (textColor, color) = getButtonColor(isEnable, isSelected)

    // The same color is passed as both the enabled and disabled background, so a disabled button
    // keeps the color chosen below instead of the Material default disabled color.
    Button(
        onClick = onClick,
        modifier = modifier
            .heightIn(min = 28.dp),
        enabled = isEnable,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        shape = RoundedCornerShape(20.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = color,
            disabledBackgroundColor = color,
        ),
        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp),
    ) {
        // Font padding is turned off so the label fits the 4 dp vertical padding.
        Text(
            text = stringResource(id = R.string.globalexpress_discount_coupon_info),
            color = textColor,
            textAlign = TextAlign.Center,
            style = Subtitle_2.copy(
                platformStyle = PlatformTextStyle(
                    includeFontPadding = false,
                ),
            ),
        )
    }
}

// Returns the pair (text color, background color) for the button state
private fun getButtonColor(isEnable: Boolean, isSelected: Boolean): Pair<Color, Color> = when {
    // Selection is checked first, so a selected button stays PrimaryBlue on White even when
    // isEnable is false, although Button still ignores clicks.
    isSelected -> {
        PrimaryBlue to White
    }

    // This branch is reached only for an unselected, disabled button.
    !isEnable -> {
        Gray300 to Gray150
    }

    else -> {
        Black to Gray250
    }
}

@Preview(showBackground = true)
@Composable
fun CouponInfoButtonPreview() {
    // With both flags false, this preview resolves to Gray300 text on a Gray150 background.
    GlobalExPressTheme {
        Surface {
            CouponInfoButton(
                isEnable = false,
                isSelected = false,
            ) {}
        }
    }
}
