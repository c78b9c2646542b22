/*
 * Shows a caption title followed by a boxed one-line time readout in mm:ss form. The readout text
 * comes from a ready string, else a second count, else zero. All colors come from a
 * CounterBlockStyle that defaults to whatever LocalCounterBlockStyle provides.
 */
package com.weltavan.compose.ui.components.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weltavan.compose.ui.theme.caption_1
import com.weltavan.compose.ui.theme.H7

@Composable
fun CounterBlock(
    modifier: Modifier = Modifier,
    timeString: String? = null,
    seconds: Int? = null,
    titleString: String,
    style: CounterBlockStyle = LocalCounterBlockStyle.current
) {
    // A given timeString wins even when seconds is also set, and with both null the readout is
    // 00:00.
    val standardStr = timeString ?: seconds?.secondToString() ?: 0.secondToString()
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = titleString,
            modifier = Modifier.padding(end = 8.dp),
            color = style.titleColor,
            style = caption_1
        )
        Surface(
            color = style.backgroundColor
        ) {
            Text(
                text = standardStr,
                modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                color = style.textColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = H7
            )
        }
    }
}

/**
 * Static local: a parent can provide another style, and changing it recomposes the whole provided
 * subtree.
 */
val LocalCounterBlockStyle = staticCompositionLocalOf { CounterBlockStyle() }

@Preview(showBackground = true)
@Composable
fun WaitCounterPreview() {
    Surface {
        CounterBlock(
            seconds = 214,
            titleString = "等候車輛"
        )
    }
}

/**
 * Minutes are not wrapped into hours, so 3600 gives 60:00, while the preview's 214 seconds give 3
 * and 34, shown as 03:34.
 */
private fun Int.secondToString(): String {
    val sec = this % 60
    val min = this / 60
    return String.format("%02d:%02d", min, sec)
}
