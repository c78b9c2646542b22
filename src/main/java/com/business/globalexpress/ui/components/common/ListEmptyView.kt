/*
 * Shows a centered placeholder for an empty list: an image above a title and a subtitle, all
 * looked up from resource IDs. A themed preview renders it with sample resources. The title and
 * subtitle use fixed theme colors and text styles, with 12 dp and 4 dp of top spacing.
 */
package com.business.globalexpress.ui.components.common

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.business.globalexpress.R
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.ui.theme.body_2
import com.business.globalexpress.ui.theme.gray500
import com.business.globalexpress.ui.theme.gray750
import com.business.globalexpress.ui.theme.subtitle_1

@Composable
fun ListEmptyView(
    modifier: Modifier = Modifier,
    @DrawableRes image: Int,
    @StringRes title: Int,
    @StringRes subtitle: Int,
    align: TextAlign? = null,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image is treated as decorative, so contentDescription is null and screen readers
        // skip it.
        Image(
            painter = painterResource(id = image),
            contentDescription = null
        )
        Text(
            text = stringResource(id = title),
            modifier = Modifier.padding(top = 12.dp),
            color = gray750,
            style = subtitle_1
        )
        // Only the subtitle takes the align argument. When align is null, the Text default
        // alignment applies, and the title always keeps its default alignment.
        Text(
            text = stringResource(id = subtitle),
            modifier = Modifier.padding(top = 4.dp),
            color = gray500,
            style = body_2,
            textAlign = align
        )
    }
}

@Composable
@Preview
fun ListEmptyViewPreview() {
    GlobalExPressTheme {
        // Wrapping the view in GlobalExPressTheme lets the design-time preview pick up the app's
        // theme.
        ListEmptyView(
            image = R.drawable.ic_global_orange,
            title = R.string.coo_sure,
            subtitle = R.string.go_if_continues
        )
    }
}
