/*
 * Renders the screen for paying an outstanding amount. The stateful entry composable collects
 * SupplementPaymentViewModel's uiState and loadingApiState, starts initialization, and passes
 * state and callbacks down to a stateless layout. Data flows from the view model's state into
 * SupplementPaymentBody, which shows a single job card or a pager of job cards, then a payment
 * block chosen by the PaymentOptionType variant. User actions flow back up as lambdas that call
 * view-model methods or the caller's navigation callbacks. Loading-state values drive a progress
 * dialog, an error bottom sheet or one-shot navigation, and resetLoadingState follows each handled
 * value. The remaining composables are previews built from fixed sample data.
 */
package dbx.weltavan.v9.payment.supplement.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.PrimaryButton
import dbx.weltavan.v9.base.compose.components.TopAppBarWithColor
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.payment_discount.data.model.PaymentOptionType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.activity.compose.BackHandler
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import dbx.weltavan.v9.base.compose.components.ConfirmBottomSheet
import dbx.weltavan.v9.base.compose.components.ProgressDialog
import dbx.weltavan.v9.base.compose.theme.white
import dbx.weltavan.v9.base.compose.util.forceShow
import dbx.weltavan.v9.base.model.api_object.NoteReasonType
import dbx.weltavan.v9.base.model.api_object.RePayObj
import dbx.weltavan.v9.base.model.api_request.BuildTicketRequestData
import dbx.weltavan.v9.base.model.api_request.RePayRequest
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel
import org.koin.androidx.compose.koinViewModel
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import dbx.weltavan.v9.base.compose.components.BusinessSigningPaymentBlock
import dbx.weltavan.v9.base.compose.components.PaymentMethodBlock
import dbx.weltavan.v9.base.compose.theme.gray150
import dbx.weltavan.v9.base.compose.theme.gray600
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.orange500
import dbx.weltavan.v9.payment.supplement.model.SupplementUiModel
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.rememberCameraPositionState
import dbx.weltavan.v9.base.compose.components.MapScreen
import dbx.weltavan.v9.base.compose.theme.Gray500
import dbx.weltavan.v9.base.compose.theme.White
import dbx.weltavan.v9.car.model.MapConfig
import androidx.compose.runtime.snapshotFlow
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.flow.first
import androidx.compose.material.Divider
import dbx.weltavan.v9.base.compose.theme.gray250
import dbx.weltavan.v9.base.model.api_object.ArrearsDetailsObj
import dbx.weltavan.v9.base.model.api_object.TranTypeEnum
import dbx.weltavan.v9.base.util.TimeUtil
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import dbx.weltavan.v9.base.compose.theme.Black
import dbx.weltavan.v9.base.compose.theme.Gray600
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Icon
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import androidx.compose.ui.tooling.preview.Preview
import dbx.weltavan.v9.base.model.api_object.PayOptInfoObj

/**
 * Middle layer that frames the body in a Scaffold with a back-enabled top bar and a bottom confirm
 * button. Every state read here goes through the model or the collected uiState, so changes in the
 * view model recompose the button label, its enabled flag and the content together.
 */
@Composable
fun SupplementPaymentScreen(
    modifier: Modifier,
    onBack: () -> Unit,
    model: SupplementPaymentViewModel,
    onPay: (
        paymentOptionType: PaymentOptionType?,
        ticketObj: TicketObj?,
        pointList: List<RewardPointsModel>?,
        ticketRequest: BuildTicketRequestData,
    ) -> Unit,
    onClickLoginBusiness: () -> Unit,
    onChooseCompany: () -> Unit,
    onCancelRide: (url: String, title: String) -> Unit,
    title: String,
) {
    // The State holder itself is passed down rather than its value, so lambdas created under
    // remember can read uiState.value when clicked and get the current state, not the one that
    // existed when the lambda was built.
    val uiState = model.uiState.collectAsState()

    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .safeDrawingPadding(),
        topBar = {
            TopAppBarWithColor(
                title = stringResource(id = R.string.pay_unpaid_amount),
                showBack = true,
                onBack = onBack,
            )
        },
        bottomBar = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The label is the localized confirm text followed by " $" and whatever
                // getRePayAmount returns. For example, a return value of 87 makes the label end in
                // " $87".
                val confirmButtonText =
                    stringResource(R.string.common_alert_button_payment_confirm) + " $" + model.getRePayAmount()
                // Because uiState.value is read during composition, a new defaultPayment
                // recomposes this section and re-evaluates whether the pay button can be pressed.
                val confirmButtonIsEnable = model.checkPaymentIsValid(uiState.value.defaultPayment)
                PrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    text = confirmButtonText,
                    enabled = confirmButtonIsEnable,
                    onClick = remember(model) {
                        // A bound reference kept under remember(model) gives the button the same
                        // lambda instance on every recomposition while the model is unchanged, and
                        // each tap posts the repay request straight to the view model.
                        model::postRePayApi
                    },
                )
            }
        },
        content = { innerPadding ->
            SupplementPaymentScreenContent(
                uiState = uiState,
                model = model,
                onPay = onPay,
                onClickLoginBusiness = onClickLoginBusiness,
                onChooseCompany = onChooseCompany,
                onCancelRide = onCancelRide,
                title = title,
                innerPadding = innerPadding,
            )
        },
    )
}

/**
 * Adapts view-model state and checks into SupplementPaymentBody's flat parameter list, and wraps
 * each upward callback so it reads state at call time.
 */
@Composable
private fun SupplementPaymentScreenContent(
    uiState: State<SupplementPaymentUiState>,
    model: SupplementPaymentViewModel,
    onPay: (
        paymentOptionType: PaymentOptionType?,
        ticketObj: TicketObj?,
        pointList: List<RewardPointsModel>?,
        ticketRequest: BuildTicketRequestData,
    ) -> Unit,
    onClickLoginBusiness: () -> Unit,
    onChooseCompany: () -> Unit,
    onCancelRide: (url: String, title: String) -> Unit,
    title: String,
    innerPadding: PaddingValues,
) {
    // innerPadding keeps the body clear of the Scaffold's top and bottom bars, and the status and
    // navigation bar insets are applied after it.
    SupplementPaymentBody(
        modifier = Modifier
            .padding(innerPadding)
            .statusBarsPadding()
            .navigationBarsPadding(),
        type = uiState.value.defaultPayment,
        text = uiState.value.defaultCompanyName,
        enabled = model.checkIsEnableChooseCompany(),
        models = uiState.value.supplementUiModelList,
        selected = model.checkIsHaveDiscount(),
        selectedIndex = uiState.value.selectPage,
        onChangePaymentClick = remember(onPay, uiState, model) {
            {
                // All arguments are read when the user taps, not when the lambda is built. If
                // supplementUiModelList is null the ticket argument is null and selectPage is
                // never read. Otherwise selectPage must be non-null and within the list's range
                // for the get call to succeed, which is why the pager keeps it in step through
                // setSelectPage.
                onPay(
                    uiState.value.defaultPayment,
                    uiState.value.supplementUiModelList?.get(uiState.value.selectPage!!)?.selectTicketObj,
                    uiState.value.selectPointList,
                    model.buildSupplementTicketRequest(),
                )
            }
        },
        onChangeSelectPage = remember(model) {
            {
                // The pager reports every page it settles on, so the view model's selectPage
                // follows what is on screen and the ticket chosen in onChangePaymentClick matches
                // the visible job.
                model.setSelectPage(it)
            }
        },
        onClickLoginBusiness = onClickLoginBusiness,
        onChooseCompany = onChooseCompany,
        onMapLoaded = remember(model) {
            {
                // The body passes this lambda on as both the map-click handler of JobInfo and the
                // job-click handler of the pager, so a tap on a map calls notifyMapReady.
                model.notifyMapReady()
            }
        },
        onCancelPolicyClick = remember(onCancelRide, model, title) {
            {
                // The URL is fetched from the model each time the link is tapped. The title comes
                // from the caller, which in the entry composable is the cancel-fee banner title
                // string.
                onCancelRide(model.getCancelRideUrl(), title)
            }
        },
    )
}

/**
 * ModalBottomSheetState.hide and show are suspend functions, so these helpers start them in a new
 * coroutine on the receiver scope instead of blocking the caller.
 */
private fun CoroutineScope.launchSheetHide(sheetState: ModalBottomSheetState) {
    launch {
        sheetState.hide()
    }
}

private fun CoroutineScope.launchSheetShow(sheetState: ModalBottomSheetState) {
    launch {
        sheetState.show()
    }
}

/**
 * Entry composable. It obtains the view model from Koin by default, owns the error bottom sheet
 * and its coroutine scope, triggers initialization, and converts one-shot loading states into
 * dialogs or navigation.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SupplementPaymentScreen(
    modifier: Modifier = Modifier,
    model: SupplementPaymentViewModel = koinViewModel(),
    onNavigateUp: () -> Unit,
    onChangePaymentClick: (paymentOptionType: PaymentOptionType?, ticketObj: TicketObj?, rewardPointList: List<RewardPointsModel>?, buildData: BuildTicketRequestData) -> Unit,
    onRePayResult: (
        rePayObj: RePayObj,
        isBusinessPayment: Boolean,
    ) -> Unit,
    onClickLoginBusiness: () -> Unit,
    onDataInput: (isShowTransactionNoTextField:Boolean, noteReasonType: NoteReasonType?, rePayRequest: RePayRequest) -> Unit,
    onChooseCompany: () -> Unit,
    onLaunchWebViewPage: (title: String, url: String) -> Unit
) {
    val uiState = model.uiState.collectAsState()
    // Unlike uiState, this flow carries transient events. Each event is cleared through
    // resetLoadingState once it has been handled.
    val loadingState = model.loadingApiState.collectAsState()

    val cancelFeeBannerTitle = stringResource(id = R.string.cancel_fee_announcement_banner_title)

    // The sheet starts hidden and opens only on an API error. skipHalfExpanded makes it go
    // straight from hidden to fully expanded.
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val scope = rememberCoroutineScope()

    // System back goes to the same onNavigateUp callback that the top bar's back arrow receives.
    BackHandler { onNavigateUp() }

    // Keyed on Unit, so initSupplementView runs once when this composable enters composition and
    // not on each recomposition.
    LaunchedEffect(Unit) {
        model.initSupplementView()
    }

    // Re-runs whenever isMapReady changes, but only the change to true clears the loading state,
    // so a Loading value shows its progress dialog until the map is reported ready.
    LaunchedEffect(uiState.value.isMapReady) {
        if (uiState.value.isMapReady) {
            model.resetLoadingState()
        }
    }

    Surface(color = white) {
        // The inner screen calls onCancelRide with (url, title), while onLaunchWebViewPage takes
        // (title, url), so the adapter below swaps the arguments before forwarding.
        SupplementPaymentScreen(
            modifier = modifier,
            model = model,
            onBack = onNavigateUp,
            onPay = { paymentOptionType, ticketObj, rewardPointList, buildData ->
                onChangePaymentClick.invoke(
                    paymentOptionType,
                    ticketObj,
                    rewardPointList,
                    buildData
                )
            },
            onClickLoginBusiness = { onClickLoginBusiness.invoke() },
            onChooseCompany = { onChooseCompany.invoke() },
            onCancelRide = { url, title ->
                onLaunchWebViewPage.invoke(
                    title,
                    url
                )
            },
            title = cancelFeeBannerTitle,
        )
    }

    // Binding the value to state lets each branch smart-cast and read that subclass's fields.
    // Loading shows the dialog for as long as the state stays Loading. Every other handled branch
    // does its work in a LaunchedEffect(Unit), which runs once when that branch enters
    // composition, then calls resetLoadingState so the same event is not handled again.
    when (val state: SupplementPaymentApiLoadingState? = loadingState.value) {
        is SupplementPaymentApiLoadingState.Loading -> {
            ProgressDialog()
        }
        is SupplementPaymentApiLoadingState.Error -> {
            LaunchedEffect(Unit) {
                // The sheet's message does not come from this Error state. It is read from
                // uiState.apiErrorMsg in ConfirmBottomSheet below.
                sheetState.forceShow()
                model.resetLoadingState()
            }
        }
        is SupplementPaymentApiLoadingState.GoToPaymentResultPage -> {
            LaunchedEffect(Unit) {
                // If rePayObj is null, no navigation happens, but the state is still reset on the
                // next line.
                state.rePayObj?.let {
                    // Whether the payment is business signing is worked out when the navigation
                    // fires, from the payment selected at that moment.
                    onRePayResult.invoke(it, model.checkSelectPaymentIsBusinessSigning())
                }
                model.resetLoadingState()
            }
        }
        is SupplementPaymentApiLoadingState.GoToDataInput -> {
            LaunchedEffect(Unit) {
                // Forwards the three fields that this state carries so the data-input page knows
                // whether to show the transaction-number field and which note reason applies.
                onDataInput.invoke(state.isShowTransactionNoTextField, state.noteReasonType, state.rePayRequest)
                model.resetLoadingState()
            }
        }
        else -> {}
    }

    // The sheet is composed on every pass, and its visibility is controlled only by sheetState. If
    // apiErrorMsg is null or empty, the generic error string is shown instead. Both dismissal and
    // the confirm button only hide the sheet and take no other action.
    ConfirmBottomSheet(
        sheetState = sheetState,
        title = stringResource(id = R.string.callCarNotify_alertTitle_notify), 
        description = uiState.value.apiErrorMsg.let { if (it.isNullOrEmpty()) stringResource(id = R.string.result_error_dedicated) else it }, 
        onHide = { scope.launch { sheetState.hide() } },
        confirmBtnTitle = stringResource(id = R.string.alert_button_confirm),
        onConfirmBtnClicked = { scope.launch { sheetState.hide() } } 
    )
}

// Lays out the scrollable payment area: the job information, the signing or
// payment method block, and the notice text.
@Composable
fun SupplementPaymentBody(
    modifier: Modifier = Modifier,
    type: PaymentOptionType?,
    text: String?,
    enabled: Boolean,
    models: List<SupplementUiModel>?,
    selected: Boolean,
    selectedIndex: Int?,
    onChangePaymentClick: () -> Unit,
    onChangeSelectPage: (Int) -> Unit,
    onClickLoginBusiness: () -> Unit,
    onChooseCompany: () -> Unit,
    onMapLoaded: () -> Unit,
    onCancelPolicyClick: () -> Unit,
) {
    // The job section, payment block and notice share a single scroll state, so the whole body
    // scrolls as one column on the gray150 background.
    Column(
        modifier = modifier
            .background(gray150)
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The job section depends on the list size. A null list shows nothing, one item shows a
        // single JobInfo card, and two or more show the pager. An empty list matches no branch, so
        // it also shows nothing.
        when {
            models == null -> {}
            models.size > 1 -> MultiJobInfo(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .testTag("MultiJobInfo"),
                list = models,
                selectPage = selectedIndex,
                onChangeSelectPage = onChangeSelectPage,
                onJobClick = onMapLoaded,
                onDetailClick = onCancelPolicyClick
            )

            models.size == 1 -> JobInfo(
                modifier = Modifier.padding(top = 16.dp, start = 16.dp, end = 16.dp),
                model = models.first(),
                onMapClick = onMapLoaded,
                onArrearsClick = onCancelPolicyClick
            )
        }
        // Only the InCar variant gets the business-signing block. Every other value, including
        // null, falls through to PaymentMethodBlock.
        when (type) {
            is PaymentOptionType.InCar -> {
                // The body's generic parameters map onto the block's names: text becomes
                // companyName, enabled becomes showChangeCoupon, onClickLoginBusiness becomes
                // onUnpaidClick, and onChooseCompany becomes onChangeCoupon.
                BusinessSigningPaymentBlock(
                    modifier = Modifier.padding(top = 12.dp, start = 16.dp, end = 16.dp),
                    companyName = text,
                    showChangeCoupon = enabled,
                    onClick = onChangePaymentClick,
                    onUnpaidClick = onClickLoginBusiness,
                    onChangeCoupon = onChooseCompany
                )
            }

            else -> {
                // Card data is passed only for the Bound variant. Any other non-InCar type, or
                // null, gives the block a null obj.
                val boundData = if (type is PaymentOptionType.Bound) type.data else null
                PaymentMethodBlock(
                    modifier = Modifier.padding(top = 12.dp, start = 16.dp, end = 16.dp),
                    obj = boundData,
                    discounted = selected,
                    onClick = onChangePaymentClick
                )
            }
        }
        // The notice is two localized strings joined by a blank line. The first is gray at body2
        // size and the second is orange at body3 size, while the Text's base style stays body2.
        val mainString = stringResource(id = R.string.pay_unpaid_detail_desc)
        val orangeString = stringResource(id = R.string.pay_unpaid_detail_remind_desc)

        Text(
            text = buildAnnotatedString {
                withStyle(
                    SpanStyle(
                        gray600,
                        myTypography.body2.fontSize,
                        letterSpacing = myTypography.body2.letterSpacing
                    )
                ) {
                    append(mainString)
                }
                append("\n\n")
                withStyle(
                    SpanStyle(
                        orange500,
                        myTypography.body3.fontSize,
                        letterSpacing = myTypography.body3.letterSpacing
                    )
                ) {
                    append(orangeString)
                }
            },
            modifier = Modifier.padding(
                top = 12.dp,
                bottom = 49.dp,
                start = 28.dp,
                end = 28.dp
            ),
            style = myTypography.body2
        )
    }
}

/**
 * A white rounded card with a map strip on top and the job's status details below. The model may
 * be null, in which case the map uses its fallback camera and the details show their defaults.
 */
@Composable
private fun JobInfo(
    modifier: Modifier = Modifier,
    model: SupplementUiModel?,
    onMapClick: () -> Unit,
    onArrearsClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = White,
                shape = RoundedCornerShape(8.dp)
            )
    ) {
        // === Map Block ===
        val cameraPosState = rememberCameraPositionState {
            // The camera targets the centre of the model's bounds when there are bounds, and
            // otherwise the last known coordinates from a new MapConfig. The zoom is fixed at 6.
            // This init block runs only when the state is first remembered, so later model changes
            // do not move the camera through it.
            val targetLatLng =
                model?.bounds?.center ?: LatLng(MapConfig().lastKnowLatitude, MapConfig().lastKnowLongitude)
            position = CameraPosition.fromLatLngZoom(targetLatLng, 6f)
        }

        // The map area has a fixed height of 167 dp, and both this Surface and the map itself are
        // clipped to rounded corners so the map tiles do not draw past the card's edge.
        Surface(
            modifier = Modifier
                .height(167.dp)
                .fillMaxWidth()
                .clip(shape = RoundedCornerShape(12.dp))
        ) {
            val context = LocalContext.current
            // Bounds and marker come straight from the model. onMapClick is the body's onMapLoaded
            // callback, so tapping the map reaches notifyMapReady in the view model.
            MapScreen(
                modifier = Modifier
                    .padding(start = 12.dp, end = 12.dp, top = 12.dp)
                    .fillMaxSize()
                    .background(color = Gray500, shape = RoundedCornerShape(12.dp))
                    .clip(shape = RoundedCornerShape(12.dp)),
                context = context,
                bounds = model?.bounds,
                mapMarker = model?.mapMarker,
                cameraPositionState = cameraPosState,
                showTaiwanLabel = false,
                consumeGesture = false,
                onMapClick = onMapClick
            )
        }

        // The status block receives only the arrears details. Its policy link uses the same
        // onArrearsClick handler that the body passes in as onCancelPolicyClick.
        JobStatusBlock(
            modifier = Modifier.padding(12.dp),
            obj = model?.arrearsDetailsObj,
            onCancelPolicyClick = onArrearsClick
        )
    }
}

// A horizontal pager of job cards that stays in step with the selected page.
@OptIn(ExperimentalPagerApi::class)
@Composable
private fun MultiJobInfo(
    modifier: Modifier = Modifier,
    list: List<SupplementUiModel>?,
    selectPage: Int? = 0,
    onChangeSelectPage: (Int) -> Unit,
    onJobClick: () -> Unit,
    onDetailClick: () -> Unit,
) {
    // The pager state starts on page 0. The two effects below keep it and the caller's selectPage
    // in step in both directions.
    val pagerState = rememberPagerState()

    LaunchedEffect(selectPage) {
        // Wait until the pager knows its page count before scrolling to the selected page
        snapshotFlow { pagerState.pageCount }.first { it > 0 }.also {
            // The index is clamped to the page range. For example, selectPage 5 with 3 pages gives
            // coerceIn(0, 2) = 2, and a null selectPage gives 0. The scroll happens only when the
            // pager is elsewhere, and the resulting change of currentPage is reported back by the
            // collector below.
            val targetPage = (selectPage ?: 0).coerceIn(0, it - 1)
            if (pagerState.currentPage != targetPage) {
                pagerState.scrollToPage(targetPage)
            }
        }
    }
    // Keyed on pagerState, so one collector lives as long as the pager does. snapshotFlow emits
    // the starting page first and then each distinct new page, so page 0 is reported once at the
    // start and again only after a real change.
    LaunchedEffect(pagerState) {
        // Collect from the pager state a snapshotFlow reading currentPage
        snapshotFlow { pagerState.currentPage }.collect { page ->
            onChangeSelectPage(page)
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The page count is 0 for a null list, although the body only calls this composable with
        // two or more items. The container adds 16 dp at the start and 8 dp at the end, and each
        // page adds another 8 dp at its end, which separates neighbouring cards.
        HorizontalPager(
            count = (list?.size ?: 0),
            modifier = Modifier.fillMaxWidth(),
            state = pagerState,
            contentPadding = PaddingValues(start = 16.dp, end = 8.dp),
        ) { page ->
            JobInfo(
                Modifier
                    .padding(end = 8.dp)
                    .testTag("JobInfo$page"),
                list?.get(page),
                onJobClick,
                onDetailClick,
            )
        }
    }
}

/**
 * Stacks the service name and both addresses, the job time, an amount row whose label depends on
 * the transaction type, and an informational note below them.
 */
@Composable
private fun JobStatusBlock(
    modifier: Modifier = Modifier,
    obj: ArrearsDetailsObj?,
    onCancelPolicyClick: () -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // isCanBuyTicket is false here, so both address rows are always shown, with "-" for a
        // missing address. maxLines 2 reserves space for two lines of each address.
        LocationBlock(
            orderLabel = obj?.serviceName,
            pickupLabel = obj?.from?.address,
            dropOffLabel = obj?.to?.address,
            maxLines = 2,
            isCanBuyTicket = false
        )
        Divider(modifier = Modifier.padding(vertical = 8.dp), color = gray250)
        InfoContent(
            title = stringResource(id = R.string.common_title_task_time),
            content = getJobTime(obj?.jobTime),
        )

        // tranType is an Int, so it is matched against each enum constant's value. A null obj, a
        // null tranType or any other code falls back to the generic failed-amount label.
        val label = when (obj?.tranType) {
            TranTypeEnum.INSURANCE_FEE.value -> stringResource(R.string.common_label_payment_insurance)
            TranTypeEnum.RESERVATION_TIP.value -> stringResource(R.string.pay_detail_title_reserve_fee)
            TranTypeEnum.CANCELLATION_FEE.value -> stringResource(R.string.pay_detail_title_cancellation_fee)
            else -> stringResource(R.string.common_title_payment_fail_amount)
        }
        // The amount is placed as-is after a dollar sign, so an amount of 87 shows as "$87".
        InfoContent(
            modifier = Modifier.padding(top = 4.dp),
            title = label,
            content = "$${obj?.amount}"
        )

        // The note under the amounts also depends on tranType. Only the cancellation-fee case
        // gives a tappable link to the policy.
        InfoBlock(
            modifier = Modifier.padding(top = 12.dp),
            tranType = obj?.tranType,
            onCancelPolicyClick = onCancelPolicyClick
        )
    }
}

// Formats the job time as "date weekday H 時 M 分".
@Composable
private fun getJobTime(time: Long?): String {
    // getCompleteTimeValue returns a list of strings. Index 0 is the date, index 1 the weekday,
    // and index 3 an "H:M" time; index 2 is not used. Hour and minute are parsed to Int and
    // printed back, which drops leading zeros. For example, "09:05" becomes "9 時 5 分". toInt
    // throws if a part is not numeric.
    val context = LocalContext.current
    return TimeUtil.getCompleteTimeValue(time, context).let { values ->
        val date = values[0]
        val week = values[1]
        val hour = values[3].split(":")[0].toInt()
        val minute = values[3].split(":")[1].toInt()
        "$date $week ${hour.toString()} 時 ${minute.toString()} 分"
    }
}

// The location block lists pickup and drop-off points; each point is shown by an info row.

@Composable
fun LocationBlock(
    modifier: Modifier = Modifier,
    orderLabel: String?,
    pickupLabel: String?,
    dropOffLabel: String?,
    maxLines: Int = 1,
    isCanBuyTicket: Boolean
) {
    // The order label is always shown, with an empty string when it is null.
    Column(modifier = modifier) {
        Text(
            modifier = Modifier
                .padding(top = 12.dp),
            text = orderLabel.orEmpty(),
            color = Black,
            style = myTypography.subtitle1
        )
        // When isCanBuyTicket is false, the row is always shown and a null label becomes "-". When
        // it is true, the row appears only if the label is non-null. The drop-off row below
        // follows the same rule.
        if (!isCanBuyTicket || pickupLabel != null) {
            InfoContent(
                modifier = Modifier
                    .padding(top = 8.dp),
                title = stringResource(R.string.common_title_pick_on_point),
                content = pickupLabel ?: "-",
                maxLines = maxLines
            )
        }

        if (!isCanBuyTicket || dropOffLabel != null) {
            InfoContent(
                modifier = Modifier
                    .padding(top = 4.dp),
                title = stringResource(R.string.common_title_drop_off_point),
                content = dropOffLabel ?: "-",
                maxLines = maxLines
            )
        }
    }
}

@Composable
private fun InfoContent(
    modifier: Modifier = Modifier,
    title: String,
    content: String,
    maxLines: Int = 1
) {
    // The line height is derived as body2's font size times 4, then divided by 3 where it is used,
    // giving 4/3 of the font size per line. If body2 were 14.sp, this is 56.sp here, about
    // 18.67.sp per line, and a minimum height of about 37.33.sp for two lines, converted to dp.
    val lineHeight = myTypography.body2.fontSize * 4
    Row(
        modifier = modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.Top
    ) {
        // Row shares its free width in proportion to the weights, so 33.8 : 64.9 gives the title
        // about 34% and the value about 66%. The weights do not need to add up to 1.
        Text(
            modifier = Modifier
                .weight(33.8f / 100),
            text = title,
            color = Gray600,
            style = myTypography.body2
        )
        // The value is end-aligned. The minimum height keeps a short value as tall as maxLines
        // lines, so rows line up whether the text wraps or not.
        Text(
            modifier = Modifier
                .padding(start = 4.dp)
                .weight(64.9f / 100)
                .sizeIn(
                    // Reserve height for maxLines lines of text
                    minHeight = with(LocalDensity.current) {
                        (lineHeight / 3 * maxLines).toDp()
                    }
                ),
            text = content,
            color = Black,
            style = myTypography.body2,
            textAlign = TextAlign.End,
            lineHeight = lineHeight / 3
        )
    }
}

/**
 * Picks the note for a transaction type. The cancellation fee gets clickable policy text, the
 * insurance fee gets the insurance note, and every other value, including null, gets the default
 * note.
 */
@Composable
fun InfoBlock(
    modifier: Modifier = Modifier,
    tranType: Int?,
    onCancelPolicyClick: () -> Unit
) {
    when (tranType) {
        TranTypeEnum.CANCELLATION_FEE.value -> {
            CancelFeePolicyClickableContent(
                modifier = modifier,
                onClick = onCancelPolicyClick)
        }
        TranTypeEnum.INSURANCE_FEE.value -> {
            InfoTextContent(
                modifier = modifier,
                text = stringResource(R.string.pay_unpaid_detail_insure_fee))
        }
        else -> {
            InfoTextContent(
                modifier = modifier,
                text = stringResource(R.string.pay_unpaid_detail_default_desc))
        }
    }
}

/**
 * A gray rounded strip with an info icon and caption text. Its background and padding match
 * CancelFeePolicyClickableContent so the two variants look alike.
 */
@Composable
private fun InfoTextContent(
    modifier: Modifier = Modifier,
    text: String
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(color = gray150, shape = RoundedCornerShape(8.dp))
            .padding(8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_info),
            contentDescription = null,
            tint = gray600,
        )
        Text(
            text = text,
            color = gray600,
            modifier = Modifier.padding(start = 4.dp),
            style = myTypography.caption1,
        )
    }
}

@Composable
private fun CancelFeePolicyClickableContent(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val text = stringResource(R.string.pay_unpaid_detail_cancel_fee_desc)
    val targetAnnotation = stringResource(R.string.cancel_fee_announcement_banner_title)
    // The description is split on the policy title so the title can be styled separately. For
    // example, text "A <title> B" splits into ["A ", " B"] and is rebuilt as "A ", the underlined
    // title, then " B". If the title does not occur, split returns the whole text as one element,
    // and the output is that text followed by the title.
    val splitTextList = text.split(targetAnnotation)

    // The policy title is underlined and tagged so taps on it can be detected
    val annotatedString = buildAnnotatedString {
        append(splitTextList.first())
        withStyle(SpanStyle(color = black, textDecoration = TextDecoration.Underline)) {
            // The annotation tags the title's characters with "cancel_policy", which is the tag
            // the click handler below looks for.
            pushStringAnnotation("cancel_policy", targetAnnotation)
            append(targetAnnotation)
        }
        // Only the first and the last pieces of the split are used. The last piece is added only
        // when the title was found.
        if (splitTextList.size > 1) {
            append(splitTextList.last())
        }
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(color = gray150, shape = RoundedCornerShape(8.dp))
            .padding(8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_info),
            contentDescription = null,
            tint = gray600
        )

        // ClickableText passes the character offset that was tapped. onClick fires only when an
        // annotation with the "cancel_policy" tag covers that offset, and taps on other text do
        // nothing.
        ClickableText(
            text = annotatedString,
            modifier = Modifier.padding(start = 4.dp),
            style = myTypography.caption1.copy(color = gray600),
        ) { offset ->
            annotatedString.getStringAnnotations(
                tag = "cancel_policy",
                start = offset, end = offset,
            ).firstOrNull()?.let {
                // 点击后的处理逻辑
                onClick()
            }
        }
    }
}

/**
 * Sample composition of the body with one job, so it shows the single JobInfo card and a bound
 * card in PaymentMethodBlock marked as discounted. All callbacks are no-ops.
 */
@Composable
fun SupplementPaymentScreenReview(

) {
    // The sample card sets only a custom name and the last four digits. The other NCPMObj fields
    // keep their defaults.
    val card = NCPMObj().apply {
        customName = "我是可以用的卡片"
        lastFourNumber = "8888"
    }
    val selectedCard = PaymentOptionType.Bound(card)

    // One sample job, so the body takes its single-card branch.
    val uiModelList = listOf(
        SupplementUiModel(
            arrearsDetailsObj = ArrearsDetailsObj(
                jobId = "DAP17110100005",
                serviceType = 1000,
                serviceName = "小黃計程車",
                from = GISGeocodeObj(
                    addrId = "ac97r5",
                    city = "新北市",
                    lat = 25.045848,
                    lng = 121.468368,
                    address = "範例市範例區示範路一段1號",
                    memo = "範例大樓門口",
                    provider = 0,
                    providerKey = "2000552",
                    accuracy = 0.0,
                    flag = 0,
                    displayTitle = "",
                    null
                ),
                to = GISGeocodeObj(
                    addrId = "ac97r5",
                    city = "新北市",
                    lat = 25.045848,
                    lng = 121.468368,
                    address = "範例市範例區示範路一段1號",
                    memo = "範例大樓門口",
                    provider = 0,
                    providerKey = "2000552",
                    accuracy = 0.0,
                    flag = 0,
                    displayTitle = "",
                    null
                ),
                jobTime = 1727982653000,
                amount = 87
            ),
        )
    )

    Surface(
        color = white
    ) {
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .safeDrawingPadding(),
            topBar = {
            },
            bottomBar = {
            }
        ) { innerPadding ->
            SupplementPaymentBody(
                modifier = Modifier
                    .padding(innerPadding)
                    .statusBarsPadding()
                    .navigationBarsPadding(),
                type = selectedCard,
                null,
                false,
                models = uiModelList,
                selected = true,
                0,
                {},
                {},
                {},
                {},
                {},
                {}
            )
        }
    }
}

/**
 * Same layout with three sample jobs, so the body takes its pager branch. The bound card is
 * flagged as expired.
 */
@Composable
fun SupplementPaymentScreenMultiReview(

) {
    val card = NCPMObj().apply {
        customName = "我是過期的卡片"
        lastFourNumber = "9487"
        expired = true
    }
    val selectedCard = PaymentOptionType.Bound(card)

    // Three sample jobs with different amounts and addresses, so each pager page shows different
    // content.
    val uiModelList = listOf(
        SupplementUiModel(
            arrearsDetailsObj = ArrearsDetailsObj(
                jobId = "DAP17110100005",
                serviceType = 1000,
                serviceName = "小黃計程車",
                from = GISGeocodeObj(
                    addrId = "ac97r5",
                    city = "新北市",
                    lat = 25.045848,
                    lng = 121.468368,
                    address = "範例市範例區示範路一段2號",
                    memo = "範例大樓門口",
                    provider = 0,
                    providerKey = "2000552",
                    accuracy = 0.0,
                    flag = 0,
                    displayTitle = "",
                    null
                ),
                to = GISGeocodeObj(
                    addrId = "ac97r5",
                    city = "新北市",
                    lat = 25.045848,
                    lng = 121.468368,
                    address = "範例市範例區示範路一段2號",
                    memo = "範例大樓門口",
                    provider = 0,
                    providerKey = "2000552",
                    accuracy = 0.0,
                    flag = 0,
                    displayTitle = "",
                    null
                ),
                jobTime = 1727982653000,
                amount = 87
            ),
        ),
        SupplementUiModel(
            arrearsDetailsObj = ArrearsDetailsObj(
                jobId = "DAP17110100005",
                serviceType = 1000,
                serviceName = "小黃計程車",
                from = GISGeocodeObj(
                    addrId = "ac97r5",
                    city = "新北市",
                    lat = 25.101992,
                    lng = 121.548663,
                    address = "台北市士林區至善路二段221號",
                    memo = "",
                    provider = 4,
                    providerKey = "2000552",
                    accuracy = 0.0,
                    flag = 0,
                    displayTitle = "",
                    null
                ),
                to = GISGeocodeObj(
                    addrId = "ac97r5",
                    city = "新北市",
                    lat = 25.045848,
                    lng = 121.468368,
                    address = "範例市範例區示範路一段3號",
                    memo = "範例大樓門口",
                    provider = 0,
                    providerKey = "2000552",
                    accuracy = 0.0,
                    flag = 0,
                    displayTitle = "",
                    null
                ),
                jobTime = 1727982653000,
                amount = 123
            ),
        ),
        SupplementUiModel(
            arrearsDetailsObj = ArrearsDetailsObj(
                jobId = "DAP17110100005",
                serviceType = 1000,
                serviceName = "小黃計程車",
                from = GISGeocodeObj(
                    addrId = "ac97r5",
                    city = "新北市",
                    lat = 25.045848,
                    lng = 121.468368,
                    address = "範例市範例區示範路一段1號",
                    memo = "範例大樓門口",
                    provider = 0,
                    providerKey = "2000552",
                    accuracy = 0.0,
                    flag = 0,
                    displayTitle = "",
                    null
                ),
                to = GISGeocodeObj(
                    addrId = "ac97r5",
                    city = "新北市",
                    lat = 25.045848,
                    lng = 121.468368,
                    address = "範例市範例區示範路一段1號",
                    memo = "範例大樓門口",
                    provider = 0,
                    providerKey = "2000552",
                    accuracy = 0.0,
                    flag = 0,
                    displayTitle = "",
                    null
                ),
                jobTime = 1727982653000,
                amount = 456
            ),
        )
    )

    Surface(
        color = white
    ) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
            },
            bottomBar = {
            }
        ) { innerPadding ->
            SupplementPaymentBody(
                modifier = Modifier
                    .padding(innerPadding)
                    .statusBarsPadding()
                    .navigationBarsPadding(),
                type = selectedCard,
                text = null,
                enabled = false,
                selected = true,
                models = uiModelList,
                selectedIndex = 0,
                onChangePaymentClick = {},
                onChangeSelectPage = {},
                onClickLoginBusiness = {},
                onChooseCompany = {},
                onMapLoaded = {},
                onCancelPolicyClick = {}
            )
        }
    }
}

// Scaffold content of the multi-review preview, with no-op callbacks.
@Composable
private fun SupplementPaymentScreenMultiReviewContent(
    bound: PaymentOptionType.Bound,
    list: List<SupplementUiModel>
) {
    // The same insets that the live screen applies are chained onto the modifier and handed to the
    // body through let.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .safeDrawingPadding(),
        topBar = {},
        bottomBar = {},
    ) { innerPadding ->
        Modifier
            .padding(innerPadding)
            .statusBarsPadding()
            .navigationBarsPadding()
            .let { m ->
                SupplementPaymentBody(
                    m,
                    bound,
                    null,
                    false,
                    list,
                    false,
                    0,
                    {},
                    {},
                    {},
                    {},
                    {},
                    {},
                )
            }
    }
}

/**
 * Preview of the business-signing case. The InCar variant makes the body show
 * BusinessSigningPaymentBlock with no company name and with the change option hidden.
 */
@Preview(name = "9.0支付勾選記帳畫面(記帳單未登入)")
@Composable
fun SupplementPaymentScreenBusinessSigningUnLoginPreview() {
    // The sample option sets only paidType and name. The other fields keep their defaults.
    val possibleBusiness = PayOptInfoObj(paidType = 2, name = "企業簽單")

    val paymentOptionType = PaymentOptionType.InCar(possibleBusiness)

    // The sample addresses pass provider, accuracy, flag and displayTitle positionally, in the
    // order GISGeocodeObj declares them.
    val list = listOf(
        SupplementUiModel(
            arrearsDetailsObj = ArrearsDetailsObj(
                jobId = "DAP17110100005",
                serviceType = 1000,
                serviceName = "小黃計程車",
                from = GISGeocodeObj(
                    addrId = "ac97r5",
                    city = "新北市",
                    lat = 25.045848,
                    lng = 121.468368,
                    address = "範例區範例路1號",
                    memo = "範例大樓前",
                    0,
                    providerKey = "2000552",
                    0.0,
                    0,
                    "",
                    null,
                ),
                to = GISGeocodeObj(
                    addrId = "ac97r5",
                    city = "新北市",
                    lat = 25.045848,
                    lng = 121.468368,
                    address = "範例區範例路1號",
                    memo = "範例大樓前",
                    0,
                    providerKey = "2000552",
                    0.0,
                    0,
                    "",
                    null,
                ),
                amount = 87,
                jobTime = 1727982653000
            ),
        )
    )
    Surface(
        color = White
    ) {
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .safeDrawingPadding(),
            topBar = {},
            bottomBar = {},
        ) { innerPadding ->
            Modifier
                .padding(innerPadding)
                .statusBarsPadding()
                .navigationBarsPadding()
                .let { m ->
                    SupplementPaymentBody(
                        m,
                        paymentOptionType,
                        null,
                        false,
                        list,
                        true,
                        0,
                        {},
                        {},
                        {},
                        {},
                        {},
                        {},
                    )
                }
        }
    }
}

/**
 * Business-signing preview with the change option enabled, a company name filled in, and a top bar
 * and bottom button, so it resembles the full screen.
 */
@Preview(showBackground = true)
@Composable
fun SupplementPaymentScreenBusinessSigningPreview() {
    // paidType and name are the only option fields set. The data is wrapped in InCar to select the
    // signing block.
    val selectedPayOpt = PaymentOptionType.InCar(data = PayOptInfoObj(paidType = 2, name = "企業簽單"))
    val supplementUiModelList = listOf(
        SupplementUiModel(
            arrearsDetailsObj = ArrearsDetailsObj(
                jobId = "DAP17110100005",
                serviceType = 1000,
                serviceName = "小黃計程車",
                from = GISGeocodeObj(
                    addrId = "ac97r5",
                    city = "新北市",
                    lat = 25.045848,
                    lng = 121.468368,
                    address = "新北市三重區重新路五段609巷10號",
                    memo = "湯城10號門口",
                    0,
                    providerKey = "2000552",
                    0.0,
                    0,
                    "",
                    null,
                ),
                to = GISGeocodeObj(
                    addrId = "ac97r5",
                    city = "新北市",
                    lat = 25.045848,
                    lng = 121.468368,
                    address = "新北市三重區重新路五段609巷10號",
                    memo = "湯城10號門口",
                    0,
                    providerKey = "2000552",
                    0.0,
                    0,
                    "",
                    null,
                ),
                jobTime = 1727982653000,
                amount = 87,
            )
        )
    )
    Surface(color = white) {
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .safeDrawingPadding(),
            topBar = {
                TopAppBarWithColor(
                    title = "補款頁",
                    showBack = true
                )
            },
            bottomBar = {
                PrimaryButton(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .navigationBarsPadding(),
                    text = "送出",
                    onClick = {}
                )
            }
        ) { innerPadding ->
            SupplementPaymentBody(
                modifier = Modifier
                    .padding(innerPadding)
                    .statusBarsPadding()
                    .navigationBarsPadding(),
                type = selectedPayOpt,
                text = "台灣智慧生活網",
                enabled = true,
                models = supplementUiModelList,
                selected = true,
                selectedIndex = 0,
                onChangePaymentClick = { },
                onChangeSelectPage = { },
                onClickLoginBusiness = { },
                onChooseCompany = { },
                onMapLoaded = { },
                onCancelPolicyClick = { }
            )
        }
    }
}
