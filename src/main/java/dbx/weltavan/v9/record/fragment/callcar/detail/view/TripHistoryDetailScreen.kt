/*
 * Builds the trip-detail page from TripHistoryDetailViewModel. The screen collects the UI and
 * API-loading state, turns loading states into an error callback, a toast or a spinner, and passes
 * each action to the view model or to a host callback. TripHistoryDetailContent stacks the private
 * sections, which all read one TripHistoryDetailUIModel. The view model keeps each section's open
 * detail rows as a list of booleans, while ItemDataUi keeps them in the caller's
 * SnapshotStateList; both draw through DetailRows. A screenshot runs on flags: the view model sets
 * isImplementScreenShot, the screen clears it and captures, and the bitmap is saved.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.view

import android.graphics.Bitmap

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.Polyline
import com.google.maps.android.compose.rememberCameraPositionState

import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.WhiteTopAppBar
import dbx.weltavan.v9.base.compose.theme.blueLoadingView
import dbx.weltavan.v9.base.compose.theme.gray150
import dbx.weltavan.v9.base.compose.theme.gray300
import dbx.weltavan.v9.base.compose.theme.gray400
import dbx.weltavan.v9.base.compose.theme.gray600
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.primaryBlue
import dbx.weltavan.v9.base.compose.theme.primaryRed
import dbx.weltavan.v9.base.compose.theme.primaryYellow
import dbx.weltavan.v9.base.compose.theme.white
import dbx.weltavan.v9.base.model.api_object.DetailObj
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.util.ScreenshotUtil
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import dbx.weltavan.v9.record.fragment.callcar.detail.TripHistoryApiLoadingState
import dbx.weltavan.v9.record.fragment.callcar.detail.mvvm.AddressType
import dbx.weltavan.v9.record.fragment.callcar.detail.mvvm.TripHistoryDetailUiState
import dbx.weltavan.v9.record.fragment.callcar.detail.mvvm.TripHistoryDetailViewModel
import dbx.weltavan.v9.record.fragment.record.mvvm.RecordType
import dbx.weltavan.v9.record.model.TripHistoryDetailUIModel
import dbx.weltavan.v9.record.widget.ScreenShot
import dbx.weltavan.v9.record.widget.rememberScreenCaptureState

/**
 * The trip detail: route map, time, fleet and fare, the stations (each can be saved as or removed
 * from the favourite places), the driver with the favourite, refuse and rating actions, and the
 * ride, passenger and payment sections, whose rows with sub-details open and close. A screenshot
 * request (isImplementScreenShot) draws the same content off screen and saves it to the album.
 */
@Composable
fun TripHistoryDetailScreen(
    viewModel: TripHistoryDetailViewModel,
    backPress: () -> Unit,
    showMoreMenuDialog: () -> Unit,
    showDriverCertifiedFragment: () -> Unit,
    showSetLocationDialog: (GISGeocodeObj, Int, Int) -> Unit,
    showDelLocationDialog: (Int, Long, Int) -> Unit,
    setUpDriverFavorite: (Boolean) -> Unit,
    setUpRefuseDriver: (Boolean) -> Unit,
    startRateDriver: () -> Unit,
    showCustomErrorMsg: (String?) -> Unit,
    showScreenshotPermissionDialog: () -> Unit,
    showDriverInfoPage: () -> Unit,
    showExpenseReportPage: () -> Unit,
) {
    val uiState by viewModel.uiState.collectAsState()
    val loadApiState by viewModel.loadApiState.collectAsState()
    val context = LocalContext.current
    val screenCaptureState = rememberScreenCaptureState()

    // LaunchedEffect(state) runs once for each new state object, so recomposing with the same
    // error or toast state does not repeat it.
    when (val state = loadApiState) {
        is TripHistoryApiLoadingState.Error -> LaunchedEffect(state) { showCustomErrorMsg(state.msg) }
        is TripHistoryApiLoadingState.StartShowToast -> LaunchedEffect(state) {
            // A null message shows nothing, but the state is still reset below.
            state.msg?.let { msg ->
                viewModel.setToastState(WeltaVanV9Toast().apply { showToast(context, msg) })
            }
            // Moves the loading state off StartShowToast once the toast has been handled.
            viewModel.resetLoadingState()
        }
        else -> {}
    }

    // The driver's details arrive after a tap on the driver; the page opens once per tap.
    LaunchedEffect(uiState.isShowDriverDetails) {
        if (uiState.isShowDriverDetails) {
            // The flag is cleared on the state object itself before the page opens, so the next
            // tap has to set it to true again.
            uiState.isShowDriverDetails = false
            showDriverInfoPage()
        }
    }

    LaunchedEffect(uiState.isImplementScreenShot) {
        if (uiState.isImplementScreenShot) {
            // The request is cleared before capturing, so a failed capture is not retried on the
            // next recomposition.
            viewModel.setScreenShotFlag(false)
            screenCaptureState.capture(null)
        }
    }
    // Runs each time the capture state holds a new bitmap; a null bitmap saves nothing. PNG is
    // lossless, so the quality of 100 has no effect, and the save result goes back through
    // setToastState.
    LaunchedEffect(screenCaptureState.bitmap) {
        screenCaptureState.bitmap?.let { bitmap ->
            ScreenshotUtil().save2Album(
                context, bitmap, Bitmap.CompressFormat.PNG, 100, false, viewModel::setToastState
            )
        }
    }

    // One lambda feeds both the capture and the visible page, so the saved image shows the detail
    // content without the app bar.
    val detailContent: @Composable () -> Unit = {
        TripHistoryDetailContent(
            uiState = uiState,
            viewModel = viewModel,
            showDriverCertifiedFragment = showDriverCertifiedFragment,
            showSetLocationDialog = showSetLocationDialog,
            showDelLocationDialog = showDelLocationDialog,
            setUpDriverFavorite = setUpDriverFavorite,
            setUpRefuseDriver = setUpRefuseDriver,
            startRateDriver = startRateDriver,
            showExpenseReportPage = showExpenseReportPage,
        )
    }
    ScreenShot(
        screenCaptureState = screenCaptureState,
        onPermissionDenied = showScreenshotPermissionDialog,
        content = detailContent
    )

    Column(modifier = Modifier.fillMaxSize().background(white)) {
        WhiteTopAppBar(
            title = stringResource(R.string.history_btn_title_call_car_details),
            showBack = true,
            onBack = backPress
        ) {
            IconButton(onClick = showMoreMenuDialog) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_nav_more),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = primaryBlue
                )
            }
        }
        // Only the content below the app bar scrolls; the bar stays in place.
        Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            detailContent()
        }
    }

    // The spinner needs both a StartLoadingView state and the view model's canShowLoadingView
    // permission.
    if (loadApiState is TripHistoryApiLoadingState.StartLoadingView && uiState.canShowLoadingView) {
        SetLoadingView()
    }
}

@Composable
private fun TripHistoryDetailContent(
    uiState: TripHistoryDetailUiState,
    viewModel: TripHistoryDetailViewModel,
    showDriverCertifiedFragment: () -> Unit,
    showSetLocationDialog: (GISGeocodeObj, Int, Int) -> Unit,
    showDelLocationDialog: (Int, Long, Int) -> Unit,
    setUpDriverFavorite: (Boolean) -> Unit,
    setUpRefuseDriver: (Boolean) -> Unit,
    startRateDriver: () -> Unit,
    showExpenseReportPage: () -> Unit,
) {
    // Until the detail has loaded, only the app bar shows.
    val detail = uiState.tripHistoryDetail ?: return
    Column(modifier = Modifier.fillMaxWidth().background(white)) {
        TripMap(detail)
        TripSummary(detail)
        TripStations(uiState, detail, showSetLocationDialog, showDelLocationDialog)
        // Remarks and special demands show only when non-empty; the demands are joined into one
        // line with the "、" separator.
        detail.remark?.takeIf { it.isNotEmpty() }?.let {
            Text(it, Modifier.padding(start = 16.dp, end = 16.dp, top = 8.dp), gray600, style = myTypography.body2)
        }
        detail.specialDemand?.takeIf { it.isNotEmpty() }?.let {
            Text(it.joinToString("、"), Modifier.padding(start = 16.dp, end = 16.dp, top = 4.dp), gray600, style = myTypography.body2)
        }
        // A tap on the driver block only asks getDriverInfo; the info page opens later, when
        // isShowDriverDetails turns true.
        TripDriver(uiState, detail, showDriverCertifiedFragment, setUpDriverFavorite, setUpRefuseDriver, startRateDriver) {
            viewModel.getDriverInfo()
        }
        // Each section gets its own open list and saver, so opening a row in one section leaves
        // the others as they are.
        DetailSection(detail.rideBodyObj?.title, detail.rideBodyObj?.rideDetails, uiState.openRideDetailsList, viewModel::saveOpenRideDetailsList)
        DetailSection(detail.customerBodyObj?.title, detail.customerBodyObj?.customerDetails, uiState.openCustomerDetailsList, viewModel::saveOpenCustomerDetailsList)
        // The discount, reward and extra-charge groups have no title and show only with a payment
        // body, each below its own divider.
        detail.paymentBodyObj?.let { body ->
            DetailSection(body.title, body.paymentDetails, uiState.openPaymentDetailsList, viewModel::saveOpenPaymentDetailsList)
            DetailSection(null, body.discountDetails, uiState.openDiscountDetailsList, viewModel::saveOpenDiscountDetailsList)
            DetailSection(null, body.rewardDetails, uiState.openRewardDetailsList, viewModel::saveOpenRewardDetailsList)
            DetailSection(null, body.extraChargeDetails, uiState.openExtraChargeDetailsList, viewModel::saveOpenExtraChargeDetailsList)
        }
        // A null isSuccess counts as false, so the expense-report button needs an explicit true.
        if (detail.isSuccess == true) {
            TextButton(onClick = showExpenseReportPage, modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                Text(stringResource(R.string.business_ride_title), color = primaryBlue, style = myTypography.subtitle1)
            }
        }
    }
}

@Composable
private fun TripMap(detail: TripHistoryDetailUIModel) {
    // With no markers and no route there is nothing to frame, so the map is left out.
    if (detail.mapMarker.isNullOrEmpty() && detail.rideTraceRoutePoints.isNullOrEmpty()) return
    val cameraPositionState = rememberCameraPositionState()
    // The camera moves in onMapLoaded because newLatLngBounds can only be applied after the map
    // has been laid out; a null bounds leaves the default camera.
    GoogleMap(
        modifier = Modifier.fillMaxWidth().height(200.dp),
        cameraPositionState = cameraPositionState,
        onMapLoaded = {
            detail.bounds?.let { cameraPositionState.move(CameraUpdateFactory.newLatLngBounds(it, MAP_PADDING)) }
        }
    ) {
        detail.mapMarker?.forEach { Marker(state = MarkerState(position = it.position), icon = it.icon) }
        // A route of one point draws no line, so a polyline needs at least two points.
        detail.rideTraceRoutePoints?.takeIf { it.size > 1 }?.let { Polyline(points = it, color = primaryBlue) }
    }
}

@Composable
private fun TripSummary(detail: TripHistoryDetailUIModel) {
    Row(Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(detail.dateData.orEmpty(), color = gray600, style = myTypography.body2)
        if (detail.isReserve == true) {
            Surface(Modifier.padding(start = 4.dp), RoundedCornerShape(8.dp), gray150) {
                Text(
                    stringResource(R.string.history_title_booking),
                    Modifier.padding(start = 8.dp, top = 2.dp, end = 8.dp, bottom = 2.dp),
                    gray600,
                    style = myTypography.caption1
                )
            }
        }
    }
    Row(Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(detail.serviceName.orEmpty(), Modifier.weight(1f), fontWeight = FontWeight.Black, style = myTypography.h6)
        // "%,d" groups the digits by the default locale: 1234 becomes "$1,234" where the comma is
        // the grouping mark. A null amount shows nothing.
        detail.actualAmount?.let { Text("$${String.format("%,d", it)}", style = myTypography.h4) }
    }
    // Status and failure texts show one under the other in red; null or empty ones are skipped.
    listOfNotNull(detail.statusText, detail.failStatusText).filter { it.isNotEmpty() }.forEach {
        Text(it, Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp), primaryRed, style = myTypography.caption1)
    }
}

/**
 * Pickup, stops and drop-off, in that order. A station's star saves it as a favourite place, or
 * removes the saved one; stops count from 1, as the view model keys them.
 */
@Composable
private fun TripStations(
    uiState: TripHistoryDetailUiState,
    detail: TripHistoryDetailUIModel,
    showSetLocationDialog: (GISGeocodeObj, Int, Int) -> Unit,
    showDelLocationDialog: (Int, Long, Int) -> Unit,
) {
    // stopIndex counts only stops, so for pickup, stop, stop, drop-off the indices are 0, 1, 2, 0.
    // A third stop gets 3, and its star always shows as not favourite.
    var stopIndex = 0
    detail.routeStationList?.forEach { station ->
        val type = station.type ?: return@forEach
        // A station with no type is skipped before this line and does not advance the stop count.
        val index = if (type == AddressType.STOP_POINT.value) ++stopIndex else 0
        val isFavorite = when (type) {
            AddressType.PICK_ON_POINT.value -> uiState.fromAddrIsFavorite
            AddressType.DROP_OFF_POINT.value -> uiState.toAddrIsFavorite
            else -> if (index == 1) uiState.firstStopAddrIsFavorite else index == 2 && uiState.secondStopAddrIsFavorite
        }
        Row(Modifier.padding(start = 16.dp, top = 8.dp, end = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(station.gisGeocode?.address.orEmpty(), Modifier.weight(1f), style = myTypography.body1)
            // A favourite with no myFavoriteId does nothing when tapped, and a station with no
            // geocode cannot be saved.
            IconButton(onClick = {
                val favoriteId = station.myFavoriteId
                if (isFavorite && favoriteId != null) {
                    showDelLocationDialog(type, favoriteId, index)
                } else if (!isFavorite) {
                    station.gisGeocode?.let { showSetLocationDialog(it, type, index) }
                }
            }) {
                Icon(
                    painter = painterResource(id = R.drawable.icon_star_full_55688),
                    contentDescription = stringResource(R.string.common_title_favorite),
                    tint = if (isFavorite) primaryYellow else gray400
                )
            }
        }
    }
}

/**
 * Lays out the driver block and its action buttons; nothing shows without driverDetailObj.
 */
@Composable
private fun TripDriver(
    uiState: TripHistoryDetailUiState,
    detail: TripHistoryDetailUIModel,
    showDriverCertifiedFragment: () -> Unit,
    setUpDriverFavorite: (Boolean) -> Unit,
    setUpRefuseDriver: (Boolean) -> Unit,
    startRateDriver: () -> Unit,
    onDriverClick: () -> Unit,
) {
    val driver = detail.driverDetailObj ?: return
    Divider(modifier = Modifier.padding(top = 16.dp), color = gray150, thickness = 8.dp)
    Column(Modifier.fillMaxWidth().clickable(onClick = onDriverClick).padding(16.dp)) {
        // listOfNotNull drops missing parts rather than printing "null".
        Text(listOfNotNull(driver.name, driver.carNo).joinToString(" "), fontWeight = FontWeight.Black, style = myTypography.subtitle1)
        Text(listOfNotNull(driver.carLicNum, driver.carType, driver.carColor).joinToString(" "), color = gray600, style = myTypography.body2)
    }
    Row(Modifier.padding(start = 8.dp, end = 8.dp), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        // Each action receives the current state: true undoes it.
        TextButton(onClick = { setUpDriverFavorite(uiState.isFavorite) }) {
            Text(
                stringResource(if (uiState.isFavorite) R.string.history_title_favorite_driver_cancel else R.string.history_title_favorite_driver),
                color = primaryBlue,
                style = myTypography.body2
            )
        }
        TextButton(onClick = { setUpRefuseDriver(uiState.isRefuse) }) {
            Text(
                stringResource(if (uiState.isRefuse) R.string.history_title_refuse_driver_cancel else R.string.history_btn_title_refuse_driver),
                color = primaryRed,
                style = myTypography.body2
            )
        }
        // A null canRate hides the rate button, and so does false.
        if (detail.canRate == true) {
            TextButton(onClick = startRateDriver) {
                Text(stringResource(R.string.common_title_rate), color = primaryBlue, style = myTypography.body2)
            }
        }
        // The certified button shows only for a non-empty agentBadge.
        if (!driver.agentBadge.isNullOrEmpty()) {
            TextButton(onClick = showDriverCertifiedFragment) {
                Text(stringResource(R.string.history_btn_title_driver_certified), color = primaryBlue, style = myTypography.body2)
            }
        }
    }
}

/**
 * A titled group of detail rows whose open rows are kept by the view model, so they stay open
 * when the page is recomposed or recreated.
 */
@Composable
private fun DetailSection(
    title: String?,
    details: List<DetailObj>?,
    openList: List<Boolean>,
    saveOpenList: (List<Boolean>) -> Unit,
) {
    // A null or empty list draws nothing, not even the divider or title.
    if (details.isNullOrEmpty()) return
    Divider(modifier = Modifier.padding(top = 8.dp), color = gray300)
    title?.let { Text(it, Modifier.padding(start = 16.dp, top = 12.dp), fontWeight = FontWeight.Black, style = myTypography.h6) }
    // RIDE_CAR gives the values body2 style. The toggle pads the saved list up to the row count
    // before flipping: with openList [true, false] and 4 rows, a tap on row 3 saves [true, false,
    // false, true].
    DetailRows(
        type = RecordType.RIDE_CAR.value,
        content = details,
        isOpen = { index -> openList.getOrNull(index) == true },
        onToggle = { index ->
            val newList = MutableList(maxOf(openList.size, details.size)) { openList.getOrNull(it) == true }
            newList[index] = !newList[index]
            saveOpenList(newList)
        }
    )
}

/**
 * The rows of a payment or ride detail: key and value, and under a row that has sub-details an
 * arrow that shows or hides them. items holds the open rows; with setPaymentDetail every such row
 * starts open.
 */
@Composable
fun ItemDataUi(
    type: Int,
    content: List<DetailObj>?,
    items: SnapshotStateList<DetailObj>,
    setPaymentDetail: Boolean = false,
) {
    // An empty or null list draws nothing and starts no effect.
    if (content.isNullOrEmpty()) return
    LaunchedEffect(content) {
        // Keyed on content, so rows are opened again only when a new list arrives; a row the user
        // closed stays closed until then. Rows already in items are not added twice.
        if (setPaymentDetail) content.filter { !it.subDetail.isNullOrEmpty() && it !in items }.forEach { items.add(it) }
    }
    // Membership uses DetailObj equality, so rows that are equal to each other open and close
    // together.
    DetailRows(
        type = type,
        content = content,
        isOpen = { index -> content[index] in items },
        onToggle = { index ->
            val row = content[index]
            if (!items.remove(row)) items.add(row)
        }
    )
}

@Composable
private fun DetailRows(
    type: Int,
    content: List<DetailObj>,
    isOpen: (Int) -> Boolean,
    onToggle: (Int) -> Unit,
) {
    // Only PAYMENT gives the values the larger subtitle1 style.
    val valueStyle = if (type == RecordType.PAYMENT.value) myTypography.subtitle1 else myTypography.body2
    content.forEachIndexed { index, row ->
        val subDetail = row.subDetail.orEmpty()
        // A row without sub-details is never clickable and never open, whatever isOpen says.
        val open = subDetail.isNotEmpty() && isOpen(index)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = subDetail.isNotEmpty()) { onToggle(index) }
                .padding(start = 16.dp, top = 8.dp, end = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(row.key.orEmpty(), Modifier.weight(1f), style = myTypography.body2)
            Text(row.value.orEmpty(), style = valueStyle)
            if (subDetail.isNotEmpty()) {
                Icon(
                    painter = painterResource(
                        id = if (open) R.drawable.btn_dropdown_lined_collapse else R.drawable.btn_dropdown_lined_expand
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = gray600
                )
            }
        }
        // Sub-rows are indented further than their parent row and drawn only while it is open.
        if (open) {
            subDetail.forEach { sub ->
                Row(Modifier.fillMaxWidth().padding(start = 28.dp, top = 4.dp, end = 32.dp)) {
                    Text(sub.key.orEmpty(), Modifier.weight(1f), gray600, style = myTypography.caption1)
                    Text(sub.value.orEmpty(), color = gray600, style = myTypography.caption1)
                }
            }
        }
    }
}

/**
 * Fills its parent and centres a 30dp spinner; drawn last, it sits over whatever the caller drew
 * before it.
 */
@Composable
fun SetLoadingView() {
    Column(
        modifier = Modifier.fillMaxSize(),
        Arrangement.Center,
        Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(30.dp),
            strokeWidth = 3.dp,
            color = blueLoadingView
        )
    }
}

/**
 * Padding in pixels that newLatLngBounds keeps between the route bounds and the map's edges.
 */
private const val MAP_PADDING = 80
