/*
 * Draws a horizontal rule broken in the middle by a label, with two dividers sharing the leftover
 * width equally on either side of the text. The row always fills the available width, and the
 * optional horizontal padding insets both lines from the edges. Line color, thickness and text
 * style have defaults, so only the text is required. The preview shows it inside the app theme.
 */
package dbx.weltavan.v9.base.compose.components

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.business.globalexpress.ui.theme.gray300
import com.business.globalexpress.ui.theme.gray400
import dbx.weltavan.v9.base.compose.theme.ComposeTheme

@SuppressLint("ModifierParameter")
@Composable
fun DividerWithText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = gray300,
    thickness: Dp = 1.dp,
    horizontalPadding: Dp = 0.dp,
    style: TextStyle = TextStyle(color = gray400, fontSize = 14.sp)
) {
    // Padding comes after fillMaxWidth, so it shrinks the space for the lines rather than widening
    // the row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both dividers use weight 1f, so they split whatever width the text and its 8dp side
        // padding leave. For example, in a 300dp row with 100dp of text, 300 − 116 = 184, so each
        // line gets 92dp.
        Divider(
            modifier = Modifier.weight(1f),
            color = color,
            thickness = thickness
        )
        // The text is measured before the weighted lines, so a longer label narrows both of them.
        Text(
            text = text,
            style = style,
            modifier = Modifier.padding(horizontal = 8.dp)
        )
        Divider(
            modifier = Modifier.weight(1f),
            color = color,
            thickness = thickness
        )
    }
}


@Preview(showBackground = true)
@Composable
fun DividerWithTextPreView() = ComposeTheme {
    Column(
        modifier = Modifier.padding(16.dp),
    ) {
        DividerWithText(text = "或繼續使用本地方式進行", horizontalPadding = 16.dp)

    }
}
