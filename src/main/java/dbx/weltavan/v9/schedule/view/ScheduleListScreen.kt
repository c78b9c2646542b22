/*
 * Draws the reservation list screen and reacts to the schedule loading state. ScheduleListScreen
 * collects the ui state and the loading state from ScheduleViewModel, puts ScheduleScreen under a
 * top bar, and turns its callbacks into view model calls or the caller's own callbacks.
 * ScheduleScreen shows a pull-to-refresh list of cards when there is data and an empty placeholder
 * when there is none. On top of either it shows a spinner, a progress dialog, a toast or an error
 * message, chosen from the current loading state. RideReserveUi, PaymentReserveUi and
 * RideReserveRemarkUi build summary blocks from DetailContent rows, and DetailContent draws
 * nothing when its title or value is missing. After a cancellation succeeds, ScheduleScreen calls
 * resetLoadApiState, which ScheduleListScreen routes to the view model's resetLoadingState.
 */
package dbx.weltavan.v9.schedule.view

import androidx.compose.animation.core.animateIntAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.rememberCoroutineScope
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.Gray50
import dbx.weltavan.v9.base.compose.theme.Gray600
import dbx.weltavan.v9.base.model.api_object.ReserveObj
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import dbx.weltavan.v9.schedule.mvvm.ScheduleApiLoadingState
import kotlinx.coroutines.launch
import androidx.compose.material.Surface
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalView
import androidx.core.content.ContextCompat
import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.base.compose.util.StatusBarColor
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.model.api_object.PaymentReserveObj
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import dbx.weltavan.v9.base.compose.theme.gray150
import dbx.weltavan.v9.base.compose.theme.gray200
import dbx.weltavan.v9.base.compose.theme.gray500
import dbx.weltavan.v9.base.compose.theme.gray600
import dbx.weltavan.v9.base.compose.theme.orange500
import dbx.weltavan.v9.base.compose.theme.purple500
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import dbx.weltavan.v9.base.compose.theme.gray300
import androidx.compose.foundation.Image
import androidx.compose.ui.text.style.TextAlign
import dbx.weltavan.v9.base.compose.components.ProgressDialog
import dbx.weltavan.v9.base.compose.theme.blueLoadingView
import dbx.weltavan.v9.base.util.TimeUtil
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material.Scaffold
import androidx.compose.ui.tooling.preview.Preview
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.compose.theme.transparent
import dbx.weltavan.v9.base.model.api_object.DriverDetailObj
import dbx.weltavan.v9.base.model.api_object.DriverInfoCertificationObj
import dbx.weltavan.v9.base.model.api_object.PartnerJobStatusInfoObj
import dbx.weltavan.v9.base.model.api_object.RideReserveObj
import dbx.weltavan.v9.base.model.api_object.TaskFlagType
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.collectAsState
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAirportViewEditClicked
import dbx.weltavan.v9.base.compose.components.WhiteTopAppBar
import dbx.weltavan.v9.schedule.mvvm.ScheduleReadType
import dbx.weltavan.v9.schedule.mvvm.ScheduleUiState
import dbx.weltavan.v9.schedule.mvvm.ScheduleViewModel
import androidx.compose.ui.layout.layout

/**
 * Draws the list or the placeholder, then the overlay for the current loading state. When
 * loadApiState is null, as in the preview, no overlay is drawn and an empty list always falls
 * through to the placeholder.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun ScheduleScreen(
    loadApiState: State<ScheduleApiLoadingState?>? = null,
    modifier: Modifier,
    scheduleList: List<ReserveObj>?,
    isManualUpdate: Boolean,
    startDriverCertified: (Int) -> Unit,
    toCancel: (Int) -> Unit,
    callPhone: (Int) -> Unit,
    getScheduleData: () -> Unit,
    setDriverIndex: (Int) -> Unit,
    onLaunchWebViewClick: (String) -> Unit,
    resetLoadApiState: () -> Unit = {},
    onBusinessSigning: (jobId: String?) -> Unit = {},
    onPaymentFail: (jobId: String?) -> Unit = {},
    onErrorMsgReceived: (error: String) -> Unit = {},
    showToast: (toast: WeltaVanV9Toast) -> Unit = {},
) {
    val state = loadApiState
    val list = scheduleList
    val isRefreshing = isManualUpdate

    // Starts empty and survives recomposition: one open flag per card, added as cards appear.
    val openRideInfoList = remember { mutableStateListOf<Boolean>() }
    // Remembered once, so recompositions reuse the same WeltaVanV9Toast, and that same object is
    // handed to showToast.
    val toast by remember { mutableStateOf(WeltaVanV9Toast()) }
    val activity = LocalContext.current
    val scope = rememberCoroutineScope()

    // The indicator's refreshing flag mirrors isManualUpdate from the caller, not the gesture
    // itself. A pull only launches getScheduleData, and the indicator stays up until the caller
    // reports that the manual update has finished.
    val pullState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = { scope.launch { getScheduleData() } }
    )

    // Animates toward 60 while refreshing and back to 0 afterward; every card receives this same
    // animated State as cardOffset.
    val cardYState = animateIntAsState(targetValue = if (isRefreshing) 60 else 0, label = "cardOffset")

    // Null and empty lists both take the else branch. pullRefresh is attached only here, so the
    // empty placeholder has no pull gesture.
    if (!list.isNullOrEmpty()) {

        // With TopStart alignment the spinner column and the LazyColumn are stacked from the same
        // top edge inside this Box.
        Box(modifier = modifier.pullRefresh(pullState).background(Gray50), contentAlignment = Alignment.TopStart) {
            // Declared before the LazyColumn, so the list is drawn over this spinner column rather
            // than beside it.
            if (isRefreshing) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The 18 dp spacer plus the 36 dp indicator take up 54 dp at the top of the
                    // box.
                    Spacer(Modifier.height(18.dp))
                    CircularProgressIndicator(
                        modifier = Modifier.size(36.dp),
                        color = Gray600,
                        strokeWidth = 4.dp
                    )
                }
            }

            // ScheduleListItemContent returns a function that is called with the item scope and
            // the index. Each card therefore picks its own entry out of the full list and shares
            // openRideInfoList with the other cards. The same list is passed as both items and
            // scheduleData.
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // No key is given, so items are identified by position. Each card gets the whole list
                // plus its index.
                itemsIndexed(list) { index, _ ->
                    ScheduleListItemContent(
                        items = list,
                        openRideInfoList = openRideInfoList,
                        scheduleData = list,
                        cardOffset = cardYState,
                        getDriverInfo = setDriverIndex,
                        startDriverCertified = startDriverCertified,
                        toCancel = toCancel,
                        callPhone = callPhone,
                        onLaunchWebViewClick = onLaunchWebViewClick,
                    ).invoke(this, index)
                }
            }
        }
    }
    else {
        // While the first load's spinner is showing, the placeholder is held back so the spinner
        // appears alone. Every other state, including null, shows the placeholder.
        if (state?.value != ScheduleApiLoadingState.StartLoadingView) {
            EmptyScheduleUi()
        }

    }

    // Overlays and one-shot reactions for the current loading state
    when (val currentState = state?.value) {
        is ScheduleApiLoadingState.StartLoadingView -> {
            // Drawn after the list or placeholder, so the full-screen centered spinner sits on top
            // of them.
            SetLoadingView()
        }

        is ScheduleApiLoadingState.StartDataProcessingView -> {
            // ProgressDialog is shown for as long as the state stays StartDataProcessingView.
            DataProcessingView()
        }

        is ScheduleApiLoadingState.CancelScheduleSuccess -> {
            // The toast is shown here on the remembered instance, and then that instance is also
            // passed upward. ScheduleListScreen's showToast ignores it.
            toast.showToast(activity, activity.getString(R.string.schedule_title_cancel_schedule_success))
            showToast(toast)


            // Both flags are nullable, so only an explicit true counts. If both are true, only the
            // business signing callback runs.
            if (currentState.isBusinessSigning == true) {
                // The job id may be null; ScheduleListScreen's handlers drop a null id instead of
                // launching anything.
                onBusinessSigning(currentState.defaultDisplayJobId)
            } else if (currentState.isPaymentFail == true) {
                onPaymentFail(currentState.defaultDisplayJobId)
            }
            // Runs after the toast and the follow-up callback, so those actions happen before the
            // view model is asked to clear the state.
            resetLoadApiState()
        }

        is ScheduleApiLoadingState.Error -> {
            // Only a non-null message is forwarded. The loading state is not reset in this branch.
            currentState?.msg?.let { onErrorMsgReceived(it) }
        }

        else -> {}
    }
}

private fun scheduleListScreenToast(state: MutableState<WeltaVanV9Toast?>): WeltaVanV9Toast? {
    return state.value
}

// Runs the pull-to-refresh action inside the given scope
private fun launchPullRefresh(scope: CoroutineScope, action: () -> Unit) {
    scope.launch {
        action()
    }
}

/**
 * Dims the whole screen with a full-size Surface of black at 40% alpha and sets the status bar to
 * dusty_gray while updating. Otherwise it only sets the status bar back to white. Because it is
 * called on every composition of ScheduleListScreen, the status bar color follows isAutoUpdate
 * each time that screen recomposes.
 */
@Composable
private fun SetAutoUpdateView(isUpdating: Boolean) {
    if (isUpdating) {
        val view = LocalView.current
        StatusBarColor(ContextCompat.getColor(view.context, R.color.dusty_gray), true)
        Surface(modifier = Modifier.fillMaxSize(), color = black.copy(alpha = 0.4f)) {
            AutoUpdatingContent()
        }
    } else {
        val view = LocalView.current
        StatusBarColor(ContextCompat.getColor(view.context, R.color.white), true)
    }
}

private object AutoUpdatingContent {
    @Composable
    operator fun invoke() {
    }
}

// Ride reservation summary: the passenger info title, the rows that have a value, and for an airport
// order that is not system X the link to the order's own page.
@Composable
fun RideReserveUi(
    orderId: String?,
    rideReserve: RideReserveObj?,
    onLaunchWebViewClick: (String) -> Unit,
    isSystemXOrder: Boolean
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            stringResource(id = R.string.common_title_passenger_info),
            modifier = Modifier.padding(bottom = 4.dp),
            style = myTypography.subtitle2
        )
        // Numbers go through toString, so a people count of 0 still shows as "0". Only a null, or
        // an empty string from the text fields, hides a row.
        DetailContent(title = stringResource(id = R.string.booking_detail_people), subtitle = rideReserve?.people?.toString())
        DetailContent(title = stringResource(id = R.string.schedule_ride_info_bag), subtitle = rideReserve?.bag?.toString())
        DetailContent(title = stringResource(id = R.string.schedule_ride_info_engine), subtitle = rideReserve?.engineDisplacement)
        DetailContent(title = stringResource(id = R.string.get_car_passenger_name), subtitle = rideReserve?.name)
        DetailContent(title = stringResource(id = R.string.get_car_passenger_phone), subtitle = rideReserve?.phone)
        DetailContent(title = stringResource(id = R.string.rating_layout_service_time), subtitle = rideReserve?.serviceTime)
        DetailContent(title = stringResource(id = R.string.schedule_ride_info_flight), subtitle = rideReserve?.flightNumber)
        DetailContent(title = stringResource(id = R.string.schedule_ride_info_note), subtitle = rideReserve?.additionalServiceNote)
        // Copied into a local val so the null check below smart-casts it, letting the click lambda
        // pass a non-null String.
        val webViewUrl = rideReserve?.webViewUrl
        // The link shows only when all three conditions hold. For example, a non-system X order
        // with orderId "A1" and an empty webViewUrl shows no link.
        if (!isSystemXOrder && !orderId.isNullOrEmpty() && !webViewUrl.isNullOrEmpty()) {
            Text(
                text = stringResource(id = R.string.schedule_ride_info_view_edit),
                modifier = Modifier
                    .padding(top = 4.dp)
                    .clickable { onLaunchWebViewClick(webViewUrl) },
                color = blueLoadingView,
                style = myTypography.body2
            )
        }
    }
}

// Payment reservation summary: the pay info title and the detail rows for
// estimate, payment method, invoice, coupon, discount and total.
@Composable
fun PaymentReserveUi(
    bookingRequestType: Int?,
    paymentReserveObj: PaymentReserveObj?
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            stringResource(id = R.string.common_title_pay_info),
            modifier = Modifier.padding(bottom = 4.dp),
            style = myTypography.subtitle2
        )

        // JumpStart bookings get the "estimated" title. Any other type, including null, gets the
        // meter-and-estimate title.
        DetailContent(
            title = stringResource(id = run {
                if (bookingRequestType == OrderInfoSvcType.JumpStart.value) {
                    R.string.schedule_description_estimated
                } else {
                    R.string.schedule_description_meter_and_estimate
                }
            }),
            subtitle = paymentReserveObj?.estimate
        )
        DetailContent(
            title = stringResource(id = R.string.common_title_pay),
            subtitle = paymentReserveObj?.paymentMethod
        )
        // Both the title and the value come from the data instead of string resources. A missing
        // invoice type or identifier hides the whole row.
        DetailContent(
            title = paymentReserveObj?.invoiceType,
            subtitle = paymentReserveObj?.invoiceIdentifier
        )
        // Only coupon == true shows this row; null and false skip it. Inside the branch
        // paymentReserveObj is smart-cast to non-null. A null discountAmount falls back to the
        // generic "selected coupon" text, but an empty one makes DetailContent hide the row.
        if (paymentReserveObj?.coupon == true) {
            DetailContent(
                title = stringResource(id = R.string.common_title_coupons),
                subtitle = paymentReserveObj.discountAmount
                    ?: stringResource(id = R.string.payment_title_selected_coupon)
            )
        }

        DetailContent(
            title = stringResource(id = R.string.common_title_dividend_discount),
            subtitle = paymentReserveObj?.discount
        )
        DetailContent(
            title = stringResource(id = R.string.schedule_description_total_payment_amount),
            subtitle = paymentReserveObj?.totalAmount
        )
    }
}

/**
 * Wraps each string as a grey rounded chip in a FlowRow aligned to the end, so chips fill lines
 * from the right and wrap onto new lines. An empty list draws an empty row.
 */
@Composable
private fun SetRequireUiView(
    list: List<String>,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
    ) {
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            mainAxisAlignment = MainAxisAlignment.End,
        ) {
            list.forEach { i ->
                Surface(
                    modifier = Modifier.padding(start = 4.dp, top = 4.dp),
                    shape = RoundedCornerShape(8.dp),
                    color = gray150,
                    border = BorderStroke(1.dp, gray500)
                ) {
                    Text(
                        modifier = Modifier.padding(start = 8.dp,
                            end = 8.dp,
                            top = 2.dp,
                            bottom = 2.dp),
                        text = i,
                        color = gray600,
                        style = myTypography.caption1,
                    )
                }
            }
        }

    }
}


/**
 * Splits the bar in two. The cancel half takes half the row's width, the 1 dp divider comes next,
 * and the call half fills whatever is left. Both halves pass indication = null, so taps show no
 * ripple.
 */
@Composable
internal fun ScheduleTwoButtonUi(
    cancelAction: () -> Unit,
    confirmAction: () -> Unit
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth(),
        color = gray150,
        shape = RoundedCornerShape(12.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(fraction = 0.5f)
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = cancelAction),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                CancelContentUi()
            }
            // Divider's thickness sets its height, so the 1 dp width makes it a 1 by 24 dp
            // vertical line between the two halves.
            Divider(
                modifier = Modifier.width(1.dp),
                thickness = 24.dp,
                color = gray300
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = confirmAction),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                CallPhoneContentUi()
            }
        }
    }
}

/**
 * A single full-width cancel action on the same grey rounded background, with 12 dp of space above
 * it.
 */
@Composable
internal fun ScheduleOneButtonUi(action: () -> Unit) {
    Surface(
        modifier = Modifier
            .padding(top = 12.dp)
            .fillMaxWidth(),
        color = gray150,
        shape = RoundedCornerShape(12.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = action),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                CancelContentUi()
            }
        }
    }
}

/**
 * The same tappable cancel row, without the grey rounded background or the top padding that
 * ScheduleOneButtonUi adds.
 */
@Composable
private fun scheduleOneButtonUiLambda(onClick: () -> Unit) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onClick.invoke() },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CancelContentUi()
        }
    }
}

/**
 * Emits an icon and a label with no container of its own, so the calling Row places them side by
 * side. The 24 dp icon with 8 dp above and below is 40 dp tall, matching the text's 10 dp padding.
 */
@Composable
private fun CancelContentUi() {
    Image(
        painter = painterResource(id = R.drawable.ic_cancel_circle),
        modifier = Modifier
            .padding(top = 8.dp, bottom = 8.dp)
            .size(24.dp),
        contentDescription = null,
    )
    Text(
        text = stringResource(id = R.string.common_title_cancelToSearch),
        modifier = Modifier
            .padding(start = 4.dp, top = 10.dp, bottom = 10.dp),
        style = myTypography.body2
    )
}

/**
 * Same icon-plus-label layout as CancelContentUi, with the phone icon and the phone call text.
 */
@Composable
private fun CallPhoneContentUi() {
    Image(
        painter = painterResource(id = R.drawable.ic_call_phone),
        modifier = Modifier
            .padding(top = 8.dp, bottom = 8.dp)
            .size(24.dp),
        contentDescription = null,
    )
    Text(
        text = stringResource(id = R.string.common_title_make_phone_call),
        modifier = Modifier
            .padding(start = 4.dp, top = 10.dp, bottom = 10.dp),
        style = myTypography.body2
    )
}

/**
 * Placeholder pinned 160 dp below the top, with the image, a title and a centered grey hint
 * stacked under each other.
 */
@Composable
private fun EmptyScheduleUi() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 160.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.img_schedule_empty),
            contentDescription = null
        )
        Text(
            modifier = Modifier.padding(top = 16.dp),
            text = stringResource(id = R.string.schedule_title_no_schedule),
            style = myTypography.subtitle1
        )
        Text(
            modifier = Modifier.padding(start = 32.dp, end = 32.dp, top = 4.dp),
            text = stringResource(id = R.string.schedule_title_select_time_to_booking),
            style = myTypography.body2,
            textAlign = TextAlign.Center,
            color = gray500
        )
    }
}

/**
 * Fills the available space and centers a 30 dp spinner in it.
 */
@Composable
private fun SetLoadingView() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(30.dp),
            color = blueLoadingView,
            strokeWidth = 3.dp
        )
    }
}

@Composable
private fun DataProcessingView() {
    ProgressDialog()
}

// Formats the time as "<part0><part1> <part2>  <part3>", or "" when no time is given.
@Composable
fun transferTimeSet(time: Long?): String {

    // let is inline, so reading LocalContext.current inside it still happens within this
    // composable call. A null time skips the lookup and returns "". The result of
    // TimeUtil.getCompleteTimeValue is read at indexes 0 through 3.
    val timeDetail = time?.let {
        val curTime = TimeUtil.getCompleteTimeValue(time,LocalContext.current)
        val timeBuf = "${curTime[0]}${curTime[1]}"
        val dateBuf = "${curTime[2]}"
        val serviceBuf = "${curTime[3]}"
        "$timeBuf $dateBuf  $serviceBuf"
    }
    return timeDetail ?: ""
}

@Composable
private fun DetailContent(
    title: String?,
    subtitle: String?,
    modifier: Modifier = Modifier
) {
    // Both parts are required. For example, the title "Pay" with a null or empty subtitle draws
    // nothing and takes up no space.
    if (title.isNullOrEmpty() || subtitle.isNullOrEmpty()) return

    Row(
        modifier = modifier
            .padding(top = 4.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The title takes 40% of the row. The subtitle then fills the remaining width and is
        // aligned to the end, so long values wrap inside the right part of the row.
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(0.4f),
            style = myTypography.body2
        )
        Text(
            text = subtitle,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.End,
            style = myTypography.body2
        )
    }
}

//region Preview
@Composable
@Preview
fun ScheduleListPreview() {
    // A driver set up through property assignments after the no-argument constructor, and shared
    // by the first two sample reservations.
    val driverDetail = DriverDetailObj().also {
        it.carLicNum = "XXX-5678"
        it.carColor = "黃色"
        it.serviceName = "小黃計程車"
        it.carMark = "TOYOTA"
        it.carType = "WISH"
        it.carDoors = 5
        it.carNo = "90157"
        it.carGroup = "範例車行"
    }

    // reserve1 leaves out rideReserve, paymentReserve and partnerJobStatusInfo, so its card renders
    // with the constructor defaults for those fields.
    val reserve1 = ReserveObj(
        serviceName = "一般叫車",
        serviceType = 2,
        bookTime = 1724556153L,
        from = "台北市範例區測試路 1 號台北市範例區測試路",
        to = "新北市範例區示範路二段100號台北市範例區測試路",
        driverBody = driverDetail
    )
    // reserve2 adds rideReserve but no payment, which sits between the bare reserve1 and the
    // complete reserve3.
    val reserve2 = ReserveObj(
        serviceName = "機場送機" ,
        bookTime = 1722842422L,
        from = "台北市範例區測試路 1 號台北市範例區測試路",
        to = "新北市範例區示範路二段100號台北市範例區測試路",
        serviceType = 1,
        driverBody = driverDetail,
        rideReserve = RideReserveObj(
            people = 2,
            engineDisplacement = "低於2000cc",
            name = "王小明",
            phone = "0912345678",
            serviceTime = "2小時"
        )
    )

    // The most fully populated sample: nearly every driver, ride and payment field is set, and
    // flag takes the RESERVATION_POOL value, so one card renders with all optional data present.
    val reserve3 = ReserveObj(
        jobId = "JOB000001",
        serviceName = "AirportPickup",
        serviceType = 1,
        bookTime = 1700000000000L,
        from = "Taipei Main Station",
        to = "Taoyuan Airport Terminal 2",
        flag = TaskFlagType.RESERVATION_POOL.value,

        // Driver Details
        driverBody = DriverDetailObj(
            carNo = "TX00001",
            name = "Chen Ming",
            carLicNum = "ABC-1234",
            portraitData = "https://example.com/driver.png",
            carDoors = 5,
            carColor = "Yellow",
            carMark = "Sedan",
            carType = "Comfort",
            carIconUrl = "https://example.com/car_icon.png",
            serviceName = "SampleCab",
            agentBadge = mutableListOf(
                DriverInfoCertificationObj(id = 1, name = "AlcoholSubstitute", content = "Certified", imgUrl = "https://example.com/badge1.png"),
                DriverInfoCertificationObj(id = 2, name = "Professional", content = "Gold", imgUrl = "https://example.com/badge2.png")
            ),
            stars = 4.9,
            cellPhone = "0912345678"
        ),

        // RideReserve Information
        rideReserve = RideReserveObj(
            people = 2,
            engineDisplacement = "2000CC",
            name = "Lin Alice",
            phone = "0922111222",
            remark = "Need baby seat",
            specialDemand = listOf("Wheelchair", "Pet"),
            serviceTime = "120",
            additionalServiceNote = "Add mineral water",
            webViewUrl = "https://callcar.example"
        ),

        paymentReserve = PaymentReserveObj(
            estimate = "800",
            paymentMethod = "CreditCard",
            paidType = 2,
            coupon = true,
            discountAmount = "Bonus50",
            discount = "50",
            totalAmount = "750",
            invoiceType = "Personal",
            invoiceIdentifier = "invoice@example.com"
        ),
        status = 3,
        partnerJobStatusInfo = PartnerJobStatusInfoObj(type = "ON_THE_WAY", description = "Driver en route")
    )

    // The insertion order is the card order in the list.
    val reserves = mutableListOf<ReserveObj>()
    reserves.add(reserve1)
    reserves.add(reserve2)
    reserves.add(reserve3)

    ComposeTheme(
        statusBarColor = transparent,
    ) {
        // safeDrawingPadding keeps the preview clear of system bars, and innerPadding from the
        // Scaffold is passed on to the screen. No loadApiState is given, so no overlay appears,
        // and the three reservations take the list branch.
        Scaffold(
            modifier = Modifier.fillMaxSize()
                .safeDrawingPadding(),
            topBar = {},
        ) { innerPadding ->

            ScheduleScreen(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                scheduleList = reserves,
                isManualUpdate = false,
                startDriverCertified = {},
                toCancel = {},
                callPhone = {},
                getScheduleData = {},
                setDriverIndex = {},
                onLaunchWebViewClick = {},
            )

        }
    }
}
//endregion

@Composable
fun ScheduleListScreen(
    viewModel: ScheduleViewModel,
    toCancel: (Int) -> Unit,
    callPhone: (Int) -> Unit,
    startDriverCertified: (Int) -> Unit,
    titleBarCallBack: () -> Unit,
    onRouteClick: (String) -> Unit = {},
    onDetailClick: (String) -> Unit = {},
    errorMsgUi: (String) -> Unit,
    startDriverInfo: (Int) -> Unit,
    onLaunchWebViewClick: (url: String) -> Unit,
    launchSupplement: (jobId: String) -> Unit = {},
    showPaymentAlert: (jobId: String) -> Unit = {},
    ) {

    // Both flows are collected as Compose state, so any new value recomposes this function and the
    // ScheduleScreen call below.
    val state = viewModel.uiState.collectAsState()
    val loadApiState = viewModel.loadApiState.collectAsState()
    // Holds the index of the card whose driver info was last requested. It starts at 0 and is read
    // when the view model asks for driver details to be shown.
    val selectedDriver = remember { mutableStateOf(0) }
    // Used as the color of the full-screen Surface shown during a manual update.
    val columnColor = transparent

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        WhiteTopAppBar(
            title = stringResource(id = R.string.common_title_my_reservation),
            showBack = true,
            onBack = titleBarCallBack
        )

        // Each currentUiState call reads the latest collected value. The callbacks given here link
        // the screen to the view model: a pull asks for a manual-update read, and a driver request
        // both calls getDriverInfo and records the index.
        ScheduleScreen(
            loadApiState = loadApiState,
            modifier = Modifier,
            scheduleList = currentUiState(state).scheduleData,
            isManualUpdate = currentUiState(state).isManualUpdate,
            startDriverCertified = startDriverCertified,
            toCancel = toCancel,
            callPhone = callPhone,
            getScheduleData = {
                viewModel.getScheduleData(readType = ScheduleReadType.MANUAL_UPDATE.value)
            },
            resetLoadApiState = {
                viewModel.resetLoadingState()
            },
            onBusinessSigning = { jobId -> jobId?.let(launchSupplement) },
            onPaymentFail = { jobId -> jobId?.let(showPaymentAlert) },
            onErrorMsgReceived = errorMsgUi,
            showToast = { _: WeltaVanV9Toast -> },
            setDriverIndex = { index ->
                viewModel.getDriverInfo(index)
                selectedDriver.selectDriverIndex(index)
            },
            onLaunchWebViewClick = { url ->
                setMixpanelEventForAirportViewEditClicked()
                onLaunchWebViewClick(url)
            }
        )

        // System back runs the same callback as the top bar's back button.
        BackHandler { titleBarCallBack() }

    }

    // Drawn after the Column, so this transparent full-screen Surface sits over the whole screen
    // for as long as isManualUpdate is true.
    if(currentUiState(state).isManualUpdate) {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = columnColor
        ) {
        }
    }

    // Called on every composition, so the dimming overlay and the status bar color track
    // isAutoUpdate.
    SetAutoUpdateView(isUpdating = currentUiState(state).isAutoUpdate)

    // Tapping a card first calls getDriverInfo(index) and stores the index. Once the ui state
    // reports isShowDriverDetails, the stored index goes to startDriverInfo, and the flag is
    // cleared on that same state object. Later compositions that read the same object then skip
    // this branch.
    if (currentUiState(state).isShowDriverDetails) {
        startDriverInfo(selectedDriver.selectedDriverIndex())
        currentUiState(state).isShowDriverDetails = false
    }
}

/**
 * Reads the current value of the collected ui state.
 */
private fun currentUiState(state: State<ScheduleUiState>) = state.value

/**
 * Small accessors over the remembered index state, used when a card is tapped and when driver
 * details are opened.
 */
private fun MutableState<Int>.selectedDriverIndex() = this.value
private fun MutableState<Int>.selectDriverIndex(index: Int) {
    this.value = index
}

/**請求備註*/
@Composable
fun RideReserveRemarkUi(
    rideReserveTitle: String?,
    rideReserveRemark: List<String>?
) {
    // The requirement label sits at the start of the row, and the column beside it takes the rest
    // of the space for the title and the chips.
    Row(
        modifier = Modifier
            .padding(top = 4.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = stringResource(id = R.string.common_title_requirement),
            style = myTypography.body2
        )
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With a title, the title is shown, and the chips follow only when remarks are
            // non-empty. Without a title, the chips row is drawn whenever remarks are non-null, so
            // an empty list still adds an empty row. For example, a null title with remarks
            // ["Pet"] shows only the indented "Pet" chip.
            if (!rideReserveTitle.isNullOrEmpty()) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The 30% spacer pushes the title to the right, and the end-aligned text then
                    // sits against the row's end edge.
                    Spacer(modifier = Modifier.fillMaxWidth(0.3f))
                    Text(
                        text = rideReserveTitle,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.End,
                        style = myTypography.body2
                    )
                }
                if (!rideReserveRemark.isNullOrEmpty()) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The 10% spacer indents the chips from the column's start before the
                        // end-aligned FlowRow takes the rest.
                        Spacer(
                            modifier = Modifier.fillMaxWidth(0.1f)
                        )
                        SetRequireUiView(rideReserveRemark)
                    }
                }
            } else {
                // Runs for any non-null list, including an empty one.
                rideReserveRemark?.let {
                    Row(
                        // Measures the row as-is and places its content at the origin
                        modifier = Modifier.layout { measurable, constraints ->
                            val placeable = measurable.measure(constraints)
                            return@layout layout(placeable.width, placeable.height) {
                                placeable.placeRelative(0, 0)
                            }
                        },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Spacer(
                            modifier = Modifier.fillMaxWidth(0.1f)
                        )
                        SetRequireUiView(rideReserveRemark)
                    }
                }
            }
        }
    }
}
