package dbx.weltavan.v9.payment.supplement.payment

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import dbx.weltavan.v9.base.compose.theme.white
import dbx.weltavan.v9.base.model.api_object.ArrearsDetailsObj
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.PayOptInfoObj
import dbx.weltavan.v9.payment.supplement.model.SupplementUiModel
import dbx.weltavan.v9.payment_discount.data.model.PaymentOptionType

/**
 * Previews only; no real callbacks are wired, so every handler below is an empty lambda.
 */
@Preview(showBackground = true)
@Composable
fun SupplementPaymentScreenBusinessSigningPreview() {
    // The selected option is an InCar payment built from a PayOptInfoObj with id 2. Together with
    // enableCompanyPay and isAgree both set to true, this previews the screen with that option
    // already chosen and the terms accepted.
    val selectedPayOpt = PaymentOptionType.InCar(payOptInfo = PayOptInfoObj(id = 2, title = "企業簽單"))
    // The list holds exactly one entry, so the selectJobIndex of 0 passed below must stay within
    // its bounds. Both the pickup and drop-off locations reuse the same sample values.
    val supplementUiModelList = listOf(
        SupplementUiModel(
            arrearsDetails = ArrearsDetailsObj(
                companyId = "DAP17110100005",
                type = 1000,
                typeName = "小黃計程車",
                bookLoc = GISGeocodeObj(
                    geoHash = "ac97r5",
                    area = "新北市",
                    lat = 25.045848,
                    lon = 121.468368,
                    addr = "新北市三重區重新路五段609巷10號",
                    addrDetail = "湯城10號門口",
                    0,
                    customerId = "2000552",
                    0.0,
                    0,
                    "",
                    null,
                ),
                endLoc = GISGeocodeObj(
                    geoHash = "ac97r5",
                    area = "新北市",
                    lat = 25.045848,
                    lon = 121.468368,
                    addr = "新北市三重區重新路五段609巷10號",
                    addrDetail = "湯城10號門口",
                    0,
                    customerId = "2000552",
                    0.0,
                    0,
                    "",
                    null,
                ),
                callTime = 1727982653000,
                callId = 87,
            )
        )
    )
    Surface(color = white) {
        // The Scaffold supplies innerPadding for the top bar and bottom button. The body applies
        // that padding so its content is not drawn under either bar.
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .safeDrawingPadding(),
            topBar = {
                AppTopBar(
                    title = "補款頁"
                )
            },
            bottomBar = {
                AppFilledPrimaryButton(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .navigationBarsPadding(),
                    text = "送出"
                )
            }
        ) { innerPadding ->
            SupplementPaymentBody(
                modifier = Modifier
                    .padding(innerPadding)
                    .statusBarsPadding()
                    .navigationBarsPadding(),
                selectedPayOpt = selectedPayOpt,
                termText = "台灣智慧生活網",
                isAgree = true,
                supplementUiModelList = supplementUiModelList,
                enableCompanyPay = true,
                selectJobIndex = 0,
                onDiscountClick = { },
                onSelectItem = { },
                onPaymentIconClick = { },
                onPrivacyClicked = { },
                onTermsClicked = { },
                onPayClick = { },
                onAgreementChanged = { }
            )
        }
    }
}
