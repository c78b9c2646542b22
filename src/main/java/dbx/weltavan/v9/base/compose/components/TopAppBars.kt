/*
 * Two Material top app bars with a centered title, an optional back arrow on the left and an
 * optional action on the right. WhiteTopAppBar always paints the bar and its icon boxes white;
 * TopAppBarWithColor paints them with a caller-supplied color. Each builds one 48x50 dp modifier
 * and shares it between the back-arrow box and the action box. A preview stacks several white bars
 * to compare title lengths with and without the back arrow.
 */
package dbx.weltavan.v9.base.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.gray850
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.primary
import dbx.weltavan.v9.base.compose.theme.white

/**
 * The back arrow is drawn only when showBack is true, and tapping it runs onBack, which does
 * nothing by default.
 */
@Composable
fun WhiteTopAppBar(
    title: String,
    elevation: Dp = 0.dp,
    showBack: Boolean,
    onBack: () -> Unit = {},
    content: (@Composable () -> Unit)? = null
) {
    // One modifier instance sizes both icon boxes, so they keep the same 48x50 dp footprint and a
    // white fill that matches the bar.
    val modifier = Modifier
        .size(48.dp, 50.dp)
        .background(color = white)
    // The title Text fills the slot's width and centers its text there, and the 20 dp end padding
    // moves that center 10 dp toward the start. The title always uses gray850 and h6.
    TopAppBar(
        title = {
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 20.dp),
                color = gray850,
                textAlign = TextAlign.Center,
                style = myTypography.h6
            )
        },
        navigationIcon = {
            if (showBack) {
                // When showBack is false the navigation slot lambda still exists but emits
                // nothing.
                Box(
                    modifier = modifier,
                    contentAlignment = Alignment.Center
                ) {
                    IconButton(onClick = onBack) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_arrow),
                            contentDescription = "back"
                        )
                    }
                }
            }
        },
        actions = {
            Box(
                modifier = modifier,
                contentAlignment = Alignment.Center
            ) {
                // The action Box is composed even when content is null, so an empty 48x50 dp area
                // always stays at the end of the bar.
                content?.invoke()
            }
        },
        backgroundColor = white,
        elevation = elevation
    )
}

/**
 * This matches WhiteTopAppBar, but backgroundColor, which defaults to white, fills the bar and
 * both icon boxes. The title stays gray850 whatever the background.
 */
@Composable
fun TopAppBarWithColor(
    backgroundColor: Color = white,
    title: String,
    elevation: Dp = 0.dp,
    showBack: Boolean,
    onBack: () -> Unit = {},
    content: (@Composable () -> Unit)? = null
) {
    // The icon boxes use the same color as the bar, so a non-white bar shows no separate patches
    // behind the arrow or the action.
    val modifier = Modifier
        .size(48.dp, 50.dp)
        .background(color = backgroundColor)
    TopAppBar(
        title = {
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 20.dp),
                color = gray850,
                textAlign = TextAlign.Center,
                style = myTypography.h6
            )
        },
        navigationIcon = {
            if (showBack) {
                Box(
                    modifier = modifier,
                    contentAlignment = Alignment.Center
                ) {
                    IconButton(onClick = onBack) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_arrow),
                            contentDescription = "back"
                        )
                    }
                }
            }
        },
        actions = {
            Box(
                modifier = modifier,
                contentAlignment = Alignment.Center
            ) {
                content?.invoke()
            }
        },
        backgroundColor = backgroundColor,
        elevation = elevation
    )
}

/**
 * These are design-time previews only; no state or callbacks are wired, so onBack keeps its empty
 * default.
 */
@Preview
@Composable
fun MyTopAppBarPreview() {
    Column(
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The first two bars both show the back arrow and differ only in title length by one
        // character, which allows comparing title centering.
        WhiteTopAppBar(
            title = "註冊會員",
            showBack = true,
            content = {
                Text(
                    text = "註冊",
                    color = primary,
                    style = myTypography.h6
                )
            }
        )
        WhiteTopAppBar(
            title = "註冊會",
            showBack = true,
            content = {
                Text(
                    text = "註冊",
                    color = primary,
                    style = myTypography.h6
                )
            }
        )
        // Without the back arrow the navigation slot is empty, and the title's centering can be
        // compared with the bars above.
        WhiteTopAppBar(
            title = "註冊",
            showBack = false,
            content = {
                Text(
                    text = "註冊",
                    color = primary,
                    style = myTypography.h6
                )
            }
        )
        // A title much longer than the space between the slots shows how the Text handles overflow
        // next to the fixed 48 dp action box.
        WhiteTopAppBar(
            title = "註冊會員註冊會員註冊會員註冊會員註冊會員註冊會員註冊會員",
            showBack = false,
            content = {
                Text(
                    text = "註冊",
                    color = primary,
                    style = myTypography.h6
                )
            }
        )
    }
}
