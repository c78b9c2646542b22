/*
 * AppBar draws a fixed-height row under the status bar with three slots: a left navigation button
 * or an equally wide spacer, a weighted centre holding the title or an empty spacer, and a right
 * button of the same width that shows an icon only when an action is given. Colours and icons come
 * from an AppBarStyle, which defaults to whatever LocalAppBarStyle provides, so one provider can
 * style every bar below it.
 */
package com.weltavan.compose.ui.components.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weltavan.compose.R
import com.weltavan.compose.ui.theme.green50
import com.weltavan.compose.ui.theme.H6
import com.weltavan.compose.ui.theme.primaryRed
import com.weltavan.compose.ui.theme.primaryYellow

/**
 * With a static composition local, providing a new style recomposes the whole subtree under the
 * provider, and AppBarStyle() is used when nothing is provided.
 */
val LocalAppBarStyle = staticCompositionLocalOf { AppBarStyle() }
@Composable
fun AppBar(
    modifier: Modifier = Modifier,
    onNavigationClick: (() -> Unit)? = null,
    onMoreActionClick: (() -> Unit)? = null,
    title: String? = null,
    style: AppBarStyle = LocalAppBarStyle.current
) {
    // statusBarsPadding comes before height in the modifier chain, so the total height is the
    // status bar inset plus 50dp, and the background fills only the 50dp area.
    val height = 50.dp
    // Both side slots use this width, so the weighted centre is centred in the row whatever the
    // side slots contain.
    val buttonWidth = 68.dp

    Row(
        modifier = modifier
            .statusBarsPadding()
            .height(height)
            .background(style.backgroundColor)
            .fillMaxWidth()
            .testTag("appBarRoot"),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Without a navigation callback, a spacer of the same width holds the left slot so the
        // title does not shift left.
        if ((onNavigationClick != null)) {
            IconButton(
                onClick = onNavigationClick,
                modifier = Modifier
                    .fillMaxHeight()
                    .width(buttonWidth)
            ) {
                // The test tag is the drawable's integer resource id as text, so tests can check
                // which icon the style supplied.
                Icon(
                    painter = painterResource(id = style.navigationIcon),
                    contentDescription = "back button",
                    modifier = Modifier
                        .size(24.dp)
                        .testTag(style.navigationIcon.toString()),
                    tint = style.iconTintColor
                )
            }
        } else {
            Spacer(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(buttonWidth)
                    .testTag("appBarLeftPlaceholder")
            )
        }

        // A null title still needs a weighted spacer, or the right button would sit next to the
        // left slot instead of at the end.
        when (title == null) {
            true -> {
                Spacer(modifier = Modifier.weight(1f))
            }

            else -> {
                // The text takes whatever the two 68dp slots leave; on a 360dp row that is 224dp,
                // or 208dp for the text itself after the 8dp padding on each side.
                Text(
                    text = title,
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 8.dp)
                        .testTag("appBarTitle"),
                    color = style.titleColor,
                    textAlign = TextAlign.Center,
                    style = H6
                )
            }
        }

        // The wrapper is rebuilt only when the callback changes, and it gives IconButton a
        // non-null onClick even when no action exists, in which case a click does nothing.
        val onMoreClick: () -> Unit = remember(onMoreActionClick) {
            {
                onMoreActionClick?.invoke()
            }
        }

        // The right container keeps its width even without an action so the title stays centered
        IconButton(
            onClick = onMoreClick,
            modifier = Modifier
                .fillMaxHeight()
                .width(buttonWidth)
                .testTag("appBarRightContainer")
        ) {
            // The button is always laid out, but the icon appears only when an action exists.
            if (onMoreActionClick != null) {
                Icon(
                    painter = painterResource(style.moreActionIcon),
                    contentDescription = "action button",
                    modifier = Modifier.size(24.dp),
                    tint = style.moreActionIconTintColor
                )
            }
        }
    }
}

/**
 * The preview stacks several bars 8dp apart, and the last one passes an explicit style instead of
 * the default.
 */
@Preview
@Composable
fun AppBarPreview() {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        AppBar(onNavigationClick = {}, title = "Title")
        AppBar(onNavigationClick = {}, onMoreActionClick = {}, title = "Title")
        AppBar(onNavigationClick = {}, onMoreActionClick = {}, title = "Title")
        AppBar(
            onNavigationClick = {},
            onMoreActionClick = {},
            title = "Title",
            style = AppBarStyle(
                green50,
                primaryRed,
                primaryYellow,
                primaryRed,
                R.drawable.compose_icon_chevron_left,
                R.drawable.compose_btn_rating_star
            )
        )
    }
}
