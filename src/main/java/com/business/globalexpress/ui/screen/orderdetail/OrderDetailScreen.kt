/*
 * Shows the detail of one order from OrderDetailViewModel.uiState in one of two layouts. When
 * isOpenMap is true and mapData is present, a Google map with start and end markers sits under a
 * draggable bottom sheet. Otherwise a Scaffold shows an app bar and a pull-to-refresh body. Both
 * layouts render OrderDetailSheetContent, which picks its body from detailType, and their buttons
 * send ActionFlag values through orderActionHandler to navigation callbacks, Android intents or
 * the view model. Effects tied to the lifecycle, to the API-error sheet and to the more-options
 * sheet ask the view model for fresh detail. Cancelling goes checkCancelOrder, then the cancel
 * sheet driven by cancelIndex, then cancelOrder, then hiding that sheet.
 */
package com.business.globalexpress.ui.screen.orderdetail

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import com.business.globalexpress.R
import com.business.globalexpress.data.model.api.api_obj.InvoiceObj
import com.business.globalexpress.data.model.api.api_obj.MapObj
import com.business.globalexpress.data.model.api.api_obj.PaymentObj
import com.business.globalexpress.data.model.api.response.CancelObj
import com.business.globalexpress.ui.components.bottomsheet.BottomDialog
import com.business.globalexpress.ui.components.bottomsheet.CancelOrderBottomSheet
import com.business.globalexpress.ui.components.bottomsheet.moreBarActionFlagToBottomDialogOptionList
import com.business.globalexpress.ui.components.dialog.DeliveryPictureFullScreenDialog
import com.business.globalexpress.utils.LifecycleEffect
import org.koin.androidx.compose.koinViewModel
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.business.globalexpress.data.model.api.api_obj.getCarsAzimuth
import com.business.globalexpress.data.model.api.api_obj.getMarkType
import com.business.globalexpress.data.model.api.api_obj.getTooltipType
import com.business.globalexpress.data.model.api.enum_.TooltipType
import com.business.globalexpress.ui.components.common.ActionButton
import com.business.globalexpress.utils.GISGeocodeUtil
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.GoogleMapComposable
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.compose.ui.geometry.Offset
import com.business.globalexpress.ui.components.orderdetail.MarkerWindow
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerInfoWindow
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.ui.graphics.graphicsLayer
import com.business.globalexpress.analytics.manager.setAnalyticsEventReviewClicked
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventSignProved
import com.business.globalexpress.data.model.api.enum_.FooterActionFlag
import com.business.globalexpress.data.model.api.enum_.OrderDetailType
import com.business.globalexpress.ui.screen.orderdetail.content.OrderDetailComplete
import com.business.globalexpress.ui.screen.orderdetail.content.OrderDetailEmpty
import com.business.globalexpress.ui.screen.orderdetail.content.OrderDetailFail
import com.business.globalexpress.ui.screen.orderdetail.content.OrderDetailMatch
import com.business.globalexpress.ui.screen.orderdetail.content.OrderDetailProgress
import com.weltavan.compose.ui.components.common.CommonNegativeButton
import com.weltavan.compose.ui.components.common.ProgressDialog
import androidx.compose.runtime.State
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.ModalBottomSheetState
import androidx.core.content.ContextCompat
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventOrderCancelClicked
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventOrderSuccessCancelled
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventProblemReportClicked
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventDeliveryServicePhoneClicked
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventRouteShareClicked
import com.business.globalexpress.data.model.api.enum_.ActionFlag
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import com.business.globalexpress.data.model.api.response.CancelIndexObj
import com.weltavan.compose.ui.components.common.AppBar
import com.weltavan.compose.ui.components.common.AppBarStyle

/**
 * Screen entry point. It holds every piece of sheet, scroll and dialog state and passes it down,
 * so the map layout and the Scaffold layout share one scroll position, one picture dialog flag and
 * one set of callbacks.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OrderDetailScreen(
    modifier: Modifier = Modifier,
    viewModel: OrderDetailViewModel = koinViewModel(),
    onNavigateUp: () -> Unit,
    onNavigateToList: () -> Unit,
    onGetInvoiceClick: (InvoiceDetailBundle) -> Unit,
    apiErrorSheetState: ModalBottomSheetValue,
    onRatingClick: (Int?, Int?) -> Unit,
    onReportProblemClick: (Int) -> Unit,
    onTrackProblemClick: (Int) -> Unit,
    onNavigateToHome: () -> Unit,
) {
    // The State holder is kept as well as the delegated value because the helpers below read
    // uiStateHolder.value when a click happens. A click therefore sees the latest order, not the
    // state captured when the lambda was built.
    val uiStateHolder = viewModel.uiState.collectAsState()
    val uiState by uiStateHolder
    val bottomSheetScaffoldState: BottomSheetScaffoldState =
        rememberBottomSheetScaffoldState()
    val density = LocalDensity.current
    // Status bar height in dp. The map layout subtracts it from the sheet height and also uses it
    // as the bottom inset of the location button.
    val getTopPadding = with(density) { WindowInsets.statusBars.getTop(this).toDp() }
    val openMap: Boolean = uiState.isOpenMap
    val mapData: MapObj? = uiState.mapData
    val context = LocalContext.current

    val scrollStateInvoice: ScrollState = rememberScrollState(0)
    val pictureDialogVisibleState: MutableState<Boolean> = remember { mutableStateOf(false) }
    // Whether the sheet was expanded on the previous emission. Comparing against it counts only a
    // change from expanded to collapsed, not a sheet that simply stays collapsed.
    var isExpandedPrevious by remember { mutableStateOf(false) }
    // Counter handed to OrderDetailMapContent, whose LaunchedEffect is keyed on it. Each increment
    // triggers one camera recenter there, and 0 means no recenter has been asked for yet.
    val recenterSignal: MutableState<Int> = remember { mutableStateOf(0) }

    // Signal the map to recenter when the sheet collapses after having been expanded
    LaunchedEffect(key1 = bottomSheetScaffoldState.bottomSheetState) {
        // Seeded before collecting so the first emission cannot count as a collapse. If the sheet
        // starts collapsed, isExpandedPrevious is false and the signal stays 0. After a drag to
        // expanded and back, the collector sees isCollapsed true with isExpandedPrevious true, and
        // the signal goes from 0 to 1.
        isExpandedPrevious = bottomSheetScaffoldState.bottomSheetState.isExpanded
        snapshotFlow { bottomSheetScaffoldState.bottomSheetState.isCollapsed }
            .collect { isCollapsed ->
                if (isCollapsed && isExpandedPrevious) {
                    recenterSignal.value++
                }
                // Read after the check so the next emission compares against the state just
                // observed. The whole sequence emits only when isCollapsed changes value.
                isExpandedPrevious = bottomSheetScaffoldState.bottomSheetState.isExpanded
            }
    }

    val isOrderStatusChange = uiState.isOrderStatusChange
    // A LaunchedEffect re-runs only when its key changes. This block therefore fires again only
    // after isOrderStatusChange has gone false and back to true.
    LaunchedEffect(key1 = isOrderStatusChange) {
        if (uiState.isOrderStatusChange) {
            // The scroll is reset first. collapse() then suspends until the sheet animation ends,
            // so clearScaffoldStateCollapse is called only after the sheet is down.
            scrollStateInvoice.scrollTo(0)
            bottomSheetScaffoldState.bottomSheetState.collapse()
            viewModel.clearScaffoldStateCollapse()
        }
    }

    // Refetches when the API error sheet becomes Hidden. This also runs on first composition if
    // the sheet already starts Hidden.
    LaunchedEffect(key1 = apiErrorSheetState) {
        if (apiErrorSheetState == ModalBottomSheetValue.Hidden) {
            viewModel.getOrderDetail()
        }
    }
    val coroutineScope = rememberCoroutineScope()
    val bottomSheetMoreState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val bottomSheetCancelState =
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    // Handed to checkCancelOrder as its showCancelSheet callback. When invoked, it logs the cancel
    // click and opens the full-height cancel sheet.
    val onCancelOrder: () -> Unit =
        { cancelOrderSheetAction(coroutineScope, uiStateHolder, bottomSheetCancelState) }
    var isRefreshed by remember { mutableStateOf(false) }
    var isFirstLaunch by remember { mutableStateOf(true) }
    val isRefreshing = uiState.isLoading
    LaunchedEffect(key1 = isRefreshing) {
        if (isRefreshed) {
            isRefreshed = uiState.isLoading
        }
    }

    // Leaves the screen as soon as the view model flags the order as complete.
    LaunchedEffect(uiState.isComplete) {
        if (uiState.isComplete) {
            onNavigateToHome()
        }
    }

    // The more sheet starts Hidden, so without the isFirstLaunch guard this effect would fetch on
    // first composition. isFirstLaunch turns false only at the first onResume, and after that
    // every hide of the sheet triggers a refetch.
    LaunchedEffect(bottomSheetMoreState.isVisible) {
        if (!bottomSheetMoreState.isVisible && !isFirstLaunch) {
            viewModel.getOrderDetail()
        }
    }

    // onStop and onResume call stopGetOrderDetail and startGetOrderDetail on the view model. The
    // first resume only clears isFirstLaunch. Later resumes, such as coming back from another
    // screen, also call getOrderDetail right away.
    LifecycleEffect(
        LocalLifecycleOwner.current,
        onStop = {
            viewModel.stopGetOrderDetail()
        },
        onResume = {
            viewModel.startGetOrderDetail()

            if (!isFirstLaunch) {
                viewModel.getOrderDetail()
            } else {
                isFirstLaunch = false
            }
        }
    )

    // Get invoice screen
    val paymentData: PaymentObj? = uiState.paymentData
    val invoiceData: InvoiceObj? = uiState.invoiceData
    val orderID = uiState.requestID.toString()
    val invoiceNumber = uiState.invoiceNumber
    val invoiceURL = uiState.invoiceURL
    val invoiceDateTime = uiState.invoiceDateTime
    // Rebuilt on every recomposition from the current uiState. Invoice navigation therefore
    // receives the payment and invoice data present at the last recomposition.
    val invoiceBundle = InvoiceDetailBundle(
        paymentObj = paymentData,
        invoiceObj = invoiceData,
        invoiceNumber = invoiceNumber,
        invoiceDateTime = invoiceDateTime,
        invoiceURL = invoiceURL,
        requestID = orderID,
    )

    // Handles the action buttons of the order detail
    val onActionClick: (Int) -> Unit = { action ->
        orderActionHandler(
            viewModel,
            onCancelOrder,
            onReportProblemClick,
            context,
            onTrackProblemClick,
            onGetInvoiceClick,
            invoiceBundle,
            onRatingClick,
            uiStateHolder,
            pictureDialogVisibleState,
        )(action)
    }

    // Both conditions are needed because OrderDetailMapContent requires a non-null MapObj. If
    // isOpenMap is true but mapData is null, the Scaffold layout is used.
    if (openMap && mapData != null) {
        BoxWithConstraints(modifier = modifier) {
            orderDetailBoxContent(
                bottomSheetScaffoldState,
                getTopPadding,
                scrollStateInvoice,
                onActionClick,
                viewModel,
                onCancelOrder,
                onGetInvoiceClick,
                invoiceBundle,
                onRatingClick,
                uiStateHolder,
                pictureDialogVisibleState,
                mapData,
                onNavigateUp,
                onNavigateToHome,
                recenterSignal,
            )
        }
    } else {
        // Only the Scaffold layout has the app bar with the more-options button, so the more sheet
        // can be opened only from this branch.
        Scaffold(
            modifier = modifier,
            topBar = {
                OrderDetailAppBarContent(coroutineScope, bottomSheetMoreState, onNavigateUp, uiStateHolder)
            },
        ) { paddingValues ->
            OrderDetailBodyContent(
                scrollStateInvoice,
                onActionClick,
                viewModel,
                onCancelOrder,
                onGetInvoiceClick,
                invoiceBundle,
                onRatingClick,
                uiStateHolder,
                pictureDialogVisibleState,
                paddingValues,
            )
        }
    }

    // Delivery Picture Dialog
    DeliveryPictureFullScreenDialog(
        imgUrl = uiState.proofReceipt.orEmpty(),
        show = pictureDialogVisibleState.value,
        onClose = { pictureDialogVisibleState.value = false },
    )

    // Composed in both layouts. The picture dialog flag is set by the SIGN action and by the proof
    // button in either layout.
    val moreSheetTitle: String =
        stringResource(id = R.string.globalexpress_common_more_option)
    // Built from the flags the server sends, so the sheet lists only the options the current order
    // allows.
    val moreSheetOptions =
        moreBarActionFlagToBottomDialogOptionList(list = uiState.moreBarActionFlag)

    // Options are matched by their localized text. Only the cancel-order text does anything, and
    // any other option is ignored.
    val onMoreClick: (String) -> Unit = { selectedOption ->
        when (selectedOption) {
            context.getString(R.string.globalexpress_common_cancel_order) -> {
                // checkCancelOrder receives onCancelOrder as its callback. Any check before the
                // cancel sheet opens happens inside the view model.
                viewModel.checkCancelOrder(onCancelOrder)
            }
        }
    }

    // Dismissing the more sheet launches the hide in the screen scope. The resulting visibility
    // change then triggers the refetch effect above.
    val onCloseMoreSheetClick: () -> Unit = { onSheetClick(coroutineScope, bottomSheetMoreState) }

    // More options bottom sheet
    BottomDialog(
        options = moreSheetOptions,
        title = moreSheetTitle,
        onOptionClick = onMoreClick,
        sheetState = bottomSheetMoreState,
        onDismiss = onCloseMoreSheetClick,
    )

    // The cancel sheet is composed only while cancelIndex is non-null. A null value means
    // CancelOrderBottomSheet is not in the tree at all.
    val cancelIndex = viewModel.cancelIndex.collectAsState().value
    cancelIndex?.let {
        val subtitle = it.subtitle
        val list = it.cancelList
        // A missing showCancelList counts as false, and it is passed on as isFree.
        val showCancelList = it.showCancelList ?: false
        val btnText = it.btnText

        // Confirming a reason goes through onCancelConfirmed. Its onCashError argument is
        // onNavigateToList, so a successful cancel leads back to the order list.
        val onCancelClick: (CancelObj) -> Unit = { cancelObj ->
            onCancelConfirmed(
                coroutineScope,
                viewModel,
                bottomSheetCancelState,
                context,
                it,
                onNavigateToList,
                uiStateHolder,
                cancelObj,
            )
        }

        //Cancel Order BottomSheet
        CancelOrderBottomSheet(
            sheetState = bottomSheetCancelState,
            message = subtitle,
            cancelList = list,
            confirmText = btnText,
            isFree = showCancelList,
            onConfirm = onCancelClick,
        )
    }

}

/**
 * Wait before opening the start marker's info window, so the window is opened after the marker is
 * first placed on the map.
 */
private const val MARKER_DISPLAY_DELAY_MS = 100L
/**
 * The map is drawn fully transparent until isMarkersSet turns true, and fully opaque after that.
 */
private const val MAP_ALPHA_HIDDEN = 0f
private const val MAP_ALPHA_VISIBLE = 1f

/**
 * Map area of the detail screen. It places start and end markers from MapObj, draws a line between
 * them when both exist, and moves the camera on load, on recenterSignal and on the location
 * button.
 */
@Composable
fun OrderDetailMapContent(
    modifier: Modifier = Modifier,
    orderDetailEnterType: OrderDetailEnterType,
    mapObj: MapObj,
    locationButtonBottomInset: Dp,
    navigateUp: () -> Unit,
    navigateToHome: () -> Unit,
    recenterSignal: Int
) {
    val start = mapObj.start
    // The start icon comes from getMarkType. A null start or a null icon means googleMapContent
    // draws no start marker.
    val startIcon = start?.getMarkType()?.iconRes

    val end = mapObj.end
    val endIcon = end?.getMarkType()?.iconRes

    val startCoordinate = start?.coordinate
    val endCoordinate = end?.coordinate

    // getCarsAzimuth's azimuth becomes the start marker's rotation.
    val startImageRotation = start?.getCarsAzimuth()?.azimuth
    val tooltipAnchor = mapObj.getTooltipType()
    val tooltipText = mapObj.tooltipMsg

    // Fallback for any coordinate that is missing or cannot be parsed.
    val defaultLatLng = GISGeocodeUtil.getDefaultLatLng()
    val isMapLoaded = remember { mutableStateOf(false) }
    val isMarkersSet = remember { mutableStateOf(false) }
    val isLocationButtonVisible = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    val mapProperties = MapProperties(
        mapStyleOptions = MapStyleOptions.loadRawResourceStyle(LocalContext.current, R.raw.map)
    )
    val mapUiSettings = MapUiSettings(
        myLocationButtonEnabled = false,
        zoomControlsEnabled = false
    )

    // The map type depends only on whether both coordinate objects exist, not on whether they
    // parse. An end with lat "abc" still gives TwoPoint, with that latitude replaced by the
    // default one.
    val mapType = if (startCoordinate != null && endCoordinate != null) {
        OrderDetailMapType.TwoPoint
    } else {
        OrderDetailMapType.OnePoint
    }

    // Parses a coordinate string, giving null when it is missing or not a number
    fun toValidDoubleOrNull(s: String?): Double? = s?.toDoubleOrNull()

    val startLatLng = LatLng(
        toValidDoubleOrNull(startCoordinate?.lat) ?: defaultLatLng.latitude,
        toValidDoubleOrNull(startCoordinate?.lng) ?: defaultLatLng.longitude,
    )

    val endLatLng = LatLng(
        toValidDoubleOrNull(endCoordinate?.lat) ?: defaultLatLng.latitude,
        toValidDoubleOrNull(endCoordinate?.lng) ?: defaultLatLng.longitude,
    )

    // rememberMarkerState uses the given position only the first time. The assignments below move
    // the markers when new data arrives on later recompositions.
    val startMarkerState = rememberMarkerState(position = startLatLng)
    val endMarkerState = rememberMarkerState(position = endLatLng)

    startMarkerState.position = startLatLng
    endMarkerState.position = endLatLng

    // Holds both points. In OnePoint mode the missing side is the default location, but the bounds
    // are only used for TwoPoint.
    val bounds = LatLngBounds.builder().apply {
        include(startLatLng)
        include(endLatLng)
    }.build()

    val cameraPositionState = rememberCameraPositionState()

    // Keyed on isMapLoaded so the camera is placed again once onMapLoaded fires. The work runs in
    // the remembered scope rather than the effect's own scope, so a run already started is not
    // cancelled when the keys change.
    LaunchedEffect(startLatLng, endLatLng, isMapLoaded.value) {
        scope.launch {
            runInitialMapCameraEffect(
                cameraPositionState = cameraPositionState,
                mapType = mapType,
                australiaBounds = bounds,
                endLocate = endLatLng,
                isMapLoaded = isMapLoaded,
                isMarkersSet = isMarkersSet,
                locationButtonVisible = isLocationButtonVisible
            )
        }
    }

    LaunchedEffect(recenterSignal) {
        // Skips the initial 0, so only an actual sheet collapse recenters the camera.
        if (recenterSignal > 0) {
            scope.launch {
                runReloadMapCameraEffect(
                    cameraPositionState = cameraPositionState,
                    mapType = mapType,
                    australiaBounds = bounds,
                    endLocate = endLatLng,
                    isMapLoaded = isMapLoaded,
                    isMarkersSet = isMarkersSet,
                    locationButtonVisible = isLocationButtonVisible
                )
            }
        }
    }

    // Keyed on the remembered marker state object, so this runs once while the composable stays in
    // the tree.
    LaunchedEffect(startMarkerState) {
        delay(MARKER_DISPLAY_DELAY_MS)
        startMarkerState.showInfoWindow()
    }

    Box(
        modifier = modifier.fillMaxSize(),
    ) {
        // isMarkersSet is passed to the camera effects. The map stays transparent until it turns
        // true, so it is not seen at its initial camera position.
        GoogleMap(
            modifier = Modifier
                .alpha(
                    alpha = if (isMarkersSet.value) {
                        MAP_ALPHA_VISIBLE
                    } else {
                        MAP_ALPHA_HIDDEN
                    }
                )
                .fillMaxSize(),
            cameraPositionState = cameraPositionState,
            properties = mapProperties,
            uiSettings = mapUiSettings,
            onMapLoaded = {
                isMapLoaded.value = true
            },
        ) {
            googleMapContent(
                startIcon = startIcon,
                mapType = mapType,
                startImageRotation = startImageRotation,
                startMarkerState = startMarkerState,
                endIcon = endIcon,
                endMarkerState = endMarkerState,
                tooltipAnchor = tooltipAnchor,
                tooltipText = tooltipText,
                isLocationButtonVisible = isLocationButtonVisible,
            )
        }

        // The enter type decides the overlay button. ORDER_LIST shows a back chevron at top-left,
        // MISSION_BAR shows a home button at top-right, and any other type shows neither.
        if (orderDetailEnterType == OrderDetailEnterType.ORDER_LIST) {
            ActionButton(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(
                        start = 12.dp,
                        top = 48.dp
                    ),
                icon = R.drawable.globalexpress_icon_chevron_left,
                onClick = navigateUp
            )
        }

        if (orderDetailEnterType == OrderDetailEnterType.MISSION_BAR) {
            ActionButton(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(
                        top = 48.dp,
                        end = 16.dp
                    ),
                icon = R.drawable.globalexpress_icon_home,
                onClick = navigateToHome
            )
        }

        // The same flag is handed to the camera effects and to the polyline, so the button appears
        // or hides according to how those update it.
        if (isLocationButtonVisible.value) {
            ActionButton(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(
                        end = 12.dp,
                        bottom = 8.dp + locationButtonBottomInset
                    ),
                icon = R.drawable.globalexpress_icon_current_location,
                onClick = {
                    scope.launch {
                        // A tap moves the camera again with the same bounds or end point as the
                        // first load.
                        runRetryMapCameraEffect(
                            cameraPositionState = cameraPositionState,
                            mapType = mapType,
                            australiaBounds = bounds,
                            endLocate = endLatLng,
                            isMapLoaded = isMapLoaded,
                            isMarkersSet = isMarkersSet,
                            locationButtonVisible = isLocationButtonVisible
                        )
                    }
                }
            )
        }
    }
}

/**
 * Marker layer inside GoogleMap. A start marker is drawn whenever a start icon exists. The end
 * marker and the connecting polyline are drawn only in TwoPoint mode.
 */
@Composable
@GoogleMapComposable
private fun googleMapContent(
    startIcon: Int?,
    mapType: OrderDetailMapType,
    startImageRotation: Float?,
    startMarkerState: MarkerState,
    endIcon: Int?,
    endMarkerState: MarkerState,
    tooltipAnchor: TooltipType?,
    tooltipText: Int?,
    isLocationButtonVisible: MutableState<Boolean>,
) {
    startIcon?.let { icon ->
        GoogleMapMarker(
            icon = icon,
            rotation = startImageRotation,
            markerState = startMarkerState,
            showTooltip = true,
            tooltipAnchor = tooltipAnchor,
            tooltipText = tooltipText,
            flat = true
        )
    }

    if (mapType == OrderDetailMapType.TwoPoint) {
        endIcon?.let { icon ->
            GoogleMapMarker(
                icon = icon,
                markerState = endMarkerState
            )
        }

        // Reads the marker states' positions, so the line follows the markers when new coordinates
        // are assigned.
        GoogleMapPolyline(
            startLatLng = startMarkerState.position,
            endLatLng = endMarkerState.position,
            showPoints = false,
            isLocationButtonVisible = isLocationButtonVisible.value
        )
    }
}

/**
 * Pixel padding around the two-point bounds, so neither marker sits on the edge of the map.
 */
private const val MapCameraPaddingPx = 150

/**
 * Small accessors that read or write a Boolean MutableState. Setting .value on the State makes
 * readers in composition recompose.
 */
internal fun readMarkerFlag(state: MutableState<Boolean>) = state.value
private fun writeMarkerFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readCameraFlag(state: MutableState<Boolean>) = state.value
internal fun writeCameraFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readLoadedFlag(state: MutableState<Boolean>) = state.value
internal fun writeLoadedFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Null or blank input gives null, as does any text that is not a number. For example "" gives null
 * and "25.03" gives 25.03.
 */
private fun String?.toValidDoubleOrNull(): Double? =
    this?.takeIf { it.isNotBlank() }?.toDoubleOrNull()

/**
 * Draws a rotated start marker with a tooltip window only in TwoPoint mode with a non-null icon,
 * and an end marker whenever an end icon exists. It also registers a map-loaded callback that sets
 * shouldShowEndMarker to true.
 */
@Composable
private fun renderMapMarkers(
    warehouseIcon: Int?,
    mapType: OrderDetailMapType,
    startRotate: Float?,
    startMarkerState: MarkerState,
    endIcon: Int?,
    endMarkerState: MarkerState,
    tooltipType: TooltipType?,
    remainingDays: Int?,
    shouldShowEndMarker: MutableState<Boolean>,
) {
    if (warehouseIcon != null && mapType == OrderDetailMapType.TwoPoint) {
        // The start rotation is shifted by 90 degrees. An azimuth of 90 gives 0, 180 gives 90, and
        // a missing azimuth gives 0.
        val rotate = if (startRotate != null) startRotate - 90f else 0f
        MarkerInfoWindow(
            state = startMarkerState,
            flat = true,
            icon = BitmapDescriptorFactory.fromResource(warehouseIcon),
            infoWindowAnchor = Offset(0.5f, 1f),
            rotation = rotate,
            // Re-open the info window whenever it gets closed so the tooltip stays visible
            onInfoWindowClose = { startMarkerState.showInfoWindow() },
        ) {
            // With no tooltip type, the info window has no content.
            tooltipType?.let {
                MarkerWindow(
                    modifier = Modifier.padding(bottom = 24.dp),
                    type = it,
                    integer = remainingDays,
                )
            }
        }
    }
    if (endIcon != null) {
        Marker(state = endMarkerState, icon = BitmapDescriptorFactory.fromResource(endIcon))
    }
    MapEffect { map ->
        map.setOnMapLoadedCallback { writeMarkerFlag(shouldShowEndMarker, true) }
    }
}

/**
 * Launches animateCameraToTarget in the given scope. isMapLoaded is read once at launch, so a
 * launch before load makes no camera move. After a completed animation it sets both the animate
 * flag and the marker flag to true.
 */
private fun launchCameraUpdate(
    cameraScope: CoroutineScope,
    cameraPositionState: CameraPositionState,
    mapType: OrderDetailMapType,
    australiaBounds: LatLngBounds,
    endLocate: LatLng,
    isMapLoaded: MutableState<Boolean>,
    animateCamera: MutableState<Boolean>,
    shouldShowEndMarker: MutableState<Boolean>,
) {
    cameraScope.launch {
        animateCameraToTarget(
            cameraPositionState = cameraPositionState,
            isMapLoaded = readLoadedFlag(isMapLoaded),
            mapType = mapType,
            australiaBounds = australiaBounds,
            endLocate = endLocate,
        ) {
            writeCameraFlag(animateCamera, true)
            writeMarkerFlag(shouldShowEndMarker, true)
        }
    }
}

/**
 * Moves the camera for the map type. TwoPoint fits the bounds with 150 px padding, and OnePoint
 * centres on endLocate at zoom 17 with no tilt or bearing. animate suspends until the move
 * finishes, so onMarkersSet runs after the camera stops; if the coroutine is cancelled mid-move,
 * animate throws and onMarkersSet is not reached.
 */
internal suspend fun animateCameraToTarget(
    cameraPositionState: CameraPositionState,
    isMapLoaded: Boolean,
    mapType: OrderDetailMapType,
    australiaBounds: LatLngBounds?,
    endLocate: LatLng?,
    onMarkersSet: () -> Unit,
) {
    // newLatLngBounds needs the map to be laid out, so nothing moves before load (or without a
    // target), and onMarkersSet is skipped, leaving both flags unchanged.
    if (!isMapLoaded) return
    // For example, start and end several kilometres apart give a zoom that shows both with 150 px
    // to spare on each side.
    if (mapType == OrderDetailMapType.TwoPoint) {
        val paddingPx = MapCameraPaddingPx
        cameraPositionState.animate(
            CameraUpdateFactory.newLatLngBounds(australiaBounds ?: return, paddingPx),
        )
    } else {
        cameraPositionState.animate(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition(endLocate ?: return, 17f, 0f, 0f),
            ),
        )
    }
    onMarkersSet()
}

// 訂單詳情面板內容：可下滑刷新的捲動區、依訂單狀態顯示的內容，以及底部按鈕
@Composable
@OptIn(ExperimentalMaterialApi::class)
fun OrderDetailSheetContent(
    modifier: Modifier = Modifier,
    uiState: OrderDetailUiState,
    scrollState: ScrollState = rememberScrollState(),
    progressVisible: Boolean,
    onActionBtnClick: (Int) -> Unit,
    onCancelOrderClick: () -> Unit,
    onGetInvoiceClick: () -> Unit,
    onGetReceiptClick: () -> Unit,
    onRatingClick: () -> Unit,
    enablePullRefresh: Boolean,
    onRefresh: () -> Unit
) {
    // Copies the uiState fields the per-type bodies take. Title falls back to an empty string,
    // while every other field is passed on as it is, nulls included.
    val currentOrderDetailType = uiState.detailType
    val currentGetOrderDetailInfo = uiState.paymentData
    val currentTitle = uiState.title ?: ""
    val currentResId = uiState.subTitle
    val orderId = uiState.showIDTxt
    val currentSpecialContent = uiState.specialContent
    val counterTimeString = uiState.counterTimeString
    val showContainerTime = uiState.getDate
    val buttonList = uiState.actionButtonList
    val riderInfo = uiState.riderInfo
    val sendInfo = uiState.orderData?.sendInfo
    val getInfo = uiState.orderData?.getInfo
    val invoiceData = uiState.invoiceData
    val starPoint = uiState.rating
    val canStar = uiState.isCanRate // 可否評價
    val processList = uiState.process
    val pickTime = uiState.pickTime
    val deliveryTime = uiState.deliveryTime
    val returnTime = uiState.returnTime
    val footerActionFlag = uiState.footerActionFlag
    val totalSteps = uiState.totalProcess
    val customerQuestion = uiState.isQuestion
    val isLoading = uiState.isLoading

    // A null footerActionFlag list shows none of the three footer buttons.
    val isShowCancelOrderButton = footerActionFlag?.contains(FooterActionFlag.CANCEL_ORDER) ?: false
    val isShowGetInvoiceButton = footerActionFlag?.contains(FooterActionFlag.RECEIPT) ?: false
    val isShowGetReceiptButton = footerActionFlag?.contains(FooterActionFlag.SIGN) ?: false

    // 刷新中時跟隨 loading 狀態，loading 結束即停止刷新動畫
    var isRefreshing by remember { mutableStateOf(false) }
    // This write happens during composition. Once a pull sets isRefreshing, it follows isLoading
    // and drops to false on the first composition where loading is false. That stops the
    // indicator.
    if (isRefreshing) {
        isRefreshing = isLoading
    }

    // onRefresh runs first and then isRefreshing is set, so the indicator shows for the request
    // this pull started.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = {
            onRefresh()
            isRefreshing = true
        }
    )

    Box(
        modifier = modifier
            .run {
                // 啟用時才套用【下滑刷新】
                if (enablePullRefresh) {
                    // pullRefresh is applied before verticalScroll, so an overscroll at the top of
                    // the content reaches the refresh state instead of being consumed by the
                    // scroll.
                    this.pullRefresh(pullRefreshState)
                } else {
                    this
                }
            }
            .fillMaxSize()
            .verticalScroll(state = scrollState)
            .graphicsLayer {
                // Shifts the content with the pull. A progress of 0.5 moves it down 10 px, and at
                // 1.0 it moves 20 px.
                translationY = pullRefreshState.progress * 20f
            },
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                // 下方保留約 80dp 的空間
                .padding(bottom = 80.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each detailType has its own body with its own argument order. A null type shows a
            // progress dialog while loading, and otherwise an empty placeholder whose retry calls
            // onRefresh.
            when (currentOrderDetailType) {
                OrderDetailType.MATCH -> {
                    OrderDetailMatch(
                        Modifier,
                        currentTitle,
                        currentResId,
                        orderId,
                        showContainerTime,
                        buttonList,
                        riderInfo,
                        onActionBtnClick,
                        counterTimeString,
                        getInfo,
                        sendInfo,
                        currentGetOrderDetailInfo,
                        invoiceData,
                        processList,
                        totalSteps,
                        customerQuestion
                    )
                }

                OrderDetailType.PROGRESS -> {
                    OrderDetailProgress(
                        Modifier,
                        progressVisible,
                        currentTitle,
                        currentResId,
                        orderId,
                        showContainerTime,
                        currentSpecialContent,
                        counterTimeString,
                        buttonList,
                        riderInfo,
                        onActionBtnClick,
                        getInfo,
                        sendInfo,
                        invoiceData,
                        currentGetOrderDetailInfo,
                        processList,
                        totalSteps,
                        customerQuestion
                    )
                }

                OrderDetailType.COMPLETE -> {
                    OrderDetailComplete(
                        Modifier,
                        currentTitle,
                        currentResId,
                        showContainerTime,
                        orderId,
                        riderInfo,
                        buttonList,
                        onActionBtnClick,
                        getInfo,
                        sendInfo,
                        invoiceData,
                        currentGetOrderDetailInfo,
                        currentSpecialContent,
                        starPoint,
                        canStar,
                        {
                            // The callback runs before the analytics event. A missing orderDesc is
                            // logged as an empty string.
                            onRatingClick()
                            setAnalyticsEventReviewClicked("即時快遞", uiState.orderDesc ?: "")
                        },
                        pickTime,
                        deliveryTime,
                        returnTime,
                        customerQuestion
                    )
                }

                OrderDetailType.FAIL -> {
                    OrderDetailFail(
                        Modifier,
                        currentTitle,
                        currentResId,
                        showContainerTime,
                        orderId,
                        currentSpecialContent,
                        buttonList,
                        riderInfo,
                        onActionBtnClick,
                        getInfo,
                        sendInfo,
                        invoiceData,
                        currentGetOrderDetailInfo,
                        customerQuestion
                    )
                }

                null -> {
                    if (isLoading) {
                        ProgressDialog()
                    } else {
                        // 訂單資訊頁(僅有一個空容器,沒有任何資訊)
                        OrderDetailEmpty(Modifier.padding(top = 72.dp), onRefresh)
                    }
                }
            }

            // Cancel appears only when the footer flags contain CANCEL_ORDER. Both callers send it
            // through checkCancelOrder rather than opening the sheet directly.
            if (isShowCancelOrderButton) {
                TextButton(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .padding(16.dp),
                    onClick = onCancelOrderClick,
                    content = {
                        Text(
                            text = stringResource(R.string.globalexpress_order_detail_button_cancel_order)
                        )
                    },
                )
            }

            if (isShowGetInvoiceButton) {
                CommonNegativeButton(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    enabled = true,
                    buttonText = stringResource(R.string.globalexpress_order_detail_button_get_invoice),
                    onButtonClick = {
                        onGetInvoiceClick()
                    },
                )
            }

            // Shown for the SIGN footer flag. Both callers set the picture dialog flag here, so
            // the delivery proof opens full screen and a sign event is logged.
            if (isShowGetReceiptButton) {
                CommonNegativeButton(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    enabled = true,
                    buttonText = stringResource(R.string.globalexpress_order_detail_button_prof),
                    onButtonClick = {
                        onGetReceiptClick()
                        setMixpanelEventSignProved("即時快遞")
                    },
                )
            }
        }

        // Drawn last inside the Box, so it sits above the content at top-centre.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}

/**
 * Unwraps the State so callers get the current snapshot of the UI state.
 */
internal fun orderDetailUiStateOf(state: State<OrderDetailUiState>): OrderDetailUiState = state.value

private fun sheetVisible(state: MutableState<Boolean>): Boolean = state.value

private fun setSheetVisible(state: MutableState<Boolean>, visible: Boolean) {
    state.value = visible
}

// Marks the sheet as shown before running the action.
private fun openSheetAndRun(action: () -> Unit, state: MutableState<Boolean>) {
    setSheetVisible(state, true)
    action()
}

/**
 * Returns a handler that maps ActionFlag values to actions. Flags matching no branch are ignored,
 * and REORDER does nothing. A null requestID is sent as 0 to the problem callbacks, while RATE
 * passes requestID and rating through unchanged.
 */
private fun orderActionHandler(
    model: OrderDetailViewModel,
    onCancelCheck: () -> Unit,
    onReportProblem: (Int) -> Unit,
    context: Context,
    onTrackProblem: (Int) -> Unit,
    onReceipt: (InvoiceDetailBundle) -> Unit,
    bundle: InvoiceDetailBundle,
    onRate: (Int?, Int?) -> Unit,
    uiState: State<OrderDetailUiState>,
    showSign: MutableState<Boolean>,
): (Int) -> Unit = { flag: Int ->
    when (flag) {
        // The same cancel path as the footer button and the more menu.
        ActionFlag.CANCEL_ORDER.value -> model.checkCancelOrder(onCancelCheck)
        ActionFlag.REPORT_PROBLEM.value -> {
            setMixpanelEventProblemReportClicked("\u5373\u6642\u5feb\u905e")
            onReportProblem(uiState.value.requestID ?: 0)
        }
        ActionFlag.CALL.value -> {
            val dialIntent =
                Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + uiState.value.riderInfo?.salesrepTel))
            setMixpanelEventDeliveryServicePhoneClicked(
                uiState.value.orderDesc ?: "", "\u5373\u6642\u5feb\u905e")
            // A device with no dialer throws ActivityNotFoundException, which is swallowed here,
            // so the tap simply does nothing.
            try {
                ContextCompat.startActivity(
                    context,
                    dialIntent,
                    null
                )
            } catch (e: ActivityNotFoundException) {
                // No app on this device can open the dialer.
            }
        }
        ActionFlag.TRACK_PROBLEM.value -> onTrackProblem(uiState.value.requestID ?: 0)
        ActionFlag.RECEIPT.value -> onReceipt(bundle)
        ActionFlag.SHARE.value -> {
            // Shares the url as EXTRA_TEXT and the text as EXTRA_TITLE, as plain text through the
            // system chooser.
            val shareInfo = uiState.value.shareInfo
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, shareInfo?.url)
                putExtra(Intent.EXTRA_TITLE, shareInfo?.text)
                type = "text/plain"
            }
            val shareIntent = Intent.createChooser(sendIntent, null)
            setMixpanelEventRouteShareClicked("\u5373\u6642\u5feb\u905e")
            ContextCompat.startActivity(
                context,
                shareIntent,
                null)

        }
        // Opens the full-screen delivery picture dialog composed by OrderDetailScreen.
        ActionFlag.SIGN.value -> showSign.value = true
        ActionFlag.RATE.value -> onRate(uiState.value.requestID, uiState.value.rating)
        ActionFlag.REORDER.value -> {
        }
    }
}

/**
 * Map layout. A BottomSheetScaffold puts the order sheet over OrderDetailMapLayout, with a 323dp
 * peek. Pull-to-refresh is off here. onCancelSheet carries onNavigateUp and onSheetClose carries
 * onNavigateToHome to the map buttons, and showContentSign carries the recenter counter.
 */
@Composable
private fun BoxWithConstraintsScope.orderDetailBoxContent(
    scaffoldState: BottomSheetScaffoldState,
    headerHeight: Dp,
    scrollState: ScrollState,
    onSheetAction: (Int) -> Unit,
    model: OrderDetailViewModel,
    onCancelCheck: () -> Unit,
    onReceipt: (InvoiceDetailBundle) -> Unit,
    bundle: InvoiceDetailBundle,
    onRate: (Int?, Int?) -> Unit,
    uiState: State<OrderDetailUiState>,
    showSign: MutableState<Boolean>,
    mapObj: MapObj,
    onCancelSheet: () -> Unit,
    onSheetClose: () -> Unit,
    showContentSign: MutableState<Int>,
) {
    // The sheet takes the full box height minus the header.
    val sheetHeight = LocalDensity.current.run { constraints.maxHeight.toDp() - headerHeight }
    // For example, with a 800dp box and a 24dp header the sheet is 776dp tall. That lets an
    // expanded sheet stop just under the status bar.
    BottomSheetScaffold(
        sheetContent = {
            OrderDetailSheetContent(
                modifier = Modifier.requiredHeight(sheetHeight),
                uiState = uiState.value,
                scrollState = scrollState,
                progressVisible = true,
                onActionBtnClick = onSheetAction,
                onCancelOrderClick = { model.checkCancelOrder(onCancelCheck) },
                onGetInvoiceClick = { onReceipt(bundle) },
                onGetReceiptClick = { showSign.value = true },
                onRatingClick = {
                    onRate(
                        uiState.value.requestID,
                        uiState.value.rating
                    )
                },
                enablePullRefresh = false,
                onRefresh = { model.getOrderDetail() },
            )

        },
        scaffoldState = scaffoldState,
        sheetPeekHeight = 323.dp,
        sheetElevation = 0.dp,
        sheetShape = RoundedCornerShape(0.dp),
        content = {
            OrderDetailMapLayout(
                sheetPeekHeight = headerHeight,
                routeMapObj = mapObj,
                viewModelObj = model,
                onViewMapClick = onCancelSheet,
                onDeliveryProofImageClick = onSheetClose,
                sheetTopPx = showContentSign,
                paddingValues = it,
            )
        }
    )
}

/**
 * Logs the cancel click with isReserve (null counts as false) and then opens the cancel sheet. The
 * sheet skips the half-expanded state, so it opens fully.
 */
private fun cancelOrderSheetAction(
    scope: CoroutineScope,
    uiState: State<OrderDetailUiState>,
    sheetState: ModalBottomSheetState,
) {
    setMixpanelEventOrderCancelClicked(
        uiState.value.isReserve ?: false,
        uiState.value.orderDesc ?: "", "\u5373\u6642\u5feb\u905e")
    scope.launch { sheetState.show() }
}

// Builds the map, app bar and body content of the order detail screen and the click
// handlers they use.
@Composable
private fun OrderDetailMapLayout(
    sheetPeekHeight: Dp,
    routeMapObj: MapObj,
    viewModelObj: OrderDetailViewModel,
    onViewMapClick: () -> Unit,
    onDeliveryProofImageClick: () -> Unit,
    sheetTopPx: MutableState<Int>,
    paddingValues: PaddingValues
) {
    // The map takes the height left over after a spacer of 323dp minus the header. With a 24dp
    // header the spacer is 299dp, so the map ends at the top of the sheet's peek.
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //上方地圖
        Box(
            modifier = Modifier
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // Reading sheetTopPx.value here makes this layout recompose on each increment. The new
            // value then reaches the map's recenter effect.
            OrderDetailMapContent(
                modifier = Modifier.fillMaxSize(),
                orderDetailEnterType = viewModelObj.orderDetailEnterType,
                mapObj = routeMapObj,
                locationButtonBottomInset = sheetPeekHeight,
                navigateUp = onViewMapClick,
                navigateToHome = onDeliveryProofImageClick,
                recenterSignal = sheetTopPx.value
            )
        }


        Spacer(
            modifier = Modifier
                .height(323.dp-sheetPeekHeight)
        )
    }
}

/**
 * App bar for the Scaffold layout. The more action is given only while isMoreShow is true, and a
 * null action is passed otherwise.
 */
@Composable
private fun OrderDetailAppBarContent(
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    onBackClick: () -> Unit,
    screenStateObj: State<OrderDetailUiState>
) {
    val moreIcon = R.drawable.globalexpress_icon_more

    val moreClickFun = if (screenStateObj.value.isMoreShow) {
        // Remembered on the scope and sheet state, so the click lambda stays the same object
        // across recompositions.
        remember(coroutineScope, sheetState) {
            { onMoreClick(coroutineScope, sheetState) }
        }
    } else null
    AppBar(
        onNavigationClick = onBackClick,
        onMoreActionClick = moreClickFun,
        title = stringResource(R.string.globalexpress_order_detail_title),
        style = AppBarStyle(moreActionIcon = moreIcon)
    )
}

/**
 * Runs runShowBottomSheetEffect on the more sheet inside a coroutine launched in the screen's
 * scope.
 */
private fun onMoreClick(
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState
) {
    coroutineScope.launch {
        runShowBottomSheetEffect(sheetState)
    }
}// 訂單詳情內容

/**
 * Body of the Scaffold layout. It wraps the screen callbacks as remembered no-argument lambdas and
 * turns pull-to-refresh on. Refresh calls getOrderDetail directly.
 */
@Composable
private fun OrderDetailBodyContent(
    rowListState: ScrollState,
    onAdminChat: (Int) -> Unit,
    viewModelObj: OrderDetailViewModel,
    onCancelOrder: () -> Unit,
    onInvoiceClick: (InvoiceDetailBundle) -> Unit,
    invoiceDetailObj: InvoiceDetailBundle,
    onCommentSubmit: (Int?, Int?) -> Unit,
    screenStateObj: State<OrderDetailUiState>,
    showCommentSheet: MutableState<Boolean>,
    innerPadding: PaddingValues
) {
    val paddingModifier = Modifier.padding(innerPadding)
    val screenState = screenStateObj.value

    val onCheckCancel = remember(
        viewModelObj, onCancelOrder
    ) {
        {
            viewModelObj.checkCancelOrder(
                showCancelSheet = onCancelOrder
            )
            // The trailing Unit fixes the lambda type as () -> Unit, whatever checkCancelOrder
            // returns.
            Unit
        }
    }

    val onInvoice = remember(onInvoiceClick, invoiceDetailObj) {
        {
            onInvoiceClick(invoiceDetailObj)
            Unit
        }
    }

    // Remembered with no keys. It writes to the remembered picture dialog state that
    // OrderDetailScreen passes in.
    val onShowComment = remember {
        {
            showCommentSheet.value = true
            Unit
        }
    }

    val onRatingSelect = remember(onCommentSubmit, screenStateObj) {
        {
            // Reads the State at click time, so the rating sent is the current one.
            onCommentSubmit(screenStateObj.value.requestID, screenStateObj.value.rating)
            Unit
        }
    }

    val onRefresh = remember(viewModelObj) {
        {
            viewModelObj.getOrderDetail()
            Unit
        }
    }

    // 可捲動的訂單詳情內容。
    OrderDetailSheetContent(
        modifier = paddingModifier,
        uiState = screenState,
        scrollState = rowListState,
        progressVisible = true,
        onActionBtnClick = onAdminChat,
        onCancelOrderClick = onCheckCancel,
        onGetInvoiceClick = onInvoice,
        onGetReceiptClick = onShowComment,
        onRatingClick = onRatingSelect,
        enablePullRefresh = true,
        onRefresh = onRefresh
    )
}


/**
 * Runs runHideBottomSheetEffect on the more sheet in a coroutine from the screen scope.
 */
private fun onSheetClick(
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState
) {
    coroutineScope.launch {
        runHideBottomSheetEffect(sheetState)
    }
}

/**
 * Moves the cancel work into a coroutine, because orderDetailScreen15Action suspends while it
 * hides the sheet.
 */
private fun onCancelConfirmed(
    coroutineScope: CoroutineScope,
    viewModelObj: OrderDetailViewModel,
    sheetState: ModalBottomSheetState,
    context: Context,
    cancelIndexObj: CancelIndexObj,
    onCashError: () -> Unit,
    screenStateObj: State<OrderDetailUiState>,
    cancelObj: CancelObj
) {
    coroutineScope.launch {
        orderDetailScreen15Action(viewModelObj,cancelObj , sheetState,context,cancelIndexObj,onCashError,screenStateObj)
    }
}

/**
 * Cancels the order for the picked reason; on success logs the cancellation (paid when the cancel
 * fee is not 0) and hands on to onCashError, then hides the reason sheet either way.
 */
@OptIn(ExperimentalMaterialApi::class)
private suspend fun orderDetailScreen15Action(
    viewModelObj: OrderDetailViewModel,
    cancelObj: CancelObj,
    sheetState: ModalBottomSheetState,
    context: Context,
    cancelIndexObj: CancelIndexObj,
    onCashError: () -> Unit,
    screenStateObj: State<OrderDetailUiState>,
) {
    // The analytics event and onCashError run only inside cancelOrder's success callback. A cancel
    // fee of 0 is logged as unpaid and any other fee as paid.
    viewModelObj.cancelOrder(cancelObj) {
        setMixpanelEventOrderSuccessCancelled(
            cancelPaid = cancelIndexObj.cancelFee != 0,
            orderState = screenStateObj.value.orderDesc ?: "",
            serviceType = "\u5373\u6642\u5feb\u905e",
        )
        onCashError()
    }
    // Called once cancelOrder returns, whether or not the success callback has run.
    sheetState.hide()
}
