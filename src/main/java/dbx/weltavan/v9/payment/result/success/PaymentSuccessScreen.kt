/*
 * Shows the screen that follows a successful payment: a receipt summary, a star rating, optional
 * reward rows and an info sheet about the insurance fee. PaymentSuccessScreen collects two flows
 * from the view model: uiState supplies the content and loadApiState supplies the loading and exit
 * states. The receipt and payment model go down to the stateless PaymentSuccessBody. The close
 * button and the system back key both call skipEvaluate. Once loadApiState turns to SkipEvaluate,
 * the screen passes a review task, or null, up through onSuccessClosed.
 */
package dbx.weltavan.v9.payment.result.success

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForInsuranceInfoClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForInsuranceInfoPopupViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForTaxiServiceComplete
import dbx.weltavan.v9.base.compose.components.ConfirmBottomSheet
import dbx.weltavan.v9.base.compose.components.ProgressDialog
import dbx.weltavan.v9.base.compose.components.TopAppBarWithColor
import dbx.weltavan.v9.base.compose.components.ratingbar.RatingBarBlock
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.compose.theme.Gray150
import dbx.weltavan.v9.base.compose.theme.Gray400
import dbx.weltavan.v9.base.compose.theme.White
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.model.api_object.ImmediateReceiptObj
import dbx.weltavan.v9.base.model.base.ReviewTaskModel
import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.payment.result.success.model.PaymentSuccessModel
import dbx.weltavan.v9.payment.supplement.repaysuccess.PaymentSuccessBlock
import dbx.weltavan.v9.payment.supplement.repaysuccess.RewardBlock
import org.koin.androidx.compose.koinViewModel
import kotlinx.coroutines.launch

@Composable
fun PaymentSuccessScreen(
    modifier: Modifier = Modifier,
    model: PaymentSuccessViewModel = koinViewModel(),
    onRatingChanged: (Float) -> Unit,
    onSuccessClosed: (ReviewTaskModel?) -> Unit
) {

    // Both flows are collected as Compose state, so any new emission recomposes the screen with
    // the latest receipt, model and loading state.
    val uiState by model.uiState.collectAsState()
    val loadApiState by model.loadApiState.collectAsState()

    // Keying the effect on Unit runs it once when the screen enters composition, not on every
    // recomposition, so the signing time is stamped once per visit.
    LaunchedEffect(Unit) {
        model.setSigningNowTime()
    }

    val scope = rememberCoroutineScope()
    // The sheet starts hidden, and skipHalfExpanded makes show() open it fully with no half-open
    // stop.
    val insuranceSheetState =
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)

    Surface(color = Gray150) {
        Scaffold(
            modifier
                .fillMaxSize()
                .safeDrawingPadding(),
            backgroundColor = Gray150,
            topBar = {
                TopAppBarWithColor(
                    backgroundColor = Gray150,
                    title = stringResource(R.string.immediate_receipt_title_payment_success),
                    showBack = false,
                    onBack = {}
                ) {
                    // uiState is read when the click happens, so the analytics flag is true only
                    // if a receipt has already loaded and carries a non-null insurance fee.
                    IconButton(
                        onClick = {
                            model.skipEvaluate()
                            val state = uiState.immediateReceiptObj
                            setMixpanelEventForTaxiServiceComplete(state?.insuranceFee != null)
                        }
                    ) {
                        Icon(imageVector = Icons.Default.Close, contentDescription = null)
                    }
                }
            }
        ) { innerPadding ->
            PaymentSuccessBody(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(innerPadding),
                immediateReceiptObj = uiState.immediateReceiptObj,
                model = uiState.paymentSuccessModel,
                signingTimeString = uiState.signingTimeString,
                onRatingChanged = onRatingChanged,
                onInsuranceClick = {
                    scope.launch {
                        // show() suspends until the sheet is shown, so the popup-viewed event
                        // fires after it opens. The clicked event below runs at once, outside the
                        // coroutine, so it is logged before the viewed event.
                        insuranceSheetState.show()
                        setMixpanelEventForInsuranceInfoPopupViewed()
                    }
                    setMixpanelEventForInsuranceInfoClicked()
                }
            )
        }
    }

    // The confirm button and the dismiss callback do the same thing: they only hide the sheet and
    // trigger no other action or event.
    ConfirmBottomSheet(
        sheetState = insuranceSheetState,
        title = stringResource(id = R.string.immediate_receipt_label_payment_aleart_insurance_title),
        description = stringResource(id = R.string.immediate_receipt_label_payment_aleart_insurance_content),
        confirmBtnTitle = stringResource(id = R.string.alert_button_IKnow),
        onConfirmBtnClicked = {
            scope.launch {
                insuranceSheetState.hide()
            }
        },
        onHide = {
            scope.launch {
                insuranceSheetState.hide()
            }
        }
    )

    // The Loading state shows a progress dialog over the screen. Any other state apart from
    // SkipEvaluate adds nothing.
    when (loadApiState) {
        is PaymentSuccessApiLoadingState.Loading -> {
            ProgressDialog()
        }

        is PaymentSuccessApiLoadingState.SkipEvaluate -> {
            with(uiState) {
                val jobId = this.paymentSuccessModel?.jobId
                val driverNo = this.paymentSuccessModel?.driverNo
                // A review task is built only when both jobId and driverNo are present, and
                // driverNo is passed as carNo. For example, jobId "A1" with driverNo null gives
                // onSuccessClosed(null).
                onSuccessClosed(
                    if (jobId != null && driverNo != null) {
                        ReviewTaskModel(
                            jobID = this.paymentSuccessModel?.jobId,
                            carNo = this.paymentSuccessModel?.driverNo
                        )
                    } else null
                )
            }
        }

        else -> Unit
    }

    // 處理點擊系統返回按鈕事件
    BackHandler {
        // This is the same path as the close button, but it sends no completion analytics event.
        model.skipEvaluate()
    }
}

@Composable
fun PaymentSuccessBody(
    modifier: Modifier = Modifier,
    immediateReceiptObj: ImmediateReceiptObj?,
    model: PaymentSuccessModel?,
    signingTimeString: String,
    onRatingChanged: (Float) -> Unit,
    onInsuranceClick: (() -> Unit)? = null
) {
    // Only an explicit isSigning == false reads from the receipt. A null model falls into the else
    // branch, where createOrderResult is also null, so the amount is null. When signing, a tf of
    // "250" gives 250, and a non-numeric tf gives null.
    val actualAmount = if (model?.isSigning == false) {
        immediateReceiptObj?.actualAmount
    } else {
        model?.createOrderResult?.tf?.toIntOrNull()
    }
    val paymentMethod = if (model?.isSigning == false) {
        // A missing receipt or payment method shows an empty string instead of null.
        immediateReceiptObj?.paymentMethod ?: ""
    } else {
        // On the signing path the method is always the company-pay label, whatever the receipt
        // says.
        stringResource(R.string.common_title_companyPay)
    }
    val date = if (model?.isSigning == false) {
        // A missing receipt date is passed as 0, and if the formatter returns null the date shows
        // as an empty string. On the signing path the preformatted signingTimeString is used
        // instead.
        TimeUtil.timeStampToDate(
            immediateReceiptObj?.date ?: 0,
            "yyyy/MM/dd HH:mm"
        ) ?: ""
    } else {
        signingTimeString
    }
    // These three values always come from the receipt, whichever branch chose the amount, method
    // and date above.
    val discount = immediateReceiptObj?.discount
    val amountPayable = immediateReceiptObj?.amountPayable
    val insuranceFee = immediateReceiptObj?.insuranceFee

    Column(modifier = modifier.background(Gray150)) {
        PaymentSuccessBlock(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            amount = actualAmount,
            paymentMethod = paymentMethod,
            tradeDate = date,
            discount = discount,
            amountPayable = amountPayable,
            insurance = insuranceFee,
            onInsuranceInfo = onInsuranceClick
        )
        Spacer(modifier = Modifier.height(16.dp))
        RateBlock(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            onRatingChanged = onRatingChanged
        )
        Spacer(modifier = Modifier.height(14.dp))
        // Reward rows appear only when the reward map exists and has at least one entry. A null
        // map and an empty map both skip the block.
        immediateReceiptObj?.reward?.let {
            if (it.isNotEmpty()) {
                RewardBlock(
                    modifier = Modifier.padding(start = 40.dp, end = 40.dp),
                    rewardMap = it
                )
            }
        }
        // The weighted spacer takes the Column's leftover height, which pushes the caption below
        // it to the bottom edge.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = stringResource(R.string.immediate_receipt_label_payment_success_desc),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 40.dp),
            color = Gray400,
            textAlign = TextAlign.Center,
            style = myTypography.caption1
        )
    }
}

@Composable
private fun RateBlock(
    modifier: Modifier = Modifier,
    onRatingChanged: (Float) -> Unit
) {
    val rating = remember { mutableStateOf(0) }
    Column(
        modifier = modifier
            .background(
                color = White,
                shape = RoundedCornerShape(16.dp)
            )
            .padding(top = 16.dp)
    ) {
        // The bar is given the locally remembered rating value, and each change it reports is
        // forwarded up unchanged as a Float.
        RatingBarBlock(
            modifier = Modifier,
            label = stringResource(R.string.immediate_receipt_label_payment_rate),
            rating = rating.value
        ) {
            onRatingChanged(it)
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PaymentSuccessScreenPreview() {
    // The preview's sample reward map gives RewardBlock several label/value rows to lay out.
    val reward = mutableMapOf(
        "T Points點數累積(金熊回饋12%)" to "+5 點",
        "HAPPY GO 點數累積" to "+5 點",
        "亞洲萬里通" to "+10 哩"
    )
    val immediateReceipt = ImmediateReceiptObj(
        actualAmount = 0,
        amountPayable = 100,
        date = 10009974747,
        discount = 150,
        insuranceFee = 50,
        paymentMethod = "永豐台灣大車隊聯名卡",
        reward = reward
    )
    ComposeTheme {
        // isSigning = false makes the body read its amount, method and date from the sample
        // receipt. No insurance handler is passed, so onInsuranceInfo stays null.
        PaymentSuccessBody(
            immediateReceiptObj = immediateReceipt,
            model = PaymentSuccessModel(isSigning = false),
            signingTimeString = "",
            onRatingChanged = {}
        )
    }
}
