/*
 * Builds the coupon screen: a field for adding a coupon code, a selectable list of the user's
 * tickets, and three modal bottom sheets for coupon details, errors and a successful redemption.
 * VoucherScreen reads one ui state from VoucherViewModel and turns user actions into view-model
 * calls. VoucherBody holds no state and only receives data and callbacks, which lets the two
 * previews drive it with local state. The view model is initialised on first composition. Loading
 * shows a progress dialog, an Error state fills the error message and opens the error sheet, and a
 * Success after a redemption opens the success sheet. Leaving by system back or the top bar hands
 * the current selection, possibly null, to the caller.
 */
package dbx.weltavan.v9.payment_discount.voucher

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weltavan.compose.ui.components.common.EmptyHintBlock
import com.weltavan.compose.ui.components.pay.CouponCodeBlock
import com.weltavan.compose.ui.components.pay.CouponCodeBlockItemModel
import com.weltavan.compose.ui.components.pay.CouponDetail
import com.weltavan.compose.ui.components.pay.CouponDetailBottomSheet
import com.weltavan.compose.ui.components.pay.CouponDetailBottomSheetModel
import com.weltavan.compose.ui.components.pay.DescList
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.ConfirmBottomSheet
import dbx.weltavan.v9.base.compose.components.ProgressDialog
import dbx.weltavan.v9.base.compose.components.TopAppBarWithColor
import dbx.weltavan.v9.base.compose.theme.Gray150
import dbx.weltavan.v9.base.compose.theme.Gray700
import dbx.weltavan.v9.base.compose.theme.Subtitle_1
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.api_request.BuildTicketRequestData
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.util.LoadApiState
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Both exits read the selection from uiState.value when they are invoked, not when they are
 * composed, so onNavigateUp always gets the latest selected ticket.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun VoucherScreen(
    modifier: Modifier = Modifier,
    orderInfoSvcType: OrderInfoSvcType?,
    svcType: SvcType?,
    buildTicketRequestData: BuildTicketRequestData? = null,
    viewModel: VoucherViewModel = koinViewModel(),
    onNavigateUp: (TicketObj?) -> Unit,
    onNavigateScanQRCode: () -> Unit,
    onCouponInfoUrlClick: (String) -> Unit,
) {
    // The state is read through .value inside callbacks, so the back, close and detail handlers
    // see the value current at click time.
    val uiState = viewModel.uiState.collectAsState()
    // Each sheet has its own state, so the detail, success and error sheets open and close
    // independently. All three start hidden.
    val couponSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden
    )
    val alertSuccessSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden
    )
    val alertSheetErrorState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden
    )
    // This scope is tied to this composition and runs the suspending show and hide calls that
    // plain click callbacks cannot make themselves.
    val coroutineScope = rememberCoroutineScope()

    // Keyed on Unit, so the view model is initialised once per entry into the composition. Later
    // changes to these three arguments do not reinitialise it.
    LaunchedEffect(Unit) {
        viewModel.initVoucher(
            orderInfoSvcType,
            svcType,
            buildTicketRequestData
        )
    }

    // Intercepts every system back press while the screen is composed, so the caller gets the
    // current selection, just as with the top bar's back arrow.
    BackHandler(true) {
        onNavigateUp(uiState.value.selectTicketObj)
    }

    Scaffold(
        modifier = modifier.safeDrawingPadding(),
        topBar = {
            TopAppBarWithColor(
                title = stringResource(id = R.string.common_title_coupons),
                showBack = true,
                onBack = {
                    onNavigateUp(uiState.value.selectTicketObj)
                },
            )
        },
    ) { paddingValues ->
        val obj = uiState.value.selectTicketObj
        val list = uiState.value.ticketObjList
        val couponCode = uiState.value.couponCode
        // Selecting a ticket first reports the click event and then stores the ticket as the
        // selection. The value may be null when a row is deselected.
        VoucherBody(
            modifier = Modifier.padding(paddingValues),
            obj = obj,
            list = list,
            couponCode = couponCode,
            onCouponCodeChange = viewModel::updateCouponCode,
            onCouponCodeSubmit = { viewModel.postTikReferReg(it) },
            onScanQRCodeClick = onNavigateScanQRCode,
            onTicketSelect = {
                viewModel.setCouponClickedEvent(it)
                viewModel.updateSelectTicketObj(it)
            },
            onTicketDetailClick = {
                coroutineScope.launch {
                    // The model is set before showing, so the sheet opens with this ticket rather
                    // than an earlier one. The call runs in the screen's scope because sheet show
                    // and hide suspend.
                    viewModel.setCouponDetailBottomSheetModel(it)
                    couponSheetState.show()
                }
            },
        )
    }

    // 優惠券詳細說明
    uiState.value.couponDetailBottomSheetModel?.also {
        // This sheet is composed only once a detail model exists. Close and confirm both just hide
        // it; neither clears the model.
        CouponDetailBottomSheet(
            sheetState = couponSheetState,
            couponDetailBottomSheetModel = it,
            onClose = {
                coroutineScope.launch {
                    couponSheetState.hide()
                }
            },
            onConfirmBtnClicked = {
                coroutineScope.launch {
                    couponSheetState.hide()
                }
            },
            onUrlClick = onCouponInfoUrlClick
        )
    }

    // error alert
    ConfirmBottomSheet(
        sheetState = alertSheetErrorState,
        title = stringResource(id = R.string.callCarNotify_alertTitle_notify),
        description = uiState.value.apiErrorMsg,
        onHide = {
            coroutineScope.launch {
                // Dismissing only hides the sheet. apiErrorMsg keeps its last value until the next
                // Error sets it again.
                alertSheetErrorState.hide()
            }
        },
        confirmBtnTitle = stringResource(R.string.alert_button_confirm),
        onConfirmBtnClicked = {
            coroutineScope.launch {
                alertSheetErrorState.hide()
            }
        }
    )

    // success alert
    ConfirmBottomSheet(
        sheetState = alertSuccessSheetState,
        title = stringResource(id = R.string.ticket_pop_title_success),
        description = stringResource(id = R.string.coupon_title_add_coupon_success),
        onHide = {
            coroutineScope.launch {
                // Closing the success sheet either way calls updateNeedShowBottomSheet(false) and
                // then requests the coupon list again through postAllCouponApi.
                alertSuccessSheetState.hide()
            }
            viewModel.updateNeedShowBottomSheet(false)
            viewModel.postAllCouponApi()
        },
        confirmBtnTitle = stringResource(R.string.alert_button_IKnow),
        onConfirmBtnClicked = {
            coroutineScope.launch {
                // Same steps as onHide, so confirming and dismissing end the same way.
                alertSuccessSheetState.hide()
            }
            viewModel.updateNeedShowBottomSheet(false)
            viewModel.postAllCouponApi()
        },
    )

    // load state
    when (val state = uiState.value.loadApiState) {
        is LoadApiState.Loading -> {
            // Shown while the state stays Loading. It disappears on any other state because this
            // branch then leaves the composition.
            ProgressDialog()
        }

        is LoadApiState.Error -> {
            // Keyed on Unit, this runs once each time the Error branch enters the composition, not
            // on every recomposition while the state stays Error.
            LaunchedEffect(Unit) {
                viewModel.updateApiErrorMsg(state.throwable?.msg)
                coroutineScope.launch {
                    // Launched in the screen's scope rather than the effect's, so the sheet keeps
                    // opening even if the state leaves Error and this effect is cancelled
                    // mid-animation.
                    alertSheetErrorState.show()
                }
            }
        }

        else -> {}
    }

    // show successBottomSheet
    LaunchedEffect(
        uiState.value.isShowRedeemSuccessBottomSheet,
        uiState.value.loadApiState
    ) {
        // Both conditions must hold. For example, with the flag true while the state is still
        // Loading nothing shows. Because loadApiState is a key, the effect runs again once the
        // state turns to Success.
        if (
            uiState.value.isShowRedeemSuccessBottomSheet &&
            uiState.value.loadApiState == LoadApiState.Success
        ) {
            // Launched outside the effect, so a later key change, such as the reload's state
            // change, does not cancel the opening animation.
            coroutineScope.launch {
                alertSuccessSheetState.show()
            }
        }
    }
}

/**
 * Holds no remembered state. Every edit, selection and tap goes back through the callbacks, and
 * the caller decides what to store.
 */
@Composable
internal fun VoucherBody(
    modifier: Modifier = Modifier,
    obj: TicketObj?,
    list: List<TicketObj>?,
    couponCode: String = "",
    onCouponCodeChange: (String) -> Unit,
    onCouponCodeSubmit: (String) -> Unit,
    onScanQRCodeClick: () -> Unit,
    onTicketSelect: (TicketObj?) -> Unit,
    onTicketDetailClick: (TicketObj) -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp),
            text = stringResource(id = R.string.coupon_title_add_coupon),
            color = Gray700,
            style = Subtitle_1,
        )
        // The add button submits whatever code the field holds, through postTikReferReg.
        CouponCodeBlock(
            modifier = Modifier
                .padding(start = 16.dp, top = 12.dp, end = 16.dp),
            couponCodeBlockItemModel = CouponCodeBlockItemModel(
                hint = stringResource(id = R.string.coupon_title_discount_code),
                enterHint = stringResource(id = R.string.coupon_title_input_discount_code),
                confirmBtnText = stringResource(id = R.string.coupon_button_title_add),
                ""
            ),
            couponCode = couponCode,
            onCouponCodeChange = onCouponCodeChange,
            onAddCouponBtnClick = onCouponCodeSubmit,
            onScanQRCodeIconClick = onScanQRCodeClick
        )

        // An 8 dp band in Gray150 separates the add-coupon section from the ticket list.
        Divider(
            modifier = Modifier.padding(top = 16.dp),
            color = Gray150,
            thickness = 8.dp,
        )
        Text(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp),
            text = stringResource(id = R.string.coupon_title_my_coupon),
            color = Gray700,
            style = Subtitle_1,
        )
        list.let {
            // isNullOrEmpty treats a null list like an empty one, so both show the no-coupon hint.
            // Its contract also lets the else branch use list as non-null, for example list.size.
            if (list.isNullOrEmpty()) {
                EmptyHintBlock(
                    title = stringResource(id = R.string.coupon_title_no_coupon),
                    content = stringResource(id = R.string.coupon_title_no_enable_coupon)
                )
            } else {
                LazyColumn(
                    modifier = Modifier
                        .padding(horizontal = 15.dp),
                ) {
                    // Rows are built by index. A row is checked when its ticket has the selected
                    // object's tid, so after a reload a selection stays checked only if the new
                    // ticket carries the same tid. Tapping the checked row passes null.
                    val itemContent = VoucherBodyItemContent(
                        list,
                        obj,
                        onTicketSelect,
                        onTicketDetailClick
                    )
                    // One lazy item per ticket, so rows are composed only as they scroll into
                    // view. itemContent receives the item scope and the row index.
                    items(list.size) { index ->
                        itemContent(this, index)
                    }
                    // The spacer follows the last ticket and is shown only when the list has
                    // tickets.
                    item(content = voucherListSpacer)
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Preview
@Composable
fun VoucherScreenPreview() {
    // The four sample tickets alternate ticketEnable between true and false and range in price
    // from 10 to 9487, so the preview covers both enabled and disabled rows.
    val list = listOf(
        TicketObj(
            tid = "testTid1",
            aname = "優惠券標題聽說會有很多字，所以預留兩行了，再超過就給它...",
            price = 10,
            ticketValue = "10%",
            ticketEnable = true,
            remainingTickets = 1
        ), TicketObj(
            tid = "testTid2",
            aname = "優惠券標題",
            price = 20,
            ticketValue = "$20",
            ticketEnable = false,
            remainingTickets = 2
        ), TicketObj(
            tid = "testTid3",
            aname = "優惠券標題聽說會有很多字，所以預留兩行了，再超過就給它...",
            price = 200,
            ticketValue = "$200",
            ticketEnable = true,
            remainingTickets = 3
        ), TicketObj(
            tid = "testTid4",
            aname = "優惠券標題聽說會有很多字，所以預留兩行了，再超過就給它...",
            price = 9487,
            ticketValue = "$9487",
            ticketEnable = false,
            remainingTickets = 4
        )
    )

    // Fixed detail content: every detail tap in the preview opens this same model, whichever
    // ticket was tapped.
    val model = CouponDetailBottomSheetModel(
        title = "代駕限定0904",
        couponCode = "ATD9J4F33Q0000000",
        discountString = "$100",
        vendorUrl = "",
        vendorDisplayName = "範例代駕",
        details = listOf(
            CouponDetail(
                title = "使用時間",
                descList = listOf(
                    DescList(
                        subTitle = "使用日期",
                        desc = "2024/09/04 00:00-2024/12/31 23:59"
                    )
                )
            ),
            CouponDetail(
                title = "使用條件",
                descList = listOf(
                    DescList(
                        subTitle = "服務別",
                        desc = "代駕車隊"
                    ),
                    DescList(
                        subTitle = "任務別",
                        desc = "代駕"
                    )
                )
            )
        )
    )
    val couponSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden
    )
    val coroutineScope = rememberCoroutineScope()
    // Starts with the first sample ticket, testTid1, as the selection. list.first() cannot fail
    // here because the sample list is a fixed non-empty literal.
    val selectTicket = remember { mutableStateOf<TicketObj?>(list.first()) }

    Surface {
        Scaffold(
            modifier = Modifier.fillMaxWidth(),
            topBar = {
            }
        ) {
            val obj = selectTicket.value
            // onTicketSelect toggles: it clears the selection when the tapped ticket equals the
            // current one and selects it otherwise. For example, tapping testTid1 twice from an
            // empty selection goes to testTid1, then null.
            VoucherBody(
                modifier = Modifier.padding(it),
                obj = obj,
                list = list,
                couponCode = "",
                onCouponCodeChange = {},
                onCouponCodeSubmit = {},
                onScanQRCodeClick = {},
                onTicketSelect = {
                    selectTicket.value = if (selectTicket.value == it) null else it
                },
                onTicketDetailClick = {
                    coroutineScope.launch {
                        // Unlike the real screen, no model is set before showing, because the
                        // sheet below is always composed with one.
                        couponSheetState.show()
                    }
                }
            )
        }

        CouponDetailBottomSheet(
            sheetState = couponSheetState,
            couponDetailBottomSheetModel = model,
            onClose = {
                coroutineScope.launch {
                    couponSheetState.hide()
                }
            },
            onConfirmBtnClicked = {
                coroutineScope.launch {
                    couponSheetState.hide()
                }
            },
            onUrlClick = {

            }
        )
    }
}

@Preview
@Composable
fun VoucherScreenEmptyPreview() {
    Surface {
        // An empty list sends VoucherBody down the no-coupon hint branch instead of the
        // LazyColumn. couponCode falls back to its empty default.
        VoucherBody(
            obj = null,
            list = emptyList(),
            onCouponCodeChange = {},
            onCouponCodeSubmit = {},
            onScanQRCodeClick = {},
            onTicketSelect = {},
            onTicketDetailClick = {}
        )
    }
}
