/*
 * Draws a title with a 4 dp vertical colour bar on its left. The bar and text colours come from a
 * TitleTextWithBadgeStyle, which defaults to the one LocalTitleTextWithBadgeStyle provides. The
 * row's intrinsic height lets the bar stretch exactly to the text's height.
 */
package com.weltavan.compose.ui.components.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weltavan.compose.ui.theme.H6

/**
 * Without a provider, a default-constructed style is used; as a static local, changing the
 * provided value recomposes the whole subtree under the provider.
 */
val LocalTitleTextWithBadgeStyle =
    staticCompositionLocalOf {
        TitleTextWithBadgeStyle()
    }

@Composable
fun TitleTextWithBadge(
    modifier: Modifier = Modifier,
    titleText: String,
    style: TitleTextWithBadgeStyle = LocalTitleTextWithBadgeStyle.current
) {
    // IntrinsicSize.Min fixes the row height from its children before measuring, so the Divider's
    // fillMaxHeight matches the text rather than the available space.
    Row(
        modifier = modifier.height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Divider(
            modifier = Modifier
                .fillMaxHeight()
                .width(4.dp),
            color = style.badgeColor,
        )

        // Typography is always H6; only the colour comes from the style.
        Text(
            text = titleText,
            modifier = Modifier.padding(start = 12.dp),
            color = style.textColor,
            style = H6
        )
    }
}

/**
 * Shows the default style, since no style or provider is given.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
fun TitleTextWithBadgePreview() {
    Surface {
        TitleTextWithBadge(
            titleText = "確認行程",
        )
    }
}
