/*
 * Draws a clickable, single-line tip banner whose background, icon and text colour come from a
 * QuickTipsType level. The level is mapped to a colour triple on each composition, then a rounded
 * Row lays out a fixed-size icon followed by the text. Clicks call onClick with no visual
 * feedback, and a preview stacks one banner for every level.
 */
package dbx.weltavan.v9.base.compose.components.commonComponents

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.base.compose.theme.blue50
import dbx.weltavan.v9.base.compose.theme.gray150
import dbx.weltavan.v9.base.compose.theme.orange50
import dbx.weltavan.v9.base.compose.theme.primaryBlue
import dbx.weltavan.v9.base.compose.theme.primaryOrange
import dbx.weltavan.v9.base.compose.theme.primaryRed
import dbx.weltavan.v9.base.compose.theme.red50
import dbx.weltavan.v9.base.compose.theme.myTypography

@Composable
fun QuickTips(
    modifier: Modifier = Modifier,
    type: QuickTipsType = QuickTipsType.MILD,
    text: String,
    onClick: () -> Unit
) {
    // Background color, icon and content color for each tip level
    val (bgTipsColor, icTips, contentColor) = when (type) {
        // The when has no else branch, so a new QuickTipsType entry will not compile until it is
        // given its own triple here.
        QuickTipsType.MILD -> Triple(
            gray150,
            R.drawable.ic_tips_black,
            black
        )

        QuickTipsType.SUGGESTION -> Triple(
            blue50,
            R.drawable.ic_tips,
            primaryBlue
        )

        QuickTipsType.MODERATE -> Triple(
            orange50,
            R.drawable.ic_tips_orange,
            primaryOrange
        )

        QuickTipsType.STRONG -> Triple(
            red50,
            R.drawable.ic_tips_red,
            primaryRed
        )
    }
    // Remembered so the same source survives recomposition; paired with indication = null below,
    // the banner shows no ripple or pressed state.
    val interactionSource = remember { MutableInteractionSource() }
    // Background and clickable are applied before padding, so the padded margin is both coloured
    // and tappable.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
        modifier = modifier
            .fillMaxWidth()
            .background(bgTipsColor, shape = RoundedCornerShape(8.dp))
            .clickable(interactionSource = interactionSource, indication = null) { onClick() }
            .padding(horizontal = 8.dp, vertical = 4.dp)
    ) {
        // Tint is Unspecified so the drawable keeps its own colours, which means the level's
        // colour comes from picking a separate drawable, not from contentColor. A null description
        // marks the icon as decorative.
        Icon(
            painter = painterResource(icTips),
            modifier = Modifier.size(16.dp),
            contentDescription = null,
            tint = Color.Unspecified
        )
        Spacer(modifier = Modifier.width(2.dp))
        // With softWrap off and maxLines set to 1, long text stays on one line and is cut with an
        // ellipsis at the Row's width.
        Text(
            text = text,
            color = contentColor,
            style = myTypography.caption1,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1
        )
    }
}

/**
 * Shows one banner per QuickTipsType entry, in declaration order.
 */
@Preview
@Composable
fun QuickTipsPreView() {
    MaterialTheme {
        Column {
            QuickTipsType.entries.forEach { type ->
                QuickTips(
                    type = type,
                    text = "Quick tips",
                    onClick = {}
                )
            }
        }
    }
}
