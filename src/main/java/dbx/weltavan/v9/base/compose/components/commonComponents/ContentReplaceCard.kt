/*
 * Draws a fixed-height, full-width tappable card with a leading icon slot, a title with an
 * optional subtitle, and a trailing label with a chevron. The mode chooses whether the leading
 * slot shows a drawable or a filled circle holding one letter, which the private LetterIcon helper
 * draws. The previews render both modes, each with and without a subtitle.
 */
package dbx.weltavan.v9.base.compose.components.commonComponents

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.base.compose.theme.gray250
import dbx.weltavan.v9.base.compose.theme.gray700
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.primaryBlue
import dbx.weltavan.v9.base.compose.theme.white

@Composable
fun ContentReplaceCard(
    title: String,
    subtitle: String? = null,
    modifier: Modifier = Modifier,
    mode: ContentReplaceCardMode = ContentReplaceCardMode.Basic,
    @DrawableRes iconRes: Int? = null,
    letter: String? = null,
    cornerRadius: Dp = 12.dp,
    onClick: () -> Unit = {}
) {
    // One shape object feeds both background and border, so the fill and the outline share the
    // same corners.
    val shape = RoundedCornerShape(cornerRadius)
    // Remembered so the same interaction source survives recomposition; with indication set to
    // null, tapping shows no ripple.
    val source = remember { MutableInteractionSource() }

    // Modifiers apply in order: the caller's modifier first, then width, height, fill and border.
    // Padding comes before clickable, so only the area inside the 12dp inset responds to taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(70.dp)
            .background(white, shape)
            .border(1.dp, gray250, shape)
            .padding(horizontal = 12.dp, vertical = 12.dp)
            .clickable(
                interactionSource = source,
                indication = null,
                onClick = onClick
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // 左側圖示
        Box(
            modifier = Modifier
                .size(24.dp)
                .alpha(1f),
            contentAlignment = Alignment.Center
        ) {
            // The 24dp box is laid out even when nothing is drawn in it, so the text column starts
            // at the same x in every mode.
            when (mode) {
                ContentReplaceCardMode.Basic -> {
                    // Zero is never a valid Android resource id, so it is treated like null and
                    // the slot stays blank rather than calling painterResource.
                    if (iconRes != null && iconRes != 0) {
                        Image(
                            painter = painterResource(id = iconRes),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            contentScale = ContentScale.Fit
                        )
                    }
                }
                ContentReplaceCardMode.BasicLetterIcon -> {
                    // A null letter becomes an empty string, so the coloured circle still appears
                    // with no text.
                    LetterIcon(
                        letter = letter ?: "",
                        modifier = Modifier.size(24.dp),
                    )
                }
            }
        }

        // 中間文字
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 12.dp, end = 12.dp),
            verticalArrangement = Arrangement.spacedBy(0.dp)
        ) {
            // The column's weight of 1f gives the text all space left between the icon and the
            // trailing label, so a long title is cut with an ellipsis instead of pushing the label
            // off the card.
            Text(
                text = title,
                color = black,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = myTypography.body1
            )
            // A null subtitle removes the second line, and the Row centres the lone title
            // vertically. An empty string still produces a line.
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    color = gray700,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = myTypography.body3
                )
            }
        }

        // 右側「更換」
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "更換",
                color = black,
                maxLines = 1,
                style = myTypography.body3
            )
            // Color.Unspecified leaves the drawable's own colours untouched instead of tinting it.
            Icon(
                painter = painterResource(id = R.drawable.icon_chevron_black_right),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = Color.Unspecified
            )
        }
    }
}

/**
 * Fills the given modifier's bounds with a rounded background and centres the first character of
 * the letter string on it.
 */
@Composable
private fun LetterIcon(
    letter: String,
    modifier: Modifier = Modifier,
    background: Color = primaryBlue,
    color: Color = white
) {
    // The 999dp radius exceeds half of any small size, so a square 24dp box becomes a full circle.
    Box(
        modifier = modifier
            .background(background, RoundedCornerShape(999.dp)),
        contentAlignment = Alignment.Center
    ) {
        // take(1) keeps only the first character, e.g. "Dx" shows "D", and an empty string shows
        // nothing.
        Text(
            text = letter.take(1),
            color = color,
            overflow = TextOverflow.Clip,
            maxLines = 1,
            style = myTypography.body2
        )
    }
}
/**
 * Shows Basic mode with the same system drawable, once with a subtitle and once without, to
 * compare the one-line and two-line layouts.
 */
@Preview(showBackground = true, name = "ContentReplaceCard / Basic")
@Composable
private fun PreviewContentReplaceCard_Basic() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        ContentReplaceCard(
            title = "標題",
            subtitle = "輔助說明 (可無)",
            mode = ContentReplaceCardMode.Basic,
            iconRes = android.R.drawable.ic_menu_gallery,
            onClick = {}
        )

        ContentReplaceCard(
            title = "標題",
            subtitle = null,
            mode = ContentReplaceCardMode.Basic,
            iconRes = android.R.drawable.ic_menu_gallery,
            onClick = {}
        )
    }
}
/**
 * Shows letter mode. The second card has a long title to exercise ellipsis and uses a non-Latin
 * letter in the circle.
 */
@Preview(showBackground = true, name = "ContentReplaceCard / BasicLetterIcon")
@Composable
private fun PreviewContentReplaceCard_LetterIcon() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        ContentReplaceCard(
            title = "標題",
            subtitle = "輔助說明 (可無)",
            mode = ContentReplaceCardMode.BasicLetterIcon,
            letter = "D",
            onClick = {}
        )

        ContentReplaceCard(
            title = "戴 標題很長以測試 Ellipsis 效果",
            subtitle = null,
            mode = ContentReplaceCardMode.BasicLetterIcon,
            letter = "戴",
            onClick = {}
        )
    }
}
