/*
 * Shows a payment-failure screen. PaymentFailScreen collects the view model's uiState and passes
 * its receipt object and fail model into PaymentFailBody. PaymentFailBody uses the model's
 * isSigning flag to choose between two text sets: payment-method texts taken from the receipt
 * object, or fixed resource strings plus the model's title. The preview drives the body directly
 * with sample data, without any view model.
 */
package dbx.weltavan.v9.payment.result.failed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.TopAppBarWithColor
import dbx.weltavan.v9.base.compose.theme.Gray150
import dbx.weltavan.v9.base.compose.theme.Gray400
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.model.api_object.FailDisplayTextObj
import dbx.weltavan.v9.base.model.api_object.ImmediateReceiptObj
import dbx.weltavan.v9.payment.result.failed.model.PaymentFailModel
import dbx.weltavan.v9.payment.supplement.repayfail.PaymentFailBlock
import dbx.weltavan.v9.payment.supplement.repayfail.PaymentFailContentBlock
import org.koin.androidx.compose.koinViewModel

/**
 * Puts the body in a Scaffold whose top bar hides the back arrow and only offers a close button
 * wired to onClose; the view model defaults to one supplied by Koin.
 */
@Composable
fun PaymentFailScreen(
    modifier: Modifier = Modifier,
    model: PaymentFailViewModel = koinViewModel(),
    onClose: () -> Unit,
) {
    // collectAsState re-runs this composable whenever the view model emits a new uiState, so the
    // body always reflects the latest receipt and model.
    val uiState by model.uiState.collectAsState()

    Surface(
        color = Gray150
    ) {
        Scaffold(
            modifier = modifier
                .fillMaxSize()
                .safeDrawingPadding(),
            backgroundColor = Gray150,
            topBar = {
                TopAppBarWithColor(
                    backgroundColor = Gray150,
                    title = stringResource(R.string.immediate_receipt_title_payment_fail),
                    showBack = false,
                    onBack = {},
                    content = {
                        IconButton(onClick = onClose) {
                            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                        }
                    }
                )
            }
        ) { innerPadding ->
            PaymentFailBody(
                modifier = Modifier
                    .padding(innerPadding),
                obj = uiState.immediateReceiptObj,
                model = uiState.paymentFailModel
            )
        }
    }
}

/**
 * Both inputs are nullable; every text derived from them falls back to an empty string rather than
 * failing.
 */
@Composable
internal fun PaymentFailBody(
    modifier: Modifier = Modifier,
    obj: ImmediateReceiptObj?,
    model: PaymentFailModel?,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Gray150),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only an explicit isSigning of false makes this true: a null model gives null == false,
        // which is false, so null behaves like isSigning = true and selects the fixed-text branch.
        val isSigningFail = model?.isSigning == false
        PaymentFailBlock(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp
                ),
            paymentMethodText = if (isSigningFail) {
                // In this branch the block shows the receipt's payment method, falling back to an
                // empty string when the receipt is null.
                obj?.paymentMethod ?: ""
            } else {
                stringResource(id = R.string.common_title_companyPay)
            }
        )
        Spacer(modifier = Modifier.height(16.dp))
        PaymentFailContentBlock(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    end = 16.dp
                ),
            titleText = if (isSigningFail) {
                obj?.failDisplayText?.title ?: ""
            } else {
                // singingTitle is read from the model only in this branch; the receipt's fail
                // title is ignored here.
                model?.singingTitle ?: ""
            },
            contentText = if (isSigningFail) {
                // The server text marks line breaks with <br>, which Text would show literally;
                // for example "1.A<br>2.B" becomes two lines, "1.A" and "2.B".
                obj?.failDisplayText?.content?.replace("<br>", "\n") ?: ""
            } else {
                stringResource(id = R.string.immediate_receipt_label_payment_signing_fail_desc)
            }
        )
        // The weighted spacer takes up all leftover height in the full-size Column, pushing the
        // optional caption to the bottom edge.
        Spacer(modifier = Modifier.weight(1f))
        // The bottom caption appears only in the payment-method branch.
        if (isSigningFail) {
            Text(
                text = stringResource(id = R.string.immediate_receipt_label_payment_fail_desc),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 40.dp,
                        end = 40.dp,
                        bottom = 40.dp
                    ),
                color = Gray400,
                style = myTypography.caption1
            )
        }
    }
}

@Preview
@Composable
fun PaymentFailScreenPreview() {
    // The leading 0 fills ImmediateReceiptObj's first constructor parameter positionally; the
    // other arguments are named.
    val immediateReceiptObj = ImmediateReceiptObj(
        0,
        paymentMethod = "永豐台灣大車隊聯名卡",
        failDisplayText = FailDisplayTextObj(
            title = "請嘗試其他付款方式，並與司機確認付款金額",
            content = "1.其他綁定支付信用卡<br>2.現金付款<br>3.實體信用卡、悠遊卡、敬老卡、愛心卡、街口支付、Pi錢包、LINE Pay、橘子支付"
        )
    )

    ComposeTheme {
        // With isSigning = true, isSigningFail is false, so the preview shows the company-pay
        // title, singingTitle and the signing-fail description, and the receipt's failDisplayText
        // and caption are not shown.
        PaymentFailBody(
            obj = immediateReceiptObj,
            model = PaymentFailModel(
                isSigning = true,
                singingTitle = "企業內部規定限制使用，請對內洽詢相關單位"
            )
        )
    }
}
