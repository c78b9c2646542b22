/*
 * Renders a scrolling description of reservation rides, with a top bar that fades in as the
 * content scrolls. The entry composable loads the pool setting from the view model once and
 * collects its UI state. The body draws a header box and reports the box's measured height back
 * up. That height and the shared scroll state together yield the collapse progress handed to the
 * top bar. Body, top bar and back button are stacked in one Box, and setting values fill the time
 * window, fee and expiry texts.
 */
package dbx.weltavan.v9.ride_settings.reservationpool

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.FullWidthDivider
import dbx.weltavan.v9.base.compose.components.PrimaryButton
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.base.compose.theme.blue50
import dbx.weltavan.v9.base.compose.theme.blue500
import dbx.weltavan.v9.base.compose.theme.gray250
import dbx.weltavan.v9.base.compose.theme.gray700
import dbx.weltavan.v9.base.compose.theme.gray750
import dbx.weltavan.v9.base.compose.theme.gray850
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.white
import dbx.weltavan.v9.base.compose.util.getStatusBarHeight
import dbx.weltavan.v9.base.model.api_object.ReservationPoolSettingObj
import dbx.weltavan.v9.base.util.TimeUtil
import kotlin.math.max
import org.koin.androidx.compose.koinViewModel

/**
 * Entry composable; `enabled` only gates the bottom start button, and `onStartReservation`
 * defaults to doing nothing.
 */
@Composable
fun ReservationDescriptionScreen(
    modifier: Modifier = Modifier,
    viewModel: ReservationDescriptionViewModel = koinViewModel(),
    enabled : Boolean = true,
    onBack: () -> Unit,
    onStartReservation :() -> Unit = {},
) {

    // Collecting the view model's state here makes the screen recompose when the setting arrives,
    // and `uiState.value` is read when the body is built.
    val uiState = viewModel.uiState.collectAsState()

    // Keyed on Unit, so the load runs once when the screen enters composition, not on each
    // recomposition; leaving and re-entering runs it again.
    LaunchedEffect (Unit){
        viewModel.getReservationPoolSettingObj()
    }

    Surface {

        // The status bar height is taken as a dp value and reused as the top inset for the header
        // content, the top bar and the back button.
        val headerHeight = getStatusBarHeight().dp
        val scrollState = rememberScrollState()
        // Stays 0 until the body reports its header height, so the collapse range below is
        // computed from 0 until the first layout pass.
        var headerHeightPx by remember { mutableStateOf(0f) }
        val startScrollPx = with(LocalDensity.current) { 60.dp.toPx() }
        // Example at density 2: header 1000px, start 120px, so end = 300 - 120 = 180px, and a 90px
        // scroll gives progress 0.5. While the height is still 0 the result is max(1, -120) = 1,
        // so any scroll collapses fully; the floor of 1 also keeps the divisor positive.
        val endScrollPx = max(1f, headerHeightPx * 0.3f - startScrollPx)
        // The raw ratio is clamped to 0..1, and the animation smooths jumps such as a fling or the
        // end value changing after measurement.
        val collapseProgress by animateFloatAsState(
            targetValue = (scrollState.value / endScrollPx).coerceIn(0f, 1f),
        )
        val systemTopPadding = headerHeight

        // The bottom bar holds the divider and start button, and the inner padding keeps the
        // scrolling content above that bar.
        Scaffold(
            modifier = modifier
                .fillMaxSize(),
            bottomBar = {
                FullWidthDivider()
                PrimaryButton(
                    Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    text = "開始預約",
                    enabled = enabled,
                    onClick = onStartReservation,
                )
            },
        ) { appInnerPadding ->

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(appInnerPadding),
            ) {
                // Drawn first because a Box paints later children on top, which keeps the top bar
                // and back button above the scrolling content.
                ReservationDescriptionScreenBody(
                    modifier = Modifier.fillMaxSize(),
                    setting = uiState.value.reservationPoolSettingObj,
                    headerHeight = systemTopPadding,
                    scrollState = scrollState,
                    onHeaderMeasured = { headerHeightPx = it },
                )

                // Placed at the Box's default top-start and filling its width, so it overlays the
                // top of the header.
                ReservationCollapsingTopBar(
                    headerHeight = systemTopPadding,
                    collapseProgress = collapseProgress,
                    title = stringResource(R.string.common_title_reservation_call_car),
                )

                // 返回按鈕位於 Scaffold 內部，top padding 避開 status bar
                Box(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(start = 10.dp, top = systemTopPadding + 8.dp)
                        .size(44.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(white)
                        .clickable(onClick=onBack),
                    contentAlignment = Alignment.Center,
                ) {
                    // The icon is decorative, so it has no content description; the clip before
                    // background and clickable keeps both inside the rounded 44dp square.
                    Image(
                        painter = painterResource(R.drawable.icon_arrow_left),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                    )
                }
            }
        }
    }
}

/**
 * The scroll state must be the same instance the caller reads for collapse progress, or the top
 * bar will not follow this column.
 */
@Composable
fun ReservationDescriptionScreenBody(
    modifier: Modifier,
    setting : ReservationPoolSettingObj?,
    headerHeight : Dp,
    scrollState : ScrollState,
    onHeaderMeasured: (Float) -> Unit,
) {
    // The whole body, header and feature list alike, scrolls as one column.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
    ) {
        // Reports the header's pixel height after layout and again whenever its coordinates
        // change; the reported height includes the background, the title text and the card.
        Box(
            modifier = Modifier.fillMaxWidth()
                .onGloballyPositioned { coordinates ->
                    onHeaderMeasured(coordinates.size.height.toFloat())
                },
        ) {
            // `matchParentSize` fills the box without taking part in its measurement, so the box's
            // height comes from the other children.
            Image(
                painter = painterResource(R.drawable.bg_reservation_background),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop,
            )
            // Sized by its own image at the box's top-start and drawn beneath the column that
            // follows.
            Image(painter = painterResource(R.drawable.bg_reservation_icon),
                contentDescription = null,
                contentScale = ContentScale.Fit
            )
            // The top inset matches the back button's offset of status bar plus 8dp.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 10.dp,
                        top = headerHeight + 8.dp,
                        end = 10.dp,
                    ),
            ) {
                // The back button ends 8 + 44 = 52dp below the inset, so this 56dp spacer starts
                // the title 4dp below it.
                Spacer(modifier = Modifier.height(56.dp))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(modifier = Modifier.padding(start = 2.dp)) {
                        Text(
                            text = stringResource(R.string.common_title_reservation_call_car),
                            style = myTypography.h4,
                            color = gray850,
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = stringResource(R.string.reservation_description_desc),
                            style = myTypography.body1,
                            color = gray850,
                        )
                    }
                }

                Spacer(modifier = Modifier.height(24.dp))

                // The tinted shadow is drawn by the modifier while the card's own elevation is 0,
                // so only the blue shadow shows.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 2.dp,end = 2.dp)
                        .shadow(
                            elevation = 20.dp,
                            shape = RoundedCornerShape(24.dp),
                            ambientColor = blue500,
                            spotColor = blue500,
                        ),
                    shape = RoundedCornerShape(24.dp),
                    elevation = 0.dp,
                ) {
                    Row(
                        modifier = Modifier.padding(horizontal = 24.dp, vertical = 20.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Box(
                            modifier = Modifier
                                .size(56.dp)
                                .clip(CircleShape)
                                .background(blue50),
                            contentAlignment = Alignment.Center,
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.icon_calendar),
                                contentDescription = null,
                                tint = Color.Unspecified,
                            )
                        }
                        Spacer(modifier = Modifier.width(20.dp))
                        Column {
                            Text(
                                text = stringResource(R.string.reservation_description_appointment_title),
                                style = myTypography.subtitle1,
                                color = black,
                            )
                            Spacer(modifier = Modifier.height(2.dp))
                            // Minimum and maximum minutes are formatted by `getHourTimeString`;
                            // before the setting loads both become empty strings.
                            Text(
                                text = stringResource(R.string.reservation_description_label_time_content,
                                    getHourTimeString(setting?.minMinute),
                                    getHourTimeString(setting?.maxMinute)),
                                style = myTypography.body2,
                                color = gray700,
                            )
                        }
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(28.dp))

        // Rebuilt on every recomposition, so the texts follow the latest setting; the third item
        // formats `jobExpiredTime` twice, once for its title and once for its description.
        val items = listOf(
            ReservationItem(
                title = stringResource(R.string.reservation_description_info_distance_title),
                description = stringResource(R.string.reservation_description_info_distance_desc),
                iconDrawableId = R.drawable.icon_meter,
            ),
            ReservationItem(
                title = stringResource(R.string.reservation_description_info_tip_desc),
                description = stringResource(R.string.reservation_description_info_tip_title, setting?.reservationFee.toString()),
                iconDrawableId = R.drawable.icon_attach_money,
            ),
            ReservationItem(
                title = stringResource(R.string.reservation_description_info_time_title, TimeUtil.getMinuteToTimeString(setting?.jobExpiredTime, LocalContext.current)),
                description = stringResource(R.string.reservation_description_info_time_desc, TimeUtil.getMinuteToTimeString(setting?.jobExpiredTime, LocalContext.current), setting?.reservationFee.toString()),
                iconDrawableId = R.drawable.icon_1hour_back,
            ),
        )
        // A divider is added after every item except the last, so three items get two dividers.
        items.forEachIndexed { index, item ->
            ReservationFeatureRow(item = item)
            if (index != items.lastIndex) {
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 10.dp, top = 16.dp, end = 10.dp, bottom = 16.dp),
                    color = gray250,
                )
            }
        }
    }
}

/**
 * Each row sits 10dp in from the edges, and the icon adds 32dp more on the start side.
 */
@Composable
private fun ReservationFeatureRow(item: ReservationItem) {
    Row(
        modifier = Modifier
            .padding(
                start = 10.dp,
                end = 10.dp
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(item.iconDrawableId),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 32.dp)
                .size(24.dp),
        )
        Spacer(modifier = Modifier.width(12.dp))
        Column(modifier = Modifier.padding(end = 32.dp)) {
            Text(
                text = item.title,
                modifier = Modifier.padding(top = 8.dp),
                style = myTypography.subtitle2,
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = item.description,
                modifier = Modifier.padding(bottom = 8.dp),
                style = myTypography.caption1,
                color = gray750,
            )
        }
    }
}

/**
 * At progress 0 the background and title are fully transparent; at 1 the background is opaque
 * white and the title black.
 */
@Composable
private fun ReservationCollapsingTopBar(
    modifier: Modifier = Modifier,
    headerHeight : Dp,
    collapseProgress: Float,
    title: String,
) {
    val toolbarBackground = white.copy(alpha = collapseProgress)
    // At progress 0.5 the colour is midway between white and black and the alpha is also 0.5, so
    // the title fades in and darkens together.
    val toolbarTitleColor = lerp(Color.White, black, collapseProgress)

    // Padding comes after the background, so the white fill also covers the status bar area; the
    // 60dp height applies inside the padding, giving status bar plus 60dp in total.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(toolbarBackground)
            .padding(top = headerHeight)
            .height(60.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = title,
            modifier = Modifier
                .align(Alignment.Center)
                .graphicsLayer { alpha = collapseProgress },
            color = toolbarTitleColor,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = myTypography.h6,
        )
    }
}

/**
 * Examples: null gives "", 120 gives "2" with no unit, and 90 gives "1 小時 30 分"; Kotlin's `%`
 * keeps the sign, so negative minutes give negative parts.
 */
private fun getHourTimeString(minutes : Int?) : String{
    if(minutes == null){
        return ""
    } else if(minutes % 60 == 0){
        return (minutes / 60).toString()
    }
    return "${minutes / 60} 小時 ${minutes % 60} 分"
}

@Preview(showSystemUi = true)
@Composable
fun ReservationScreenPreview() {
    ComposeTheme {
        // Only `onBack` is passed, so the view model and every other parameter come from their
        // defaults.
        ReservationDescriptionScreen(onBack = {})
    }
}
