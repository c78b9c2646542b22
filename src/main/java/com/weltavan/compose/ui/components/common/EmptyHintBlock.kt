/*
 * Draws a centered empty-state block: an image, then a title, then a body line, stacked with fixed
 * top gaps. Text colors come from an EmptyHintBlockStyle, passed directly or provided to a subtree
 * through LocalEmptyHintBlockStyle.
 */
package com.weltavan.compose.ui.components.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.weltavan.compose.R
import com.weltavan.compose.ui.theme.body_2
import com.weltavan.compose.ui.theme.subtitle_1

/**
 * This is a static local, so providing a new style recomposes the whole providing subtree. Without
 * a provider, it falls back to the style's default colors.
 */
val LocalEmptyHintBlockStyle = staticCompositionLocalOf { EmptyHintBlockStyle() }

@Composable
fun EmptyHintBlock(
    modifier: Modifier = Modifier,
    imageRes: Int = R.drawable.compose_img_no_coupon,
    title: String,
    content: String,
    style: EmptyHintBlockStyle = LocalEmptyHintBlockStyle.current
) {
    // fillMaxWidth is chained after the caller's modifier, so the block always spans the available
    // width and its children center within it.
    Column(modifier = modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Image(
            modifier = Modifier.padding(top = 24.dp),
            painter = painterResource(id = imageRes),
            contentDescription = ""
        )
        // The style sets only the color here; the typography stays fixed to subtitle_1.
        Text(
            modifier = Modifier.padding(top = 12.dp), text = title,
            color = style.titleTextColor,
            style = subtitle_1
        )
        Text(
            modifier = Modifier.padding(top = 4.dp), text = content,
            color = style.contentTextColor,
            style = body_2,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun EmptyHintBlockPreview() {
    Surface {
        EmptyHintBlock(
            imageRes = R.drawable.compose_img_no_coupon,
            title = "目前沒有優惠券",
            content = "有優惠券時會更新資訊唷！",
        )
    }
}
