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
import dbx.weltavan.v9.base.compose.theme.White
import dbx.weltavan.v9.base.model.api_object.ArrearsDetailsObj
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.PayOptInfoObj
import dbx.weltavan.v9.payment.supplement.model.SupplementUiModel
import dbx.weltavan.v9.payment_discount.data.model.PaymentOptionType

// Scaffold content of the multi-review preview, with no-op callbacks.
@Composable
private fun SupplementPaymentScreenMultiReviewContent(
    bound: PaymentOptionType.Bound,
    list: List<SupplementUiModel>
) {
    // Takes only PaymentOptionType.Bound, so it cannot render the InCar option used by the
    // single-order preview. All callbacks are empty, and the third argument is null.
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

@Preview(name = "9.0支付勾選記帳畫面(記帳單未登入)")
@Composable
fun SupplementPaymentScreenBusinessSigningUnLoginPreview() {
    val possibleBusiness = PayOptInfoObj(id = 2, name = "企業簽單")

    // Uses InCar here, while the multi-review content is limited to Bound.
    val paymentOptionType = PaymentOptionType.InCar(possibleBusiness)

    // A single order whose pickup and destination GISGeocodeObj carry identical values, so both
    // ends show the same place.
    val list = listOf(
        SupplementUiModel(
            arrearsDetailsObj = ArrearsDetailsObj(
                ntxId = "DAP17110100005",
                price = 1000,
                carNumber = "小黃計程車",
                fromGisObj = GISGeocodeObj(
                    geo7chash = "ac97r5",
                    cityName = "新北市",
                    lat = 25.045848,
                    lng = 121.468368,
                    address = "範例區範例路1號",
                    location = "範例大樓前",
                    0,
                    acId = "2000552",
                    0.0,
                    0,
                    "",
                    null,
                ),
                destGisObj = GISGeocodeObj(
                    geo7chash = "ac97r5",
                    cityName = "新北市",
                    lat = 25.045848,
                    lng = 121.468368,
                    address = "範例區範例路1號",
                    location = "範例大樓前",
                    0,
                    acId = "2000552",
                    0.0,
                    0,
                    "",
                    null,
                ),
                productCode = 87,
                reserveTs = 1727982653000
            ),
        )
    )
    // The White surface sits behind the Scaffold inside this preview only.
    Surface(
        color = White
    ) {
        // Same layout as SupplementPaymentScreenMultiReviewContent, except the sixth argument to
        // SupplementPaymentBody is true here rather than false. Keep the two in step when the
        // body's parameters change.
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
