package dbx.weltavan.v9.payment.supplement.payment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.Black
import dbx.weltavan.v9.base.compose.theme.Gray600
import dbx.weltavan.v9.base.compose.theme.myTypography

// The location block lists pickup and drop-off points; each point is shown by an info row.

@Composable
fun LocationBlock(
    modifier: Modifier = Modifier,
    orderLabel: String?,
    pickupLabel: String?,
    dropOffLabel: String?,
    maxLines: Int = 1,
    isCanBuyTicket: Boolean
) {
    Column(modifier = modifier) {
        // A null orderLabel still renders an empty line with its top padding.
        Text(
            modifier = Modifier
                .padding(top = 12.dp),
            text = orderLabel.orEmpty(),
            color = Black,
            style = myTypography.subtitle1
        )
        // When a ticket cannot be bought, this row always shows, with "-" for a missing label.
        // When a ticket can be bought, the row is dropped if the label is null.
        if (!isCanBuyTicket || pickupLabel != null) {
            InfoContent(
                modifier = Modifier
                    .padding(top = 8.dp),
                title = stringResource(R.string.common_title_pick_on_point),
                content = pickupLabel ?: "-",
                maxLines = maxLines
            )
        }

        if (!isCanBuyTicket || dropOffLabel != null) {
            InfoContent(
                modifier = Modifier
                    .padding(top = 4.dp),
                title = stringResource(R.string.common_title_drop_off_point),
                content = dropOffLabel ?: "-",
                maxLines = maxLines
            )
        }
    }
}

@Composable
private fun InfoContent(
    modifier: Modifier = Modifier,
    title: String,
    content: String,
    maxLines: Int = 1
) {
    // Each line is 4/3 of the body2 font size, since this value is always divided by 3 where used.
    // For example, a 14 sp font gives 56 sp here and about 18.67 sp per line.
    val lineHeight = myTypography.body2.fontSize * 4
    Row(
        modifier = modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.Top
    ) {
        // Weights are relative, so title and content split the width about 34:66. The 4 dp padding
        // comes out of the content's share.
        Text(
            modifier = Modifier
                .weight(33.8f / 100),
            text = title,
            color = Gray600,
            style = myTypography.body2
        )
        // The minimum height is line height × maxLines, so the row keeps room for maxLines lines
        // even if the text is shorter.
        Text(
            modifier = Modifier
                .padding(start = 4.dp)
                .weight(64.9f / 100)
                .sizeIn(
                    // Reserve height for maxLines lines of text
                    minHeight = with(LocalDensity.current) {
                        (lineHeight / 3 * maxLines).toDp()
                    }
                ),
            text = content,
            color = Black,
            style = myTypography.body2,
            textAlign = TextAlign.End,
            lineHeight = lineHeight / 3
        )
    }
}
