/*
 * Builds an airport taxi entry screen in Compose where the user picks a drop-off or pick-up plan
 * and then starts booking. AirportEntranceScreen owns the scroll state. The body reports the
 * height of its title block, and the scroll offset divided by that height gives a 0..1 collapse
 * progress. The animated progress drives the top bar's fade-in, the status bar icon appearance and
 * the hand-off between the floating and in-bar buttons. Plan selection holds no state here: the
 * chosen type comes in as a parameter and taps go out through onSelectPlan, so the caller must
 * feed the new type back for the highlight to move.
 */
package dbx.weltavan.v9.airport

import android.app.Activity
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import dbx.weltavan.R
import dbx.weltavan.v9.airport.mvvm.AirportPlanType
import dbx.weltavan.v9.base.compose.components.DescriptionTag
import dbx.weltavan.v9.base.compose.components.PrimaryButton
import dbx.weltavan.v9.base.compose.extension.getHtmlFormatString
import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.base.compose.theme.blue50
import dbx.weltavan.v9.base.compose.theme.body_1
import dbx.weltavan.v9.base.compose.theme.body_2
import dbx.weltavan.v9.base.compose.theme.gray150
import dbx.weltavan.v9.base.compose.theme.gray250
import dbx.weltavan.v9.base.compose.theme.gray600
import dbx.weltavan.v9.base.compose.theme.h4
import dbx.weltavan.v9.base.compose.theme.h6
import dbx.weltavan.v9.base.compose.theme.h7
import dbx.weltavan.v9.base.compose.theme.primaryBlue
import dbx.weltavan.v9.base.compose.theme.primaryRed
import dbx.weltavan.v9.base.compose.theme.white
import dbx.weltavan.v9.base.util.TimeUtil
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.max

/**
 * Shared 44dp square used by the floating buttons, the bar's tap targets and the order badge, so
 * the floating and in-bar controls line up when they swap.
 */
private val topButtonSize = 44.dp

/**
 * Root screen composable; the bottom bar's booking button stays fixed while everything else
 * scrolls. type may be null, in which case no plan card is highlighted and the regular hint is
 * shown.
 */
@Composable
fun AirportEntranceScreen(
    modifier: Modifier = Modifier,
    navigationBarHeight: Dp = 40.dp,
    type: AirportPlanType?,
    showOrderButton: Boolean,
    onBack: () -> Unit,
    onDescriptionClick: () -> Unit,
    onSelectPlan: (AirportPlanType) -> Unit,
    onStartBookingClick: () -> Unit,
    onOrderButtonClick: () -> Unit = {}
) {
    val scrollState = rememberScrollState()
    val density = LocalDensity.current
    val titleSize = 60.dp
    // Height in pixels of the body's title block, written by onContentHeightChange after layout;
    // it stays 0 until the first measurement.
    var contentHeightPx by remember { mutableStateOf(0f) }
    // Distance the user must scroll for the bar to fully collapse: the title block height minus
    // the 60dp bar. With density 3 and a 300px block, that is 300 - 180 = 120px.
    val scrollableHeightPx = contentHeightPx - with(density) { titleSize.toPx() }
    // Scroll offset over that distance, clamped to 0..1; in the example above, 60px of scroll
    // gives 0.5. The max with 1 keeps the divisor positive, so while the block is unmeasured or
    // shorter than the bar, any scroll of 1px or more yields 1.
    val progress = (scrollState.value.toFloat() / max(1f, scrollableHeightPx)).coerceIn(0f, 1f)
    // Smoothed progress used by every visual below, so the bar and buttons ease rather than jump
    // with each scroll delta.
    val animatedProgress by animateFloatAsState(targetValue = progress)
    val headBgView = LocalView.current

    // Keyed on animatedProgress, so it runs again on each animation frame: the previous effect is
    // disposed first, which resets the status bar to light, and then the new effect applies the
    // current value.
    DisposableEffect(animatedProgress) {
        val activity = (headBgView.context as? Activity)
        val window = activity?.window
        val windowInsetsController = window?.let { WindowCompat.getInsetsController(it, headBgView) }
        // Light status bar appearance means dark icons. They switch on once the bar is at least
        // 65% opaque white, and they stay light while the bar is still over the background image.
        windowInsetsController?.isAppearanceLightStatusBars = animatedProgress >= 0.65f
        onDispose {
            // Leaves the status bar in light appearance when the screen leaves composition and
            // between effect runs.
            windowInsetsController?.isAppearanceLightStatusBars = true
        }
    }

    Scaffold(
        modifier = modifier.fillMaxSize(),
        bottomBar = {
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                text = stringResource(id = R.string.airport_taxi_start_booking),
                onClick = onStartBookingClick
            )
        }
    ) { innerPadding ->
        Box(modifier = Modifier.padding(innerPadding).fillMaxSize()) {
            // Drawn first, so the top bar and floating buttons declared later in the same Box sit
            // above it and get touches first.
            AirportEntranceScreenBody(
                type = type,
                modifier = Modifier
                    .fillMaxSize()
                    .background(gray150),
                navigationBarHeight = navigationBarHeight,
                onDescriptionClick = onDescriptionClick,
                onPlanTypeSelected = onSelectPlan,
                onContentHeightChange = { contentHeightPx = it },
                scrollState = scrollState
            )
            // Collapsing top bar over scroll content
            CollapsingTopBar(
                progress = animatedProgress,
                navigationBarHeight = navigationBarHeight,
                title = stringResource(id = R.string.super_app_home_service_title_airport),
                showOrderButton = showOrderButton,
                onBackClick = onBack,
                onOrderButtonClick = onOrderButtonClick
            )
            // place button
            if (animatedProgress < 0.95f) {
                // Floating white buttons show only while progress is below 0.95. Above 0.95 the
                // bar draws its own back and order icons instead, so the controls hand off near
                // full collapse.
                BackButton(
                    onBackClick = onBack,
                    navigationBarHeight = navigationBarHeight
                )

                // order page
                if (showOrderButton) {
                    // Aligned to the top end of the Box; BackButton keeps the default top-start
                    // placement.
                    OrderButton(
                        modifier = Modifier.align(Alignment.TopEnd),
                        navigationBarHeight = navigationBarHeight,
                        onButtonClick = onOrderButtonClick
                    )
                }
            }
        }
    }
}

@Composable
private fun BackButton(
    modifier: Modifier = Modifier,
    navigationBarHeight: Dp,
    onBackClick: () -> Unit,
) {
    // The top padding adds navigationBarHeight so the button clears the area under the status bar.
    // Zero content padding centres the 24dp icon inside the 44dp square.
    Button(
        onClick = onBackClick,
        modifier = modifier
            .padding(start = 10.dp, top = 8.dp + navigationBarHeight)
            .size(topButtonSize),
        shape = RoundedCornerShape(12.dp),
        contentPadding = PaddingValues(0.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = white)
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_chevron_left),
            contentDescription = "",
            modifier = Modifier.size(24.dp)
        )
    }
}

@Composable
private fun OrderButton(
    modifier: Modifier = Modifier,
    navigationBarHeight: Dp,
    onButtonClick: () -> Unit
) {
    Button(
        onClick = onButtonClick,
        modifier = modifier
            .padding(top = 8.dp + navigationBarHeight, end = 10.dp)
            .size(topButtonSize),
        shape = RoundedCornerShape(12.dp),
        contentPadding = PaddingValues(0.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = white)
    ) {
        OrderIconBadge()
    }
}

@Composable
private fun CollapsingTopBar(
    modifier: Modifier = Modifier,
    navigationBarHeight: Dp,
    progress: Float,
    title: String,
    showOrderButton: Boolean,
    onBackClick: () -> Unit,
    onOrderButtonClick: () -> Unit
) {
    // Background opacity equals progress: transparent over the image at 0, half-transparent at 0.5
    // and solid white at 1.
    val topBarBackgroundColor = white.copy(alpha = progress)
    // The title shifts from white to black as the background turns white, so it stays readable. At
    // 0.5 it is a mid gray, which the graphicsLayer below also draws at half alpha.
    val titleTextColor = lerp(white, black, progress)
    // Remembered so the clickable keeps one interaction source across recompositions; indication
    // is null, so taps show no ripple.
    val backInteraction = remember { MutableInteractionSource() }

    // The 60dp content height sits below navigationBarHeight of top padding, matching titleSize in
    // AirportEntranceScreen and the body's top padding.
    Box(
        modifier
            .fillMaxWidth()
            .background(topBarBackgroundColor)
            .padding(top = navigationBarHeight)
            .height(60.dp),
        contentAlignment = Alignment.Center
    ) {
        // back button
        Box(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 10.dp)
                .size(topButtonSize)
                .clip(RoundedCornerShape(8.dp))
                .clickable(
                    interactionSource = backInteraction,
                    indication = null,
                    onClick = onBackClick
                )
        ) {
            // show the back icon once the bar is almost collapsed
            if (progress > 0.95f) {
                Image(
                    painter = painterResource(id = R.drawable.ic_chevron_left),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(24.dp)
                )
            }
        }
        // title
        Text(
            text = title, style = h6,
            modifier = Modifier
                .align(Alignment.Center)
                .graphicsLayer { alpha = progress },
            color = titleTextColor,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        // order page button
        val orderInteraction = remember { MutableInteractionSource() }
        // This tap target is laid out at every progress value. The floating buttons sit exactly
        // over the bar's slots: both are 44dp wide, 10dp from the edge and 8dp plus
        // navigationBarHeight from the top, because centring 44dp in the 60dp bar leaves 8dp
        // above.
        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 10.dp)
                .size(topButtonSize)
                .clip(RoundedCornerShape(8.dp))
                .clickable(
                    interactionSource = orderInteraction,
                    indication = null,
                    onClick = onOrderButtonClick
                )
        ) {
            if (progress > 0.95f) {
                // The badge appears only when the bar is collapsed and the order button is
                // enabled.
                if (showOrderButton) OrderIconBadge()
            }
        }
    }
}

/**
 * Scrollable content over a fixed background image. scrollState is hoisted so the parent can
 * compute the collapse progress from it.
 */
@Composable
private fun AirportEntranceScreenBody(
    modifier: Modifier = Modifier,
    type: AirportPlanType?,
    navigationBarHeight: Dp,
    onDescriptionClick: () -> Unit,
    onPlanTypeSelected: (AirportPlanType) -> Unit,
    onContentHeightChange: (Float) -> Unit,
    scrollState: ScrollState
) {
    Box(
        modifier = modifier
    ) {
        // Placed outside the scrolling Column, so the image stays put while the content scrolls
        // over it; Crop fills the width without distortion.
        Image(
            painter = painterResource(id = R.drawable.bg_airport_background),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth(),
            contentScale = ContentScale.Crop
        )
        // A top padding of 60dp plus navigationBarHeight starts the content just below the
        // collapsing bar, and the 60dp bottom padding leaves room at the end of the scroll.
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .padding(
                    start = 12.dp,
                    end = 12.dp,
                    top = 60.dp + navigationBarHeight,
                    bottom = 60.dp
                )
        ) {
            // Only this title block is measured, not the card below, so the collapse distance
            // depends on the header height alone. The callback runs after each layout, and writing
            // an unchanged value to the state does not trigger recomposition.
            Column(Modifier.onGloballyPositioned { coordinates ->
                onContentHeightChange(coordinates.size.height.toFloat())
            }) {
                Text(
                    text = stringResource(id = R.string.super_app_home_service_title_airport),
                    modifier = Modifier.padding(top = (4 + 4).dp),
                    style = h4, color = white
                )

                Text(
                    text = stringResource(id = R.string.airport_taxi_subtitle),
                    modifier = Modifier.padding(top = 4.dp),
                    style = body_1, color = white
                )
            }

            // A 24dp gap separates the white plan card from the title block.
            AirportCardView(
                modifier = Modifier.padding(top = 24.dp),
                type = type,
                onDescriptionClick = onDescriptionClick,
                onPlanTypeSelected = onPlanTypeSelected
            )
        }
    }
}

/**
 * White rounded card listing both plans; its highlight and hint follow type alone.
 */
@Composable
private fun AirportCardView(
    modifier: Modifier = Modifier,
    type: AirportPlanType?,
    onDescriptionClick: () -> Unit,
    onPlanTypeSelected: (AirportPlanType) -> Unit
) {
    // UNSELECTED picks the warning hint; null or any other type uses the regular hint.
    val hintText =
        if (type == AirportPlanType.UNSELECTED) R.string.airport_taxi_hint_unselected else R.string.airport_taxi_hint

    Column(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .background(white)
            .padding(start = 12.dp, end = 12.dp, top = 16.dp, bottom = 16.dp)
    ) {
        // SpaceBetween pushes the heading and the description tag to opposite ends. When they
        // don't fit on one line, the tag wraps below with 12dp of spacing.
        FlowRow(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .fillMaxWidth(),
            mainAxisAlignment = MainAxisAlignment.SpaceBetween,
            mainAxisSpacing = 16.dp,
            crossAxisSpacing = 12.dp
        ) {
            Text(
                text = stringResource(id = R.string.airport_taxi_please_select_plan),
                style = h6,
                color = black,
                fontWeight = FontWeight.Bold
            )
            val descriptionInteraction = remember { MutableInteractionSource() }
            DescriptionTag(
                modifier = Modifier.clickable(
                    interactionSource = descriptionInteraction,
                    indication = null,
                    onClick = onDescriptionClick
                ),
                title = stringResource(id = R.string.airport_taxi_plan_description),
                backgroundColor = blue50,
                iconColor = primaryBlue,
                textColor = primaryBlue,
            )
        }
        // Red only for UNSELECTED and gray otherwise, matching the hint chosen above.
        Text(
            text = stringResource(hintText),
            modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp),
            style = body_2,
            color = if (type == AirportPlanType.UNSELECTED) primaryRed else gray600
        )
        // drop-off
        PlanInstantItem(
            selected = type == AirportPlanType.OUTBOUND,
            onPlanTypeSelected = onPlanTypeSelected
        )

        // pick-up
        PlanAppointmentItem(
            selected = type == AirportPlanType.INBOUND,
            onPlanTypeSelected = onPlanTypeSelected
        )
    }
}

/**
 * Plan card that reports OUTBOUND when tapped; selected switches its border, fill and check icon.
 */
@Composable
private fun PlanInstantItem(
    modifier: Modifier = Modifier,
    selected: Boolean,
    onPlanTypeSelected: (AirportPlanType) -> Unit
) {
    val checkBoxIcon = painterResource(
        id = if (selected) {
            R.drawable.btn_checkbox_circle_on_blue
        } else {
            R.drawable.btn_checkbox_circle_off
        }
    )

    //instant
    val timeNow = Calendar.getInstance(TimeZone.getTimeZone("UTC+8")).timeInMillis
    // The shown window starts 30 minutes from now, since minuteToStamp turns 30 into 1,800,000 ms.
    // The current time is read on each recomposition, so the dates update whenever the card
    // recomposes.
    val startTime = timeNow + 30.minuteToStamp()
    // Only month and day are printed, so a start that falls less than 30 minutes before midnight
    // already shows the next day's date.
    val startTimeString = TimeUtil.stampToDate(startTime, "MM/dd")
    // 64800 minutes is 45 days (64800 / 60 / 24), so the window ends 45 days out.
    val endTime = timeNow + 64800.minuteToStamp()
    val endTimeString = TimeUtil.stampToDate(endTime, "MM/dd")

    Row(
        modifier
            .padding(top = 16.dp)
            .clip(RoundedCornerShape(8.dp))
            .border(
                1.dp,
                if (selected) primaryBlue else gray250,
                RoundedCornerShape(8.dp)
            )
            .background(if (selected) blue50 else white)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // Sends OUTBOUND whatever the current selection is, so tapping an already selected
                // card sends the same type again.
                onPlanTypeSelected(AirportPlanType.OUTBOUND)
            }
            .padding(16.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = R.drawable.img_airport_instant),
            contentDescription = "",
            modifier = Modifier
                .size(width = 93.dp, height = 104.dp)
        )
        // weight(1f) gives the text the space left between the 93dp image and the 24dp check icon.
        Column(
            Modifier
                .padding(horizontal = 12.dp)
                .weight(1f)
        ) {
            Text(
                text = stringResource(id = R.string.airport_taxi_manual_drop_off),
                style = h7,
                color = black,
                fontWeight = FontWeight.Bold
            )
            // The start and end dates fill the resource's format arguments before the result goes
            // through getHtmlFormatString.
            Text(
                text = getHtmlFormatString(
                    stringResource(
                        R.string.airport_taxi_instant_hint_android_new_version,
                        startTimeString, endTimeString
                    )
                ),
                style = body_2,
                color = gray600
            )
        }

        Image(
            painter = checkBoxIcon,
            contentDescription = "",
            modifier = Modifier.size(24.dp)
        )
    }
}

/**
 * Same layout as PlanInstantItem with its own image and strings; it reports INBOUND and uses a
 * later start date.
 */
@Composable
private fun PlanAppointmentItem(
    modifier: Modifier = Modifier,
    selected: Boolean,
    onPlanTypeSelected: (AirportPlanType) -> Unit
) {
    val checkBoxIcon = painterResource(
        id = if (selected) {
            R.drawable.btn_checkbox_circle_on_blue
        } else {
            R.drawable.btn_checkbox_circle_off
        }
    )

    //appointment
    val timeNow = Calendar.getInstance(TimeZone.getTimeZone("UTC+8")).timeInMillis
    // 4320 minutes is 3 days, so this window opens 3 days from now and ends at the same 45-day
    // mark as the instant plan.
    val startTime = timeNow + 4320.minuteToStamp()
    val endTime = timeNow + 64800.minuteToStamp()
    val startTimeString = TimeUtil.stampToDate(startTime, "MM/dd")
    val endTimeString = TimeUtil.stampToDate(endTime, "MM/dd")

    Row(
        modifier
            .padding(top = 12.dp)
            .clip(RoundedCornerShape(8.dp))
            .border(
                1.dp,
                if (selected) primaryBlue else gray250,
                RoundedCornerShape(8.dp)
            )
            .background(if (selected) blue50 else white)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // Sends INBOUND; like the drop-off card, it does not turn off when tapped again.
                onPlanTypeSelected(AirportPlanType.INBOUND)
            }
            .padding(16.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = R.drawable.img_airport_appointment),
            contentDescription = "",
            modifier = Modifier
                .size(width = 93.dp, height = 104.dp)
        )
        Column(
            Modifier
                .padding(horizontal = 12.dp)
                .weight(1f)
        ) {
            Text(
                text = stringResource(id = R.string.airport_taxi_manual_pick_up),
                style = h7,
                color = black,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = getHtmlFormatString(
                    stringResource(
                        R.string.airport_taxi_appointment_hint_android_new_version,
                        startTimeString, endTimeString
                    )
                ),
                style = body_2,
                color = gray600
            )
        }

        Image(
            painter = checkBoxIcon,
            contentDescription = "",
            modifier = Modifier.size(24.dp)
        )
    }
}

/**
 * Public, unlike the other helpers here. It is sized to topButtonSize so it fills both the
 * floating button and the bar slot exactly.
 */
@Composable
fun OrderIconBadge(
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier.size(topButtonSize)) {
        Image(
            painter = painterResource(id = R.drawable.icon_order_select),
            contentDescription = "",
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.Center),
            colorFilter = ColorFilter.tint(primaryBlue)
        )

        // A 6dp red dot placed 8dp from the top and right edges, which puts it over the top-right
        // corner of the centred 24dp icon.
        Canvas(
            modifier = Modifier
                .padding(8.dp)
                .size(6.dp)
                .align(Alignment.TopEnd)
        ) {
            drawCircle(color = primaryRed)
        }
    }
}

@Preview
@Composable
private fun AirportEntranceScreenPreview() {
    // Uses a null type, so neither card is highlighted and the regular hint shows.
    AirportEntranceScreen(
        type = null,
        showOrderButton = true,
        onBack = {},
        onDescriptionClick = {},
        onSelectPlan = {},
        onStartBookingClick = {}
    )
}

/**
 * Converts a count of minutes to milliseconds and widens to Long first. For 64800 the result is
 * 3,888,000,000, which would overflow Int.
 */
private fun Int.minuteToStamp(): Long {
    return this.toLong() * 60 * 1000
}
