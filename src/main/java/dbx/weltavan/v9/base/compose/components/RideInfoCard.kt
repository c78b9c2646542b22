/*
 * Renders a bordered card that shows a pick-up and a drop-off address side by side with a small
 * route graphic. RideInfoCard decides from the two addresses which rows to draw, then builds two
 * columns that must stay in step: a narrow left column of markers and a connector, and a right
 * column of titles and addresses. CircleDot draws the round markers and SegmentedDashedLine paints
 * the connector between them with plain rectangles. The marker column and text column use the same
 * show and hide conditions, so the markers line up with their rows.
 */
package dbx.weltavan.v9.base.compose.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.BorderStroke
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.gray250
import dbx.weltavan.v9.base.compose.theme.gray400
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.primaryBlue
import dbx.weltavan.v9.base.compose.theme.primaryOrange
import dbx.weltavan.v9.base.compose.theme.white

/**
 * Each section appears only when its address has visible text, so passing two null or blank
 * addresses still draws an empty bordered card with its padding. maxLines and overflow apply to
 * the address lines only; the titles always use the text's default line handling.
 */
@Composable
fun RideInfoCard(
    modifier: Modifier = Modifier,
    pickUpTitle: String = stringResource(R.string.common_title_pick_on_point),
    pickUpAddress: String? = null,
    dropOffTitle: String = stringResource(R.string.common_title_drop_off_point),
    dropOffAddress: String? = null,
    @DrawableRes pickUpIconRes: Int? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) {
    // isNullOrBlank means an address of only spaces hides its whole section, including its marker
    // and title.
    val hasPickup = !pickUpAddress.isNullOrBlank()
    val hasDropOff = !dropOffAddress.isNullOrBlank()
    // The icon needs a pick-up address as well, so an icon given without one is ignored and the
    // drop-off row keeps the narrower padding.
    val hasPickupIcon = hasPickup && pickUpIconRes != null

    Card(
        modifier = modifier
            .wrapContentWidth()
            .wrapContentHeight(),
        shape = RoundedCornerShape(12.dp),
        backgroundColor = white,
        border = BorderStroke(1.dp, gray250),
        elevation = 0.dp
    ) {
        // Padding and widths switch as a set on hasPickupIcon: 16/16 with a 21dp marker column, or
        // 8/12 with a 24dp column, which matches a CircleDot's 12dp dot plus 6dp padding on each
        // side.
        Row(
            modifier = Modifier
                .padding(
                    start = if (hasPickupIcon) 16.dp else 8.dp,
                    top = 8.dp,
                    end = if (hasPickupIcon) 16.dp else 12.dp,
                    bottom = 8.dp
                )
                .wrapContentHeight(align = Alignment.Top),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier
                    .width(width = if (hasPickupIcon) 21.dp else 24.dp)
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (hasPickup) {
                    if (hasPickupIcon) {
                        // hasPickupIcon already proves pickUpIconRes is non-null here, so
                        // requireNotNull only narrows the type and does not throw on this path.
                        Image(
                            painter = painterResource(id = requireNotNull(pickUpIconRes)),
                            contentDescription = null,
                            modifier = Modifier.size(
                                width = 21.dp,
                                height = 24.dp
                            )
                        )
                    } else {
                        CircleDot(primaryBlue)
                    }
                }
                // The connector is drawn only when both markers exist, so a single address shows a
                // lone marker with no line.
                if (hasPickup && hasDropOff) {
                    SegmentedDashedLine(height = 32.dp)
                }
                if (hasDropOff) {
                    CircleDot(primaryOrange)
                }
            }

            Column(
                modifier = Modifier
                    .padding(start = if (hasPickupIcon) 8.dp else 4.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(align = Alignment.Top),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The order here (pick-up, then divider, then drop-off) mirrors the marker column,
                // and each block uses the same condition as its marker.
                if (hasPickup) {
                    Text(
                        text = pickUpTitle,
                        color = primaryBlue,
                        style = myTypography.caption1
                    )
                    // hasPickup already ensures a non-blank value, so orEmpty only satisfies the
                    // nullable type and never yields an empty string here.
                    Text(
                        text = pickUpAddress.orEmpty(),
                        maxLines = maxLines,
                        overflow = overflow,
                        style = myTypography.body1
                    )
                }

                // The divider's 8dp vertical padding plus 1dp thickness spaces the two text blocks
                // while the 32dp connector spans the matching gap on the left.
                if (hasPickup && hasDropOff) {
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 0.dp, vertical = 8.dp),
                        color = gray250,
                        thickness = 1.dp,
                        startIndent = 0.dp
                    )
                }

                if (hasDropOff) {
                    Text(
                        text = dropOffTitle,
                        color = primaryOrange,
                        style = myTypography.caption1
                    )
                    Text(
                        text = dropOffAddress.orEmpty(),
                        maxLines = maxLines,
                        overflow = overflow,
                        style = myTypography.body1
                    )
                }
            }
        }
    }
}

/**
 * Draws a 12dp filled circle with a 4dp white centre, padded to a 24 by 24dp footprint.
 */
@Composable
private fun CircleDot(color: Color) {
    Box(
        modifier = Modifier
            .padding(6.dp)
            .size(12.dp)
            .background(color = color, shape = CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .size(4.dp)
                .background(color = white, shape = CircleShape)
        )
    }
}

/**
 * Paints a vertical strip of stacked coloured rectangles rather than a stroked dashed path, so
 * dash sizes are exact dp values.
 */
@Composable
private fun SegmentedDashedLine(
    modifier: Modifier = Modifier,
    height: Dp,
    width: Dp = 2.dp,
    spacing: Dp = 2.5.dp,
    dashLengths: List<Dp> = listOf(5.5.dp, 5.0.dp, 5.5.dp, 5.0.dp, 5.5.dp),
    endColor: Color = gray400,
    evenColor: Color = gray400,
    oddColor: Color = white,
) {
    Box(
        modifier = modifier
            .width(width)
            .height(height)
            .drawBehind {
                // With the defaults the list is 2.5, 5.5, 5.0, 5.5, 5.0, 5.5, 2.5dp, which totals
                // 31.5dp; in a 32dp box the last 0.5dp stays unpainted.
                val segments: List<Dp> = buildList {
                    add(spacing)
                    addAll(dashLengths)
                    add(spacing)
                }
                // y is the running top edge in pixels, so each rectangle starts where the previous
                // one ended.
                var y = 0f
                // First and last segments use endColor, the rest alternate by index parity
                segments.forEachIndexed { index, segmentHeight ->
                    val color = when {
                        index == 0 -> endColor
                        index ==
                            segments.lastIndex -> endColor
                        // Tracing the defaults through this branch gives gray, white, gray, white,
                        // gray, white, gray for indices 0 to 6. The 5.5dp pieces at odd indices
                        // are white and the 5.0dp pieces at even indices are gray, with 2.5dp gray
                        // caps at both ends.
                        index % 2 == 1 -> oddColor
                        else -> evenColor
                    }
                    // Each rectangle fills the full box width, which is width (2dp by default),
                    // and converts its dp height with the current density.
                    drawRect(
                        color = color,
                        topLeft = Offset(x = 0f, y = y),
                        size = Size(width = size.width, height = segmentHeight.toPx())
                    )
                    y += segmentHeight.toPx()
                }
            }
    )
}

/**
 * Both addresses and the icon are set, so this preview shows the icon layout with the connector
 * and divider.
 */
@Preview(showBackground = true, name = "RideInfoCard")
@Composable
fun RideInfoCardPreview() {
    MaterialTheme {
        RideInfoCard(
            modifier = Modifier
                .padding(8.dp),
            pickUpTitle = stringResource(R.string.common_title_pick_on_point),
            pickUpAddress = "1 Sample Road, Sample District",
            dropOffTitle = stringResource(R.string.common_title_drop_off_point),
            dropOffAddress = "2 Sample Road, Sample District",
            pickUpIconRes = R.drawable.pickup
        )
    }
}
