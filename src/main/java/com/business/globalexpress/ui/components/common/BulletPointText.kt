/*
 * Shows text prefixed with a bullet character and a space, in the caller's style but with a
 * hanging indent, so wrapped lines start further right than the bullet.
 */
package com.business.globalexpress.ui.components.common

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import com.business.globalexpress.ui.theme.GlobalExPressTheme

@Composable
fun BulletPointText(
    modifier: Modifier = Modifier,
    text: String,
    textStyle: TextStyle,
    color: Color
) {
    val textWithBullet = buildAnnotatedString {
        append("\u2022 $text")
    }

    Text(
        text = textWithBullet,
        modifier = modifier,
        color = color,
        style = textStyle.copy(
            textIndent = TextIndent(
                firstLine = 0.sp,
                restLine = 8.sp
            )
        )
    )
}

@Preview
@Composable
fun BulletPointTextPreview() {
    GlobalExPressTheme {
        BulletPointText(
            text = "商品名稱包含任一退役物品或服務",
            textStyle = MaterialTheme.typography.body2,
            color = Color.White
        )
    }
}
