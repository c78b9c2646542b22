/*
 * Builds a scrollable airport-ride description screen with two sections, a drop-off section and a
 * pick-up section. The public entry point turns four minute counts into display strings through
 * TimeUtil. It then wraps a Scaffold that has a back-enabled top bar and passes those strings,
 * plus the caller's service-area text, to the body. The body stacks a title block and a content
 * block for each section, with dividers between them. Both content blocks are built from shared
 * private helpers (headings, plain lines, dotted bullets) and a numbered cancellation list. All
 * visible text except the times and service area comes from string resources.
 */
package dbx.weltavan.v9.airport

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.WhiteTopAppBar
import dbx.weltavan.v9.base.compose.theme.body_2
import dbx.weltavan.v9.base.compose.theme.gray150
import dbx.weltavan.v9.base.compose.theme.gray750
import dbx.weltavan.v9.base.compose.theme.h5_bold
import dbx.weltavan.v9.base.compose.theme.primaryBlue
import dbx.weltavan.v9.base.compose.theme.subtitle_2_bold
import dbx.weltavan.v9.base.util.TimeUtil

/**
 * The caller's modifier goes to the body inside the Scaffold, not to the outer Box, so it never
 * affects the top bar or the status-bar inset, and onBack is passed straight to the top bar's back
 * button.
 */
@Composable
fun AirportDescriptionScreen(
    serviceAreaText: String,
    modifier: Modifier = Modifier,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // Each value is recomputed on every recomposition because nothing is remembered. Both maximums
    // come from the same minute count, so the two title blocks show the same upper bound.
    val inboundMinTime = TimeUtil.getMinuteToTimeString(30, context)
    val inboundMaxTime = TimeUtil.getMinuteToTimeString(64800, context)
    val outboundMinTime = TimeUtil.getMinuteToTimeString(4320, context)
    val outboundMaxTime = TimeUtil.getMinuteToTimeString(64800, context)

    // statusBarsPadding on the enclosing Box keeps the whole Scaffold, top bar included, below the
    // system status bar.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
    ) {
        Scaffold(
            topBar = {
                WhiteTopAppBar(
                    title = stringResource(R.string.airport_taxi_description_topBar_title),
                    showBack = true,
                    onBack = onBack
                )
            }
        ) {
            // verticalScroll comes before padding(it) in the chain, so the Scaffold's inner
            // padding sits inside the scrolling content and scrolls away with it rather than
            // staying fixed around the viewport.
            AirportDescriptionScreenBody(
                inboundMinTime = inboundMinTime,
                inboundMaxTime = inboundMaxTime,
                outboundMinTime = outboundMinTime,
                outboundMaxTime = outboundMaxTime,
                serviceAreaText = serviceAreaText,
                modifier = modifier
                    .verticalScroll(rememberScrollState())
                    .padding(it)
            )
        }
    }
}

/**
 * The section order is the drop-off title, a 1dp divider, the drop-off content, an 8dp divider as
 * the gap between sections, the pick-up title, a 1dp divider and the pick-up content, with 24dp of
 * space after the last block.
 */
@Composable
private fun AirportDescriptionScreenBody(
    inboundMinTime: String,
    inboundMaxTime: String,
    outboundMinTime: String,
    outboundMaxTime: String,
    serviceAreaText: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .padding(bottom = 24.dp)
    ) {
        TitleBlock(
            title = R.string.airport_taxi_manual_drop_off,
            img = R.drawable.img_airport_instant,
            minTime = inboundMinTime,
            maxTime = inboundMaxTime
        )

        Divider(modifier = Modifier.height(1.dp), color = gray150)

        InstantContentBlock()

        Divider(modifier = Modifier.height(8.dp), color = gray150)

        TitleBlock(
            title = R.string.airport_taxi_manual_pick_up,
            img = R.drawable.img_airport_appointment,
            minTime = outboundMinTime,
            maxTime = outboundMaxTime
        )

        Divider(modifier = Modifier.height(1.dp), color = gray150)

        AppointmentContentBlock(serviceAreaText = serviceAreaText)
    }
}

/**
 * Each group is a heading followed by dotted bullet lines. The cancellation group mixes one bullet
 * with the numbered list that follows it.
 */
@Composable
private fun InstantContentBlock(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 24.dp, end = 16.dp, bottom = 24.dp)
    ) {
        UpperText(text = stringResource(R.string.airport_taxi_manual_service_area_taiwan))
        LowerTextWithDot(text = stringResource(R.string.airport_taxi_manual_taxi_arrived_airport))
        LowerTextWithDot(text = stringResource(R.string.airport_taxi_manual_airport_shuttle_limit_taoyuan))

        UpperText(text = stringResource(R.string.airport_taxi_manual_fares))
        LowerTextWithDot(text = stringResource(R.string.airport_taxi_manual_taxi_follow_law))
        LowerTextWithDot(text = stringResource(R.string.airport_taxi_manual_airport_shuttle_by_time_location))

        UpperText(text = stringResource(R.string.airport_taxi_manual_vehicle_limit))
        LowerTextWithDot(text = stringResource(R.string.airport_taxi_manual_taxi_maximum_6_passengers_luggage))
        LowerTextWithDot(text = stringResource(R.string.airport_taxi_manual_airport_vehicles_maximum_6_passengers_and_6_8_luggage))

        UpperText(text = stringResource(R.string.airport_taxi_value_added_service_title))
        LowerTextWithDot(text = stringResource(R.string.airport_taxi_manual_airport_shuttle_safe_seat))

        UpperText(text = stringResource(R.string.airport_taxi_manual_cancel_policy))
        LowerTextWithDot(text = stringResource(R.string.airport_taxi_manual_airport_shuttle))
        // The 21dp start padding equals the bullet width in LowerTextWithDot (9dp + 3dp + 9dp), so
        // the list numbers start where the bullet text starts.
        CancelPolicyList(modifier = Modifier.padding(start = 21.dp))
    }
}

/**
 * Uses the same headings as the drop-off block but plain LowerText lines without bullets. It also
 * takes the service-area line from the caller instead of a resource, and adds a waiting-notice
 * group. Its cancellation list is not indented and gets only a 4dp top gap.
 */
@Composable
private fun AppointmentContentBlock(
    serviceAreaText: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 24.dp, end = 16.dp, bottom = 24.dp)
    ) {
        UpperText(text = stringResource(R.string.airport_taxi_manual_service_area))
        LowerText(text = serviceAreaText)

        UpperText(text = stringResource(R.string.airport_taxi_manual_fares))
        LowerText(text = stringResource(R.string.airport_taxi_manual_follow_time_location_and_type_fixed_price))

        UpperText(text = stringResource(R.string.airport_taxi_manual_vehicle_limit))
        LowerText(text = stringResource(R.string.airport_taxi_manual_maximum_6_passengers_and_6_8_luggage))

        UpperText(text = stringResource(R.string.airport_taxi_value_added_service_title))
        LowerText(text = stringResource(R.string.airport_taxi_manual_add_service_by_price))

        UpperText(text = stringResource(R.string.airport_taxi_manual_waiting_notice))
        LowerText(text = stringResource(R.string.airport_taxi_manual_follow_actual_arrival_time_free_waiting))

        UpperText(text = stringResource(R.string.airport_taxi_manual_cancel_policy))
        CancelPolicyList(modifier = Modifier.padding(top = 4.dp))
    }
}

/**
 * The 16dp top padding creates the space between groups. It takes no modifier, so callers cannot
 * change it.
 */
@Composable
private fun UpperText(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .padding(top = 16.dp),
        style = subtitle_2_bold
    )
}

/**
 * The modifier parameter lets CancelPolicyList set a fixed width or a weight on each part of a
 * row. The 4dp top padding is appended after whatever the caller passes in.
 */
@Composable
private fun LowerText(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier
            .padding(top = 4.dp),
        color = gray750,
        style = body_2
    )
}

/**
 * The Row uses default top alignment, so the dot sits 9dp below the top of the row beside the
 * first line of wrapped text, not centred on the whole paragraph.
 */
@Composable
private fun LowerTextWithDot(text: String) {
    Row(
        modifier = Modifier.padding(top = 4.dp)
    ) {
        Box(
            modifier = Modifier
                .padding(9.dp)
                .size(3.dp)
                .background(color = gray750, shape = CircleShape)
        )

        Text(
            text = text,
            color = gray750,
            style = body_2
        )
    }
}

/**
 * The 120dp end padding on the text column keeps the title and times clear of the image anchored
 * at BottomEnd of the same Box. The Box takes the size of its larger child, so a tall image can
 * make the block taller than the text.
 */
@Composable
private fun TitleBlock(
    modifier: Modifier = Modifier,
    @StringRes title: Int,
    @DrawableRes img: Int,
    minTime: String,
    maxTime: String
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
    ) {
        Column(
            modifier = Modifier.padding(top = 26.dp, end = 120.dp, bottom = 26.dp),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The Divider serves as a 4dp by 28dp vertical accent bar. Together with the 20dp
                // start padding on the title, it puts the title text 24dp from the edge, the same
                // as the time line below and the content blocks.
                Divider(
                    modifier = Modifier
                        .width(4.dp)
                        .height(28.dp),
                    color = primaryBlue
                )

                Text(
                    text = stringResource(title),
                    modifier = Modifier.padding(start = 20.dp),
                    style = h5_bold
                )
            }

            // The resource receives three format arguments in the order min, max, max, so the
            // format string's placeholders must match that order and count.
            Text(
                text = stringResource(
                    R.string.airport_taxi_available_time_frame_new_version,
                    minTime,
                    maxTime,
                    maxTime
                ),
                modifier = Modifier.padding(start = 24.dp, top = 4.dp),
                color = primaryBlue,
                style = body_2
            )
        }

        // A null contentDescription marks the illustration as decorative for accessibility
        // services.
        Image(
            painter = painterResource(img),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 16.dp)
                .align(Alignment.BottomEnd)
        )
    }
}

/**
 * Rows are numbered index + 1, giving "1." to "3." for the three resources. Each number sits
 * centred in a fixed 21dp column, and the text's weight(1f) takes the remaining width, so wrapped
 * lines stay indented past the number.
 */
@Composable
private fun CancelPolicyList(modifier: Modifier = Modifier) {
    val list = listOf(
        stringResource(R.string.airport_taxi_manual_cancel_policy_part1),
        stringResource(R.string.airport_taxi_manual_cancel_policy_part2),
        stringResource(R.string.airport_taxi_manual_cancel_policy_part3),
    )

    Column(modifier = modifier) {
        list.forEachIndexed { index, s ->
            Row {
                LowerText(
                    text = "${index + 1}.",
                    modifier = Modifier
                        .width(21.dp)
                        .wrapContentWidth(Alignment.CenterHorizontally)
                )

                LowerText(
                    text = s,
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }
}

/**
 * The preview passes a resource string as the service area and a no-op back handler, so it renders
 * the complete screen without any navigation.
 */
@Composable
@Preview
private fun AirportDescriptionScreenPreview() {
    AirportDescriptionScreen(
        serviceAreaText = stringResource(R.string.airport_taxi_manual_limit_taoyuan_airport_pickup_to_mainland),
        onBack = {}
    )
}
