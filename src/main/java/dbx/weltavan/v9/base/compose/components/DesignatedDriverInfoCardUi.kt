/*
 * Renders a bordered card for one driver: a portrait, name, star rating and car number on the
 * left, and, when badges exist, a badge area pushed to the right edge. Tapping the left section
 * calls getDriverInfo, and tapping the badge area calls startDriverCertified. The badge area is
 * placed by hand rather than by weights. The outer row and the left section write their measured
 * widths into remembered state, and a spacer between them is sized from those widths. Those widths
 * stay zero until the first layout, so the spacer only gets its intended width on a later
 * composition that reads the updated values.
 */
package dbx.weltavan.v9.base.compose.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.gray250
import dbx.weltavan.v9.base.compose.theme.gray750
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.primaryOrange
import dbx.weltavan.v9.base.model.api_object.DriverDetailObj

/**
 * Every field of obj is read through a safe call, so a null obj still draws the card. With a null
 * obj the name and car number are left out, and the rating shows the text "null".
 */
@Composable
fun DesignatedDriverInfoCardUi(
    obj: DriverDetailObj?,
    startDriverCertified: () -> Unit,
    getDriverInfo: () -> Unit
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        shape = RoundedCornerShape(12.dp),
        border = BorderStroke(1.dp, gray250)
    ) {

        // Holds the current Density, so measured pixel sizes from onGloballyPositioned can be
        // turned into Dp for the width arithmetic below.
        val dp = LocalDensity.current
        // All three widths start at 0.dp and are only filled in after layout. Being remembered,
        // they survive recomposition.
        var screenWidth = remember { mutableStateOf(0.dp) }
        var leftSectionWidth = remember { mutableStateOf(0.dp) }
        var spaceWidth = remember { mutableStateOf(0.dp) }

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxSize()
                .onGloballyPositioned {
                    // Records the full width of the card's row after each placement. This is the
                    // total that the spacer calculation subtracts from.
                    screenWidth.value = with(dp) { it.size.width.toDp() }
                }
        ) {
            // The left section takes 62 percent of the row. Its click has no visual indication
            // because indication is null.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .fillMaxWidth(0.62F)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) {
                        getDriverInfo()
                    }
                    .onGloballyPositioned {
                        // Captures the left section's real width, which can differ from the 62
                        // percent share, so the spacer math uses what was actually laid out.
                        leftSectionWidth.value = with(dp) { it.size.width.toDp() }
                    }
            ) {
                // The portrait is loaded asynchronously from portraitData. RoundedCornerShape(50)
                // means 50 percent corners, so the 48dp square is clipped to a circle.
                Image(
                    painter = rememberAsyncImagePainter(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(obj?.portraitData)
                            .allowHardware(false) // 禁用硬體加速
                            .build()
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(
                            start = 12.dp,
                            top = 8.dp,
                            bottom = 8.dp
                        )
                        .size(48.dp)
                        .clip(RoundedCornerShape(50))
                )
                Column(
                    Modifier.padding(
                        top = 10.dp
                    )
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The name Text is emitted only when a name is present. Without it, the
                        // star icon shifts left to the start of the row.
                        obj?.name?.let {
                            Text(
                                text = it,
                                modifier = Modifier.padding(start = 8.dp),
                                fontWeight = FontWeight.Black,
                                style = myTypography.subtitle1
                            )
                        }
                        Image(
                            painter = painterResource(id = R.drawable.ic_grade_star_orange),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(
                                    start = 8.dp
                                )
                                .size(16.dp)
                                .layout { measurable, constraints ->
                                    val placeable = measurable.measure(constraints)
                                    layout(placeable.width, placeable.height) {
                                        // Placing at -1dp raises the star by one dp but keeps its
                                        // measured size. This nudges it visually without changing
                                        // how the row aligns or sizes its children.
                                        placeable.place(0.dp.roundToPx(), -1.dp.roundToPx())
                                    }
                                },
                        )
                        // The rating comes from toString on a nullable value, so a missing obj or
                        // stars value shows as "null". Like the star, the text is raised by one
                        // dp.
                        Text(
                            text = obj?.stars.toString(),
                            modifier = Modifier
                                .padding(start = 4.dp)
                                .layout { measurable, constraints ->
                                    val placeable = measurable.measure(constraints)
                                    layout(placeable.width, placeable.height) {
                                        placeable.place(0.dp.roundToPx(), -1.dp.roundToPx())
                                    }
                                },
                            color = primaryOrange,
                            style = myTypography.body2
                        )

                    }
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                        modifier = Modifier.padding(start = 8.dp, top = 4.dp)
                    ) {
                        // The label and the car number are two adjacent Texts with no padding
                        // between them, so any gap must come from the string resource itself.
                        Text(
                            text = stringResource(id = R.string.common_title_car_no),
                            color = gray750,
                            style = myTypography.body2
                        )
                        obj?.carNo?.let {
                            Text(
                                text = it,
                                color = gray750,
                                style = myTypography.body2
                            )
                        }
                    }
                }
            }
            // The badge area and its spacer appear only for a non-null, non-empty badge list.
            // Otherwise the left section is the row's only content.
            obj?.agentBadge?.let { agentBadge ->
                if (agentBadge.isNotEmpty()) {
                    // The badge area width is derived from the badge count by
                    // calculateCertificationViewWidth, so it grows with more badges.
                    val certificationSectionWidth =
                        calculateCertificationViewWidth(agentBadge.size)
                    // Example: a 400dp row, a 248dp left section and an 80dp badge area give a
                    // 72dp spacer, so the badge area ends exactly at the row's right edge. On the
                    // first composition both measured widths are still zero.
                    spaceWidth.value =
                        screenWidth.value - leftSectionWidth.value - certificationSectionWidth
                    Spacer(modifier = Modifier.width(spaceWidth.value))

                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                        modifier = Modifier.width(certificationSectionWidth)
                    ) {
                        // The Box fills the fixed-width badge area and aligns its content
                        // CenterEnd, so the badges hug the right edge. A tap anywhere in the area
                        // calls startDriverCertified, with no indication.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                ) {
                                    startDriverCertified()
                                },
                            contentAlignment = Alignment.CenterEnd
                        ) {
                            CarCertifiedImage(agentBadge)
                        }
                    }
                }
            }
        }
    }
}
