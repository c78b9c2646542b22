/*
 * Builds the ride-request waiting screen: a full-window map sits behind a bottom sheet. The sheet
 * holds status text, a two-step progress bar, an optional fee block, an ad, the trip's pickup and
 * drop-off, and a cancel action. CallCarScreen reads CallCarUiState from the view model and turns
 * it into plain values for CallCarSheetContent and the map. User actions go back out through the
 * caller's lambdas, along with the current job id and fees. Camera moves wait until the map
 * reports itself ready through onResult, and one-shot view model events are collected for the
 * whole composition and sent to the same fee callbacks the sheet buttons use.
 */
package dbx.weltavan.v9.callcar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.rememberCameraPositionState
import com.weltavan.compose.ui.components.common.ProgressIndicator
import com.weltavan.compose.ui.components.common.shimmerBrush
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForTipOptionClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForTipRecommendCtaClicked
import dbx.weltavan.v9.base.compose.components.AdLayoutType
import dbx.weltavan.v9.base.compose.components.CallCarMap
import dbx.weltavan.v9.base.compose.components.FeeBlock
import dbx.weltavan.v9.base.compose.components.LocateButton
import dbx.weltavan.v9.base.compose.components.RideInfoCard
import dbx.weltavan.v9.base.compose.components.TTAdBanner
import dbx.weltavan.v9.base.compose.components.controlLocateButtonDisplayState
import dbx.weltavan.v9.base.compose.theme.gray300
import dbx.weltavan.v9.base.compose.theme.gray700
import dbx.weltavan.v9.base.compose.theme.gray750
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.primaryRed
import dbx.weltavan.v9.base.util.MapUtil
import dbx.weltavan.v9.car.manager.LocationManagerHelper
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Hosts the screen without deciding anything about fees or cancelling; each action is passed out
 * through the callbacks with jobId taken from uiState.currentVehicleObj, so the id is null while
 * no vehicle object is set.
 */
@Composable
fun CallCarScreen(
    onShowSuggestAddFeePopup: (jobId: String?, suggestedNormalFee: Int?) -> Unit,
    onClickedAddSuggestFee: (jobId: String?, suggestedNormalFee: Int?) -> Unit,
    onClickedAddFee: (jobId: String?, initFee: Int?, tipFee: Int?) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: CallCarViewModel = koinViewModel(),
    onCancelBtnClicked: () -> Unit,
) {
    val context = LocalContext.current
    // collectAsState recomposes the screen on every new uiState emission, so the sheet values
    // below always come from the latest state.
    val uiState by viewModel.uiState.collectAsState()
    val scope = rememberCoroutineScope()

    // The sheet starts expanded, so the locate overlay stays hidden until the user collapses it.
    val sheetState = rememberBottomSheetState(
        initialValue = BottomSheetValue.Expanded,
    )
    val scaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = sheetState)
    // Sampled once on first composition and refreshed only on map gestures, so turning location on
    // elsewhere is noticed the next time the user touches the map.
    var isLocationEnabled by remember { mutableStateOf(LocationManagerHelper.isLocationEnabled(context)) }
    val zoom = 16f
    val durationMs = 600
    // The initializer runs only once; later pickup changes move the camera through the
    // LaunchedEffect below instead.
    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(uiState.pickupPosition, zoom)
    }
    // Destructured into value and setter: a map gesture sets it true, and a locate click sets it
    // false.
    val (showLocateButton, setShowLocateButton) = controlLocateButtonDisplayState()

    // 關卡：只有當 GoogleMap 告訴我們「我真的好了」才允許 animate
    var mapReady by remember { mutableStateOf(false) }

    // pickup
    val currentObj = uiState.currentVehicleObj
    // Read here, outside the sheet, so the fee callbacks send the id and suggested fee of the
    // state being composed.
    val currentObjId = currentObj?.jobId
    val searchFeeInfo = uiState.searchFeeInfo
    val suggestedFee = searchFeeInfo?.suggestedNormalFee
    // Used as a key of the camera effect, so a new pickup position restarts it.
    val pickup = uiState.pickupPosition
    // camera update
    LaunchedEffect(mapReady, pickup) {
        if (!mapReady) return@LaunchedEffect
        cameraPositionState.animate(
            update = CameraUpdateFactory.newLatLngZoom(uiState.pickupPosition, zoom),
            durationMs = durationMs
        )
    }

    Box(modifier = modifier.fillMaxSize()) {
        // sheetContent resolves the pickup and drop-off text by falling back from the location's
        // display title to the premises field, then to an empty string. The tip callback sends
        // uiState.currentFee as the base fee with the chosen tip. When collapsed, the sheet peeks
        // at 349 dp.
        BottomSheetScaffold(
            content = { innerPadding ->
                // 正確關鍵：這兩層都不要填背景，否則會蓋住 window background
                Box(
                    Modifier
                        .fillMaxSize()
                        .padding(innerPadding)
                        .background(Color.Transparent)
                ) {
                    // Only the pickup is drawn, since drop-off is passed as null; a gesture
                    // re-checks location availability and reveals the locate button.
                    CallCarMap(
                        modifier = Modifier.fillMaxSize(),
                        cameraPositionState = cameraPositionState,
                        isMyLocationEnabled = isLocationEnabled,
                        pickUpPosition = uiState.pickupPosition,
                        dropOffPosition = null,
                        onMapGesture = {
                            isLocationEnabled = LocationManagerHelper.isLocationEnabled(context)
                            setShowLocateButton(true)
                        },
                        onResult = { mapReady = true }
                    )

                    // Placed in the same padded box as the map, so the overlay is anchored to the
                    // visible map area above the sheet.
                    ShowLocateOverlay(
                        scaffoldState,
                        showLocateButton,
                        uiState,
                        onLocateClick = { pos ->
                            scope.launch {
                                // Hidden before the animation starts so the button fades while the
                                // camera travels; newLatLng keeps the current zoom, unlike the
                                // zoom-16 move used for pickup changes.
                                setShowLocateButton(false)
                                cameraPositionState.animate(
                                    update = CameraUpdateFactory.newLatLng(pos),
                                    durationMs = durationMs
                                )
                            }
                        },
                    )
                }
            },
            sheetContent = {
                val title = uiState.titleId
                val desc = uiState.descId
                val currentStep = uiState.currentStep
                val currentFee = uiState.currentFee
                val maxFeeAmount = uiState.feeConfig?.maxFeeAmount
                val increaseUnit = uiState.feeConfig?.increaseUnit
                val isAddFeeEnabled = uiState.isAddFeeEnabled
                val isShowFeeBlock = uiState.isShowFeeBlock()
                val pickupTitleId = uiState.pickupTitleId
                val orderCompObj = uiState.orderCompObj
                val pickup = orderCompObj?.from?.getLocationTitleForDisplay() ?: orderCompObj?.onPremises ?: ""
                val dropoffTitleId = R.string.common_title_drop_off_point
                val dropoff = orderCompObj?.to?.getLocationTitleForDisplay() ?: orderCompObj?.offPremises ?: ""
                CallCarSheetContent(
                    title,
                    desc,
                    currentStep,
                    suggestedFee,
                    currentFee,
                    maxFeeAmount,
                    increaseUnit,
                    isAddFeeEnabled,
                    isShowFeeBlock,
                    pickupTitleId,
                    pickup,
                    dropoffTitleId,
                    dropoff,
                    onAddFee = {
                        setMixpanelEventForTipRecommendCtaClicked()
                        onClickedAddSuggestFee(currentObjId, suggestedFee)
                    },
                    onTipSelected = { tipAdd ->
                        setMixpanelEventForTipOptionClicked(tipAdd, uiState.currentFee)
                        onClickedAddFee(currentObjId, uiState.currentFee, tipAdd)
                    },
                    onCancel = onCancelBtnClicked,
                    onAdClick = { viewModel.handleAdClick() },
                    onAdError = { viewModel.handleAdError() }
                )
            },
            scaffoldState = scaffoldState,
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Transparent),
            sheetPeekHeight = 349.dp,
            sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
            sheetElevation = 0.dp,
            sheetBackgroundColor = Color.White,
            backgroundColor = Color.Transparent,
        )
    }

    // Keyed on Unit, so the collector starts once and is cancelled when the screen leaves
    // composition. ShowAddSuggestFeeDialog reuses onClickedAddSuggestFee, the same path as the
    // suggested-fee button, and every other event type is ignored here.
    LaunchedEffect(Unit) {
        viewModel.event.collect { event ->
            when (event) {
                is CallCarViewEvent.ShowAddSuggestFeeDialog ->
                    onClickedAddSuggestFee(event.jobId, event.suggestFee)
                is CallCarViewEvent.ShowSuggestAddFeeDialog ->
                    onShowSuggestAddFeePopup(event.jobId, event.currentFee)
                else -> Unit
            }
        }
    }
}

/**
 * Holds no state of its own except the ad padding flag; every value and action comes in as a
 * parameter, which lets the previews render it without a view model.
 */
@Composable
internal fun CallCarSheetContent(
    title: Int?,
    desc: Int?,
    currentStep: Int,
    suggestedFee: Int?,
    currentFee: Int?,
    maxFeeAmount: Int?,
    increaseUnit: Int?,
    isAddFeeEnabled: Boolean?,
    isShowFeeBlock: Boolean,
    pickupTitleId: Int,
    pickup: String,
    dropoffTitleId: Int,
    dropoff: String,
    onAddFee: () -> Unit,
    onTipSelected: (tipFee: Int) -> Unit,
    onCancel: () -> Unit,
    onAdClick: (adId: String) -> Unit,
    onAdError: (adId: String) -> Unit,
) {
    val configuration = LocalConfiguration.current
    // The sheet box has a fixed height of 90% of the screen, e.g. 720 dp on an 800 dp screen, well
    // above the 349 dp peek, so the rest is reached by expanding the sheet.
    val heightDp = (configuration.screenHeightDp * 0.9).dp
    // Shimmer placeholders show while either string id is missing, and both texts shimmer together
    // even when only one of them is null.
    val isShow = title == null || desc == null
    // Set true only when the ad reports an error, which drops the banner's bottom padding from 12
    // dp to 0.
    var loadAd by remember { mutableStateOf(false) }
    Box(Modifier.height(heightDp).fillMaxWidth()) {
        Column {
            // Drag handle: a 40 by 4 dp pill centred at the top of the sheet.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 4.dp)
                    .size(width = 40.dp, height = 4.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(gray300)
            )

            // An empty string still takes one line of height, so the shimmer has an area to fill;
            // the description below narrows to 80% width while null so the two placeholder bars
            // differ in length.
            Text(
                text = if (title == null) "" else stringResource(title),
                style = myTypography.h6,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, top = 12.dp)
                    .background(shimmerBrush(isShow))
            )

            // Description
            Text(
                text = if (desc == null) "" else stringResource(desc),
                style = myTypography.body2,
                color = gray750,
                modifier = Modifier
                    .fillMaxWidth(if (desc == null) 0.8f else 1f)
                    .padding(start = 16.dp, end = 16.dp, top = 4.dp)
                    .background(shimmerBrush(isShow))
            )
            // progress
            ProgressIndicator(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                total = 2,
                current = currentStep,
            )

            // weight gives this column the height left under the header, and it scrolls, so the
            // fee block, ad, trip card and cancel action stay reachable on short screens while the
            // title and progress stay fixed.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                // Fee block
                if (isShowFeeBlock) {
                    // increaseUnit is passed as the minimum fee, and a null amount from the tip
                    // selection is dropped instead of being forwarded to onTipSelected.
                    FeeBlock(
                        suggestFee = suggestedFee,
                        currentFee = currentFee,
                        maxFee = maxFeeAmount,
                        minFee = increaseUnit,
                        enabled = isAddFeeEnabled,
                        onClickedAddSuggestFee = { onAddFee() },
                        onClickedAddFee = { it?.let(onTipSelected) },
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
                    )
                }
                // ad
                if (!LocalInspectionMode.current) {
                    // Skipped in inspection mode, so previews render without loading the ad.
                    TTAdBanner(
                        modifier = Modifier.padding(bottom = if (loadAd) 0.dp else 12.dp),
                        type = AdLayoutType.ADMOBS_SEARCH,
                        onEvent = onAdClick,
                        
                        onError = { adId ->
                            loadAd = true
                            onAdError(adId)
                        },
                    )
                }

                // job info
                Text(
                    text = stringResource(R.string.super_app_help_driver_title_job_info),
                    style = myTypography.subtitle2,
                    color = gray700,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp)
                )
                // The addresses may be empty strings when the order object has no location data.
                RideInfoCard(
                    pickUpTitle = stringResource(pickupTitleId),
                    pickUpAddress = pickup,
                    dropOffTitle = stringResource(dropoffTitleId),
                    dropOffAddress = dropoff,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)
                )
                // Cancel, to search
                run {
                    // remember keeps the same interaction source across recompositions; with
                    // indication set to null, the cancel row shows no ripple when tapped.
                    val interactionSource = remember { MutableInteractionSource() }
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp)
                            .clickable(
                                indication = null,
                                interactionSource = interactionSource,
                                onClick = onCancel,
                            ),
                    ) {
                        Text(
                            text = stringResource(R.string.common_title_cancelToSearch),
                            color = primaryRed,
                            style = myTypography.button1,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp)
                        )
                    }
                    Spacer(Modifier.height(16.dp))
                }
            }
        }
    }
}

/**
 * Draws the locate button at the bottom-end corner of the map area, fading in and out over 150 ms.
 */
@Composable
private fun ShowLocateOverlay(
    scaffoldState: BottomSheetScaffoldState,
    showLocateButton: Boolean,
    uiState: CallCarUiState,
    onLocateClick: (LatLng) -> Unit
) {
    // targetValue changes as soon as a drag or animation heads for Collapsed, before the sheet
    // settles there, so the button starts fading in early; both this and the gesture flag must
    // hold.
    val show = scaffoldState.bottomSheetState.targetValue == BottomSheetValue.Collapsed && showLocateButton
    AnimatedVisibility(
        modifier = Modifier
            .fillMaxSize()
            .wrapContentSize(align = Alignment.BottomEnd)
            .padding(end = 12.dp, bottom = 8.dp)
            .shadow(2.dp, RoundedCornerShape(12.dp)),
        visible = show,
        enter = fadeIn(animationSpec = tween(durationMillis = 150)),
        exit = fadeOut(animationSpec = tween(durationMillis = 150))
    ) {
        // MapUtil chooses the move type from the pickup lambda; only PICKUP_POSITION moves the
        // camera, and any other result makes the click do nothing here.
        LocateButton(
            onClick = {
                val type = MapUtil.mapMoveForLocateButton(
                    isCallCarSuccessPage = false,
                    pickupPosition = { uiState.pickupPosition }
                )
                if (type == MapUtil.MapMoveType.PICKUP_POSITION) {
                    onLocateClick(uiState.pickupPosition)
                }
            },
            descriptionResId = R.string.return_to_the_boarding_location
        )
    }
}

/**
 * Null title and description render the shimmer placeholders, with the fee block switched off.
 */
@PreviewLightDark
@Composable
private fun CallCarSheetContentPreview() {
    MaterialTheme {
        CallCarSheetContent(
            title = null,
            desc = null,
            currentStep = 1,
            suggestedFee = 0,
            currentFee = 12,
            maxFeeAmount = 450,
            increaseUnit = 25,
            isAddFeeEnabled = true,
            isShowFeeBlock = false,
            pickupTitleId = R.string.super_app_help_driver_title_from,
            pickup = "範例市示範路1號",
            dropoffTitleId = R.string.common_title_drop_off_point,
            dropoff = "範例市樣本街2號",
            onAddFee = {},
            onTipSelected = {},
            onCancel = {},
            onAdClick = {},
            onAdError = {}
        )
    }
}

/**
 * Resolved string ids show real text, and an empty drop-off renders the trip card with a blank
 * address.
 */
@PreviewLightDark
@Composable
private fun CallCarSheetContentWithTitleIdPreview() {
    MaterialTheme {
        CallCarSheetContent(
            title = R.string.common_title_msg_orderPlaced,
            desc = R.string.common_title_msg_dialBackground,
            currentStep = 1,
            suggestedFee = 0,
            currentFee = 12,
            maxFeeAmount = 450,
            increaseUnit = 25,
            isAddFeeEnabled = true,
            isShowFeeBlock = false,
            pickupTitleId = R.string.super_app_help_driver_title_from,
            pickup = "範例市示範路1號",
            dropoffTitleId = R.string.common_title_drop_off_point,
            dropoff = "",
            onAddFee = {},
            onTipSelected = {},
            onCancel = {},
            onAdClick = {},
            onAdError = {}
        )
    }
}


/**
 * Full-screen preview with no-op callbacks; the view model comes from the default koinViewModel
 * parameter.
 */
@PreviewLightDark
@Composable
private fun CallCarScreenPreview() {
    MaterialTheme {
        CallCarScreen(
            onCancelBtnClicked = {},
            onShowSuggestAddFeePopup = { _, _ -> },
            onClickedAddSuggestFee = { _, _ -> },
            onClickedAddFee = { _, _, _ -> }
        )
    }
}
