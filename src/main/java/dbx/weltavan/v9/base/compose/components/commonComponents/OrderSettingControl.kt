/*
 * Renders a tappable order setting row: a 24dp leading icon, then a column with a one-line title,
 * an optional forward arrow, and a one-line content line colored by OrderSettingControlType. The
 * icon is loaded from iconUrl through Coil with SVG decoding when the URL is non-blank, and
 * otherwise comes from the drawable iconRes. Tapping calls onClick with no visual feedback, and
 * only while showArrow is true. A preview renders one sample inside MaterialTheme.
 */
package dbx.weltavan.v9.base.compose.components.commonComponents

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.gray600
import dbx.weltavan.v9.base.compose.theme.gray750
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.primaryOrange
import dbx.weltavan.v9.base.compose.theme.primaryRed

/**
 * Callers must supply title, content and onClick. iconUrl wins over iconRes whenever it holds any
 * non-whitespace text, so a URL of only spaces falls back to the drawable.
 */
@Composable
fun OrderSettingControl(
    modifier: Modifier = Modifier,
    type: OrderSettingControlType = OrderSettingControlType.DEFAULT,
    iconUrl: String = "",
    @DrawableRes iconRes: Int = R.drawable.icon_default,
    title: String,
    content: String,
    onClick: () -> Unit,
    showArrow: Boolean = true
) {
    // Only the content line uses this color, while the title stays gray750 for every type; for
    // example, ERROR turns just the content text primaryRed.
    val contentColor: Color = when (type) {
        OrderSettingControlType.DEFAULT -> gray600
        OrderSettingControlType.POSITIVE -> primaryOrange
        OrderSettingControlType.ERROR -> primaryRed
    }

    // The interaction source is remembered so it survives recomposition. With indication set to
    // null, a press shows no ripple or highlight.
    val source = remember { MutableInteractionSource() }
    // Clicks are only enabled while the forward arrow is shown
    val clickableModifier = modifier.clickable(interactionSource = source,
        indication = null,
        enabled = showArrow,
        onClick = onClick
    )

    Row(
        modifier = clickableModifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (iconUrl.isNotBlank()) {
            val context = LocalContext.current
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(iconUrl)
                    .decoderFactory(SvgDecoder.Factory())
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                contentScale = ContentScale.Fit
            )
        } else {
            // Color.Unspecified keeps the drawable's own colors instead of applying the default
            // content tint.
            Icon(
                modifier = Modifier.size(24.dp),
                painter = painterResource(id = iconRes),
                contentDescription = null,
                tint = Color.Unspecified
            )
        }
        Spacer(modifier = Modifier.width(4.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A weight with fill false lets the title shrink and ellipsize when space runs
                // out, so the arrow stays visible, yet the title takes no more width than its text
                // needs.
                Text(
                    modifier = Modifier.weight(fill = false, weight = 1f),
                    text = title,
                    color = gray750,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = myTypography.subtitle1
                )
                Spacer(modifier = Modifier.width(4.dp))
                if (showArrow) {
                    Icon(
                        modifier = Modifier.size(16.dp),
                        painter = painterResource(R.drawable.ic_btn_forward_black),
                        contentDescription = null,
                    )
                }
            }
            // The content line sits below the title and arrow row and is clipped to one line with
            // an ellipsis.
            Text(
                text = content,
                color = contentColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = myTypography.body3
            )
        }
    }
}

/**
 * Uses the default type and drawable, so the content shows in gray600.
 */
@Preview(name = "OrderSettingControlPreView")
@Composable
fun OrderSettingControlPreView() {
    MaterialTheme {
        OrderSettingControl(
            title = "Lograg",
            content = "CRW",
            onClick = {},
            showArrow = true
        )
    }
}
