/*
 * Renders a payment record's detail page in Jetpack Compose. PayRecordDetailScreen collects the
 * view model's uiState and loadApiState flows and draws a top bar with back and close actions. It
 * then passes the loading state, the detail model and the error callback to PayDetailScreen.
 * PayDetailScreen reacts to the loading state and lays out a scrolling column: date, service name,
 * amount, status tag, and a payment section built from the model's payment body.
 * PayHistoryDetailPreview builds a sample model so the layout can be seen in the IDE preview.
 */
package dbx.weltavan.v9.record.fragment.pay.detail.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.WhiteTopAppBar
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.compose.theme.gray150
import dbx.weltavan.v9.base.compose.theme.gray300
import dbx.weltavan.v9.base.compose.theme.gray600
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.primaryBlue
import dbx.weltavan.v9.base.compose.theme.primaryRed
import dbx.weltavan.v9.base.compose.theme.red50
import dbx.weltavan.v9.base.compose.theme.transparent
import dbx.weltavan.v9.base.compose.theme.white
import dbx.weltavan.v9.base.model.api_object.DetailObj
import dbx.weltavan.v9.base.model.api_object.PaymentBodyObj
import dbx.weltavan.v9.record.fragment.callcar.detail.view.ItemDataUi
import dbx.weltavan.v9.record.fragment.callcar.detail.view.SetLoadingView
import dbx.weltavan.v9.record.fragment.pay.detail.PayRecordApiLoadingState
import dbx.weltavan.v9.record.fragment.pay.detail.mvvm.PayRecordDetailViewModel
import dbx.weltavan.v9.record.fragment.record.mvvm.RecordType
import dbx.weltavan.v9.record.model.PayHistoryDetailUIModel

/**
 * Entry composable for the page. Navigation is left to the caller through the two bar callbacks,
 * and error text goes out through errorMsgUi instead of being drawn here.
 */
@Composable
fun PayRecordDetailScreen(
    viewModel: PayRecordDetailViewModel,
    titleBarCallBack: () -> Unit,
    titleBarRightButtonCallBack: () -> Unit,
    errorMsgUi: (String) -> Unit,
) {
    // collectAsState with no initial value works on StateFlows, so each new emission recomposes
    // whatever reads these State objects.
    val uiState = viewModel.uiState.collectAsState()
    val loadApiState = viewModel.loadApiState.collectAsState()
    Column {
        WhiteTopAppBar(stringResource(id = R.string.historyDetail_title_payRecordInfo),
            showBack = true,
            onBack = titleBarCallBack,
            content = {
                IconButton(titleBarRightButtonCallBack) {
                    Icon(painterResource(id = R.drawable.ic_close_red), null,
                        tint = primaryRed)
                }
            }
        )
        // The loading state goes down as the State holder, so it is read inside PayDetailScreen.
        // The model is read here through uiState.value, so this composable recomposes whenever
        // uiState changes.
        PayDetailScreen(
            state = loadApiState,
            model = uiState.value.payHistoryDetail,
            onError = errorMsgUi
        )
    }
}

/**
 * Every parameter has a default, which lets the preview call it with only a modifier and a model.
 * With a null model, only the empty white scrolling column is drawn.
 */
@Composable
private fun PayDetailScreen(
    modifier: Modifier = Modifier,
    state: State<PayRecordApiLoadingState?>? = null,
    model: PayHistoryDetailUIModel? = null,
    onError: (String) -> Unit = {},
) {
    // Each detail section gets its own list, kept across recompositions by remember and handed to
    // ItemDataUi as its items. The three sections therefore never share a list.
    val paymentList = remember {
        mutableStateListOf<DetailObj>()
    }
    val rewardList = remember {
        mutableStateListOf<DetailObj>()
    }
    val discountList = remember {
        mutableStateListOf<DetailObj>()
    }

    // A loading view is emitted beside the column below, not in place of it. The onError call runs
    // from composition, so it fires on each recomposition while the state stays Error with a
    // non-null message. A null state or any other subtype adds nothing.
    when (val value = state?.value) {
        is PayRecordApiLoadingState.StartLoadingView -> { SetLoadingView() }
        is PayRecordApiLoadingState.Error -> { value.msg?.let { onError(it) } }
        else -> {}
    }

    Column(
        modifier
            .background(white)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        // Top row: the date on the left, and the amount label on the right when an amount exists.
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
        ) {
            model?.dateData?.let {
                // isReserve is nullable, so the explicit == true treats null as not reserved.
                if(model.isReserve == true) {
                    Text(it, color = gray600, style = myTypography.body2)
                    Surface(
                        Modifier.padding(start = 4.dp),
                        RoundedCornerShape(8.dp),
                        gray150,
                    ) {
                        // The reservation tag text is a fixed literal, not a string resource.
                        var showReserveTag = "預約叫車"
                        Text(showReserveTag, Modifier.padding(start = 8.dp, end = 8.dp, top = 2.dp, bottom = 2.dp), gray600, style = myTypography.caption1)
                    }
                    // In the reserved case, the weighted Spacer pushes the amount label to the
                    // right edge. In the other branch, the weighted date text does that job.
                    Spacer(Modifier.weight(1f))
                } else {
                    Text(it, Modifier.weight(1f), color = gray600, style = myTypography.body2)
                }
            }
            // The label appears only when actualAmount is non-null, which keeps it paired with the
            // amount shown in the next row.
            model?.actualAmount?.let {
                Text(stringResource(id = R.string.historyDetail_title_payAmount), color = gray600, style = myTypography.body2)
            }
        }
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp),
            verticalAlignment = Alignment.CenterVertically) {
            model?.serviceName?.let {
                Text(
                    it, Modifier.weight(1f),
                    fontWeight = FontWeight.Black, style = myTypography.h6
                )
            }
            // "%,d" adds grouping separators from the default locale, and the leading literal $ is
            // added before them. For example, 200 becomes "$200" and 12345 becomes "$12,345".
            model?.actualAmount?.also { Text("$${String.format("%,d", it)}", style = myTypography.h4) }
        }
        // Both a null status and an empty status hide the red status tag.
        model?.serviceStatus?.takeIf { it.isNotEmpty() }?.let {
            Row(
                modifier = Modifier.padding(start = 16.dp, top = 4.dp)
            ) {
                Surface(
                    shape = RoundedCornerShape(8.dp),
                    color = red50
                ) {
                    Text(it, Modifier.padding(start = 8.dp, end = 8.dp, top = 2.dp, bottom = 2.dp)
                        , primaryRed, style = myTypography.caption1)
                }
            }
        }

        // The whole payment section, including its thick gray separator, is drawn only when
        // paymentBodyObj is non-null.
        model?.paymentBodyObj?.also { body ->
            Divider(modifier = Modifier.padding(top = 16.dp), color = gray150, thickness = 8.dp)
            Column {
                Row {
                    // Held to 4 dp wide with a thickness of 26 dp, this Divider draws as a short
                    // vertical blue bar beside the section title.
                    Divider(
                        Modifier
                            .width(4.dp)
                            .padding(top = 16.dp), primaryBlue, thickness = 26.dp
                    )
                    body.title?.let { Text(it, Modifier.padding(start = 12.dp, top = 14.dp), fontWeight = FontWeight.Black, style = myTypography.h6) }
                }

                // The payment details are drawn whenever the body exists. The discount and reward
                // sections below are also skipped when null or empty.
                ItemDataUi(RecordType.PAYMENT.value
                    , content = body.paymentDetails
                    , items = paymentList)

                // The discount rows and their divider appear only when the list is non-null and
                // non-empty.
                body.discountDetails?.let {
                    if (it.isNotEmpty()) {
                        Divider(modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 4.dp), color = gray300)
                        ItemDataUi(RecordType.PAYMENT.value
                            , content = body.discountDetails
                            , items = discountList)
                    }
                }

                body.rewardDetails?.let {
                    if (it.isNotEmpty()) {
                        Divider(modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 4.dp), color = gray300)
                        // The reward section is the only one that passes setPaymentDetail = true.
                        ItemDataUi(RecordType.PAYMENT.value
                            , content = body.rewardDetails
                            , items = rewardList
                            , setPaymentDetail = true)
                    }
                }

                Divider(modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 4.dp), color = gray300)
                Row(modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)) {
                    val payPriceStr = stringResource(id = R.string.historyDetail_title_payAmount)
                    Text(payPriceStr, Modifier.weight(1f).padding(top = 16.dp), fontWeight = FontWeight.Black, style = myTypography.subtitle1)
                    // A null actualPrice shows "-". Otherwise it uses the same format as the
                    // header amount, so 200 becomes "$200".
                    Text(if (body.actualPrice != null) "$${String.format("%,d", body.actualPrice)}" else "-"
                        , Modifier.padding(top = 12.dp), style = myTypography.h6)
                }
            }
        }
    }
}

@Preview
@Composable
fun PayHistoryDetailPreview() {
    // The sample sets every field the screen reads, so each branch that depends on non-null data
    // is drawn.
    val model = PayHistoryDetailUIModel()
    val paymentBodyObj = PaymentBodyObj().apply {
        title = "付款資訊"

        val payMethodList = mutableListOf<DetailObj>()
        val rewardList = mutableListOf<DetailObj>()
        val discountList = mutableListOf<DetailObj>()
        val payMethodItem = DetailObj()
        val priceItem = DetailObj()

        payMethodItem.key = "付款方式"
        payMethodItem.value = "多筆支付"

        priceItem.key = "車資金額"
        priceItem.value = "$180"

        // The same two DetailObj instances go into all three lists, so the payment, discount and
        // reward sections show identical rows in the preview.
        payMethodList.add(payMethodItem)
        payMethodList.add(priceItem)

        rewardList.add(payMethodItem)
        rewardList.add(priceItem)

        discountList.add(payMethodItem)
        discountList.add(priceItem)

        paymentDetails = payMethodList
        discountDetails = rewardList
        rewardDetails = discountList
        actualPrice = 200
    }

    // isReserve = true and a non-empty serviceStatus make both the reservation tag and the red
    // status tag visible.
    model.apply {
        dateData = "12月29日 (四) 11:05"
        serviceName = "小黃計程車"
        actualAmount = 200
        serviceStatus = "扣款失敗"
        this.paymentBodyObj = paymentBodyObj
        isReserve = true
    }

    // Scaffold's innerPadding is applied to the detail column so it sits below the top bar. No
    // loading state is passed, so the loading and error branches never run here.
    ComposeTheme(transparent) {
        Scaffold(
            Modifier
                .fillMaxSize()
                .safeDrawingPadding(),
            topBar = {
                WhiteTopAppBar(
                    title = stringResource(id = R.string.historyDetail_title_payRecordInfo),
                    showBack = false
                ) {

                }
            }
        ) { innerPadding ->
            PayDetailScreen(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                model = model
            )
        }
    }
}
