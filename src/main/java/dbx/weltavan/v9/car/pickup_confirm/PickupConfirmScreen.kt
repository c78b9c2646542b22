/*
 * Shows a pickup-confirmation bottom panel over a full-screen box with a back button, and picks
 * one of three layouts from the args type: a traffic-area point picker, a suggested-pickup prompt,
 * or a default address card. Each layout reports its measured height in pixels through
 * onContentHeightChange, and sends address taps and the confirm button to the caller. In the
 * traffic-area layout, a snapping LazyColumn reports the row nearest the viewport centre as the
 * new selection, and the caller passes that selection back in through uiState. Preview helpers
 * build a sample state for each type.
 */
package dbx.weltavan.v9.car.pickup_confirm

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.mixpanel.OrderSentContext
import dbx.weltavan.v9.base.compose.components.RideInfoCard
import dbx.weltavan.v9.base.compose.components.commonComponents.ButtonGroup
import dbx.weltavan.v9.base.compose.components.commonComponents.ButtonGroupType
import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.base.compose.theme.gray150
import dbx.weltavan.v9.base.compose.theme.gray400
import dbx.weltavan.v9.base.compose.theme.gray700
import dbx.weltavan.v9.base.compose.theme.gray850
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.white
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.LandmarkGeocode
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.car.new_ride_setting.components.BackButton
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlin.math.abs

/**
 * Rows shown at once in the traffic-area picker; with one spacer row at each end, the first and
 * last points can still reach the middle row.
 */
private const val PICKER_VISIBLE_ITEM_COUNT = 3

@Composable
fun PickupConfirmScreen(
    uiState: PickupConfirmUiState,
    topPadding: Dp,
    onBackClick: () -> Unit,
    onTrafficAreaPickupSelect: (LandmarkGeocode) -> Unit,
    onConfirmClick: () -> Unit,
    onContentHeightChange: (Int) -> Unit,
    onPickupListScroll: () -> Unit,
    onAddressClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val args = uiState.args
    Box(
        modifier = modifier.fillMaxSize()
    ) {
        BackButton(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 10.dp, top = topPadding),
            onClick = onBackClick
        )
        // A null args gives a null type, so it falls to the default layout with an empty title,
        // the same as ORIGINAL or any other type.
        when (args?.type) {
            PickupConfirmType.LARGE_TRAFFIC_AREA -> {
                // If trafficAreaData is null, only the back button is drawn and
                // onContentHeightChange is never called for this type.
                val trafficAreaData = uiState.trafficAreaData
                if (trafficAreaData != null) {
                    LargeTrafficAreaContent(
                        pickupPoints = trafficAreaData.pickupPoints,
                        isChineseAddress = uiState.isChineseAddress,
                        selectedPickupPoint = uiState.selectedPickupPoint
                            ?: trafficAreaData.selectedPickupPoint,
                        onPickupSelect = onTrafficAreaPickupSelect,
                        onPickupListScroll = onPickupListScroll,
                        onAddressClick = onAddressClick,
                        onConfirmClick = onConfirmClick,
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .onSizeChanged { onContentHeightChange(it.height) }
                    )
                }
            }

            PickupConfirmType.SUGGESTED -> {
                val suggestedPickup = args?.suggestedPickup
                if (suggestedPickup != null) {
                    SuggestedPickupConfirmContent(
                        locationTitle = suggestedPickup.getLocationTitleForDisplay().orEmpty(),
                        onAddressClick = onAddressClick,
                        onConfirmClick = onConfirmClick,
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .onSizeChanged { onContentHeightChange(it.height) }
                    )
                }
            }

            else -> {
                // The address shown is the order's origin, or empty when any link in the chain is
                // null.
                DefaultPickupConfirmContent(
                    title = args?.orderCompObj?.from?.getLocationTitleForDisplay().orEmpty(),
                    onAddressClick = onAddressClick,
                    onConfirmClick = onConfirmClick,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .onSizeChanged { onContentHeightChange(it.height) }
                )
            }
        }
    }
}

/**
 * Two stacked white surfaces: a title plus a one-line tappable address card, then a divider and a
 * single primary button.
 */
@Composable
private fun DefaultPickupConfirmContent(
    title: String,
    onAddressClick: () -> Unit,
    onConfirmClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
    ) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = white
        ) {
            Column(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 24.dp
                )
            ) {
                Text(
                    text = stringResource(R.string.super_app_pickup_title),
                    color = gray850,
                    style = myTypography.h6
                )
                Spacer(Modifier.height(12.dp))
                RideInfoCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .pointerInput(onAddressClick) {
                            detectTapGestures(onTap = { onAddressClick() })
                        },
                    pickUpIconRes = R.drawable.ic_pickup,
                    pickUpAddress = title,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = white
        ) {
            Column {
                Divider(color = gray150, thickness = 1.dp)
                ButtonGroup(
                    type = ButtonGroupType.ONLY_PRIMARY_BUTTON,
                    icon = R.drawable.icon_time,
                    primaryButtonText = stringResource(R.string.super_app_pickup_next_on_btn_title),
                    primaryButtonOnClick = onConfirmClick
                )
            }
        }
    }
}

/**
 * Same structure as the default layout, with an extra explanatory paragraph and its own button
 * text.
 */
@Composable
private fun SuggestedPickupConfirmContent(
    locationTitle: String,
    onAddressClick: () -> Unit,
    onConfirmClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
    ) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = white
        ) {
            Column(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 24.dp
                )
            ) {
                Text(
                    text = stringResource(R.string.super_app_pickup_suggested_title),
                    color = black,
                    style = myTypography.h6
                )
                Spacer(Modifier.height(12.dp))
                Text(
                    text = stringResource(R.string.super_app_pickup_suggested_content),
                    color = gray700,
                    style = myTypography.body1
                )
                Spacer(Modifier.height(12.dp))
                RideInfoCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .pointerInput(onAddressClick) {
                            detectTapGestures(onTap = { onAddressClick() })
                        },
                    pickUpIconRes = R.drawable.ic_pickup,
                    pickUpAddress = locationTitle,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = white
        ) {
            Column {
                Divider(color = gray150, thickness = 1.dp)
                ButtonGroup(
                    type = ButtonGroupType.ONLY_PRIMARY_BUTTON,
                    icon = R.drawable.icon_time,
                    primaryButtonText = stringResource(R.string.super_app_pickup_suggested_btn_title),
                    primaryButtonOnClick = onConfirmClick
                )
            }
        }
    }
}

/**
 * Title and traffic-control notice above the point picker, then the same divider and confirm
 * button as the other layouts.
 */
@Composable
private fun LargeTrafficAreaContent(
    pickupPoints: List<LandmarkGeocode>,
    isChineseAddress: Boolean,
    selectedPickupPoint: LandmarkGeocode?,
    onPickupSelect: (LandmarkGeocode) -> Unit,
    onPickupListScroll: () -> Unit,
    onAddressClick: () -> Unit,
    onConfirmClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = white
        ) {
            Column(
                modifier = Modifier.padding(top = 16.dp, bottom = 24.dp)
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    modifier = Modifier.padding(horizontal = 16.dp)
                ) {
                    Text(
                        text = stringResource(R.string.super_app_pickup_title),
                        color = black,
                        style = myTypography.h6
                    )
                    Text(
                        text = stringResource(R.string.super_app_pickup_content_traffic_control_area),
                        color = black,
                        style = myTypography.body3
                    )
                }
                Spacer(Modifier.height(12.dp))
                TrafficAreaPickupPicker(
                    pickupPoints = pickupPoints,
                    isChineseAddress = isChineseAddress,
                    selectedPickupPoint = selectedPickupPoint,
                    onPickupSelect = onPickupSelect,
                    onPickupListScroll = onPickupListScroll,
                    onAddressClick = onAddressClick
                )
            }
        }
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = white
        ) {
            Column {
                Divider(color = gray150, thickness = 1.dp)
                ButtonGroup(
                    type = ButtonGroupType.ONLY_PRIMARY_BUTTON,
                    icon = R.drawable.icon_time,
                    primaryButtonText = stringResource(R.string.super_app_pickup_next_on_btn_title),
                    primaryButtonOnClick = onConfirmClick
                )
            }
        }
    }
}

/**
 * A wheel-like picker: a fixed-height window, a grey band on the middle row, and a white gradient
 * overlay, with selection taken from scroll position rather than taps.
 */
@Composable
private fun TrafficAreaPickupPicker(
    pickupPoints: List<LandmarkGeocode>,
    isChineseAddress: Boolean,
    selectedPickupPoint: LandmarkGeocode?,
    onPickupSelect: (LandmarkGeocode) -> Unit,
    onPickupListScroll: () -> Unit,
    onAddressClick: () -> Unit
) {
    // Nothing is laid out and no selection is sent when there are no points.
    if (pickupPoints.isEmpty()) {
        return
    }
    // Row height is the subtitle1 line height plus 8dp above and below; if that line height comes
    // to 24dp, a row is 40dp.
    val itemHeight: Dp = with(LocalDensity.current) {
        myTypography.subtitle1.lineHeight.toDp()
    } + PickerItemVerticalPadding * 2
    val visibleItemsHeight: Dp = itemHeight * PICKER_VISIBLE_ITEM_COUNT
    // Three rows plus the two 4dp gaps between them, so 40dp rows give 128dp and the middle row
    // sits exactly at the box centre, under the grey band.
    val pickerHeight: Dp = visibleItemsHeight + PickerItemGap * 2
    // indexOf gives -1 when the selection is null or not in the list, which is coerced to 0.
    // Because lazy index 0 is a spacer, putting lazy index k at the top places point k in the
    // middle row. The key is only the list, and the lazy state reads this value only on first
    // composition.
    val initialIndex = remember(pickupPoints) {
        pickupPoints.indexOf(selectedPickupPoint).coerceAtLeast(0)
    }
    val listState = rememberLazyListState(initialFirstVisibleItemIndex = initialIndex)
    // Flings settle on a row instead of stopping between rows.
    val flingBehavior = rememberSnapFlingBehavior(lazyListState = listState)
    // The long-running effects below read these, so they always call the newest callbacks without
    // restarting.
    val currentOnPickupSelect by rememberUpdatedState(onPickupSelect)
    val currentOnPickupListScroll by rememberUpdatedState(onPickupListScroll)

    // Every DragInteraction counts, start and stop alike, so one drag calls onPickupListScroll
    // more than once.
    LaunchedEffect(listState) {
        listState.interactionSource.interactions.collect { interaction ->
            if (interaction is DragInteraction) {
                currentOnPickupListScroll()
            }
        }
    }
    // Restarted when the list changes, so the index range and getOrNull below match the current
    // points.
    LaunchedEffect(listState, pickupPoints) {
        // Re-runs on every layout change. distinctUntilChanged lets a value through only when the
        // centred point changes; the first value passes at start, so the selection callback fires
        // once even with no scroll. A null value is dropped.
        snapshotFlow {
            val layoutInfo = listState.layoutInfo
            // Centre of the viewport in pixels along the scroll axis.
            val viewportCenter = (layoutInfo.viewportStartOffset + layoutInfo.viewportEndOffset) / 2
            // Lazy indices 0 and size+1 are the spacers, so only 1..size map to points.
            val realItemIndices = 1..pickupPoints.size
            // The visible row whose centre is closest to the viewport centre wins, and 1 is
            // subtracted to get the list index: if lazy index 3 is centred, point 2 is selected.
            // No real row visible gives null.
            layoutInfo.visibleItemsInfo
                .filter { it.index in realItemIndices }
                .minByOrNull { itemInfo ->
                    abs(itemInfo.offset + itemInfo.size / 2 - viewportCenter)
                }
                ?.index
                ?.minus(1)
        }
            .distinctUntilChanged()
            .collect { selectedIndex ->
                selectedIndex?.let(pickupPoints::getOrNull)?.let(currentOnPickupSelect)
            }
    }

    // Fixed height keeps exactly three rows in view, whatever the number of points.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(pickerHeight),
        contentAlignment = Alignment.Center
    ) {
        // Drawn before the list so it sits behind the middle row as the highlight.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .height(itemHeight)
                .background(gray150, RoundedCornerShape(12.dp))
        )
        // Any tap in the list opens the address action; a drag cancels the tap, so scrolling does
        // not trigger it.
        LazyColumn(
            state = listState,
            verticalArrangement = Arrangement.spacedBy(PickerItemGap),
            flingBehavior = flingBehavior,
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .pointerInput(onAddressClick) {
                    detectTapGestures(onTap = { onAddressClick() })
                }
        ) {
            // Leading spacer, one row tall, so the first point can scroll into the middle row.
            item {
                Spacer(Modifier.height(itemHeight))
            }
            // The index prefix keeps keys unique even when two points share an addrId.
            items(
                count = pickupPoints.size,
                key = { index -> "$index-${pickupPoints[index].addrId}" }
            ) { index ->
                val item = pickupPoints[index]
                // Colour follows the selection passed in, so a row turns black only after the
                // caller sends the new selection back.
                val isSelected = item == selectedPickupPoint
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(itemHeight),
                    contentAlignment = Alignment.Center
                ) {
                    // Chooses memo or memoIntl by address language; a null value shows as blank.
                    Text(
                        text = if (isChineseAddress) item.memo ?: "" else item.memoIntl ?: "",
                        color = if (isSelected) black else gray400,
                        style = myTypography.subtitle1,
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 10.dp)
                    )
                }
            }
            // Trailing spacer so the last point can also reach the middle row.
            item {
                Spacer(Modifier.height(itemHeight))
            }
        }
        // Drawn last, over the list: opaque white at the top and bottom edges and almost clear at
        // the centre. It has no pointer handling, so drags and taps still reach the list.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(pickerHeight - 1.dp)
                .align(Alignment.TopCenter)
                .background( // 上下漸層淡出
                    brush = Brush.verticalGradient(
                        0.0f to white, 0.5f to white.copy(alpha = 0.0001f), 1.0f to white
                    )
                )
        )
    }
}

/**
 * Preview of the default layout, via the ORIGINAL type.
 */
@Preview(showBackground = true)
@Composable
private fun OriginalPickupConfirmScreenPreview() {
    PickupConfirmScreenPreview(type = PickupConfirmType.ORIGINAL)
}

/**
 * Preview of the suggested-pickup layout.
 */
@Preview(showBackground = true)
@Composable
private fun SuggestedPickupConfirmScreenPreview() {
    PickupConfirmScreenPreview(type = PickupConfirmType.SUGGESTED)
}

/**
 * Preview of the traffic-area picker with three sample points.
 */
@Preview(showBackground = true)
@Composable
private fun TrafficAreaPickupConfirmScreenPreview() {
    PickupConfirmScreenPreview(type = PickupConfirmType.LARGE_TRAFFIC_AREA)
}

/**
 * Wraps the screen in MaterialTheme with no-op callbacks and a grey background, so the white panel
 * stands out.
 */
@Composable
private fun PickupConfirmScreenPreview(type: PickupConfirmType) {
    MaterialTheme {
        PickupConfirmScreen(
            uiState = createPickupConfirmPreviewState(type),
            topPadding = 0.dp,
            onBackClick = {},
            onTrafficAreaPickupSelect = {},
            onConfirmClick = {},
            onContentHeightChange = {},
            onPickupListScroll = {},
            onAddressClick = {},
            modifier = Modifier.background(gray150)
        )
    }
}

/**
 * One sample state serves all types; the first point starts selected in both uiState and the
 * traffic-area data.
 */
private fun createPickupConfirmPreviewState(type: PickupConfirmType): PickupConfirmUiState {
    val pickupPoints = listOf(
        LandmarkGeocode(addrId = "preview-airport", memo = "松山機場"),
        LandmarkGeocode(addrId = "preview-international", memo = "松山機場－國際線出入口三"),
        LandmarkGeocode(addrId = "preview-domestic", memo = "松山機場－國內線")
    )
    val selectedPickupPoint = pickupPoints.first()
    // Its polygon is empty, since the picker only reads pickupPoints and selectedPickupPoint.
    val trafficAreaData = PickupTrafficAreaData(
        areaType = 0,
        landmarkTitle = "松山機場",
        areaPolygon = emptyList(),
        pickupPoints = pickupPoints,
        selectedPickupPoint = selectedPickupPoint
    )
    // Unnamed nulls fill the args slots these previews do not use.
    return PickupConfirmUiState(
        args = PickupConfirmArgs(
            type = type,
            suggestedPickup = GISGeocodeObj(address = "範例市示範區測試路100之1號"),
            fareQuoteData = PickupFareQuoteData(false, null, null, null, null, null),
            null,
            orderCompObj = OrderCompObj(
                from = GISGeocodeObj(
                    address = if (type == PickupConfirmType.LARGE_TRAFFIC_AREA) {
                        "台北市松山區敦化北路338號"
                    } else {
                        "範例市示範區測試路100號"
                    },
                    displayTitle = if (type == PickupConfirmType.ORIGINAL) "公司" else null
                )
            ),
            null,
            null,
            null,
            orderSentContext = OrderSentContext(false, null, emptyList(), null, null, false)
        ),
        trafficAreaData = trafficAreaData.takeIf {
            // Traffic-area data is attached only for that type; the other previews get null and
            // show their own layouts.
            type == PickupConfirmType.LARGE_TRAFFIC_AREA
        },
        selectedPickupPoint = selectedPickupPoint
    )
}

/**
 * Padding above and below each picker row's text; it feeds the row height.
 */
private val PickerItemVerticalPadding: Dp = 8.dp
/**
 * Gap between picker rows; it also feeds the picker's total height.
 */
private val PickerItemGap: Dp = 4.dp
