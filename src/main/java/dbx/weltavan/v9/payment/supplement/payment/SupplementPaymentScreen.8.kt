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
import dbx.weltavan.v9.base.compose.theme.white
import dbx.weltavan.v9.base.model.api_object.ArrearsDetailsObj
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.payment.supplement.model.SupplementUiModel
import dbx.weltavan.v9.payment_discount.data.model.PaymentOptionType

/**
 * Sample screen with fixed data and isReview set, showing one outstanding order paid with a usable
 * bound card.
 */
@Composable
fun SupplementPaymentScreenReview(

) {
    // Only the display name and last four digits are set; every other card field keeps its NCPMObj
    // default.
    val card = NCPMObj().apply {
        customName = "我是可以用的卡片"
        lastFourNumber = "8888"
    }
    // Wraps the card as a bound payment option, the form SupplementPaymentBody takes for
    // selectedCard.
    val selectedCard = PaymentOptionType.Bound(card)

    // One order priced 87, with identical pickup data in geoFencingResponse and gisGeocodeObj.
    val uiModelList = listOf(
        SupplementUiModel(
            order = ArrearsDetailsObj(
                orderId = "DAP17110100005",
                apiOrderId = 1000,
                carType = "小黃計程車",
                geoFencingResponse = GISGeocodeObj(
                    hash = "ac97r5",
                    city = "新北市",
                    latitude = 25.045848,
                    longitude = 121.468368,
                    address = "範例市範例區示範路一段1號",
                    buildingName = "範例大樓門口",
                    buildingType = 0,
                    customerId = "2000552",
                    driverCoefficient = 0.0,
                    favoriteId = 0,
                    tag = "",
                    null
                ),
                gisGeocodeObj = GISGeocodeObj(
                    hash = "ac97r5",
                    city = "新北市",
                    latitude = 25.045848,
                    longitude = 121.468368,
                    address = "範例市範例區示範路一段1號",
                    buildingName = "範例大樓門口",
                    buildingType = 0,
                    customerId = "2000552",
                    driverCoefficient = 0.0,
                    favoriteId = 0,
                    tag = "",
                    null
                ),
                orderCreateAt = 1727982653000,
                price = 87
            ),
        )
    )

    // The white Surface gives the sample an opaque background behind the Scaffold.
    Surface(
        color = white
    ) {
        // The Scaffold itself takes safeDrawingPadding here, and the body adds status-bar and
        // navigation-bar padding on top; the multi-order screen keeps only the body-level insets.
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
                selectedCard = selectedCard,
                null,
                false,
                data = uiModelList,
                isReview = true,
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
 * Sample screen with fixed data and isReview set, showing three outstanding orders paid with an
 * expired bound card.
 */
@Composable
fun SupplementPaymentScreenMultiReview(

) {
    // The card is flagged isExpired, so this sample shows the body with an expired bound card
    // selected, unlike the usable card in the single-order screen.
    val card = NCPMObj().apply {
        customName = "我是過期的卡片"
        lastFourNumber = "9487"
        isExpired = true
    }
    val selectedCard = PaymentOptionType.Bound(card)

    // Three orders share orderId DAP17110100005 and apiOrderId 1000, so anything keyed on those
    // ids sees duplicates; they differ in price (87, 123, 456) and address.
    val uiModelList = listOf(
        SupplementUiModel(
            order = ArrearsDetailsObj(
                orderId = "DAP17110100005",
                apiOrderId = 1000,
                carType = "小黃計程車",
                geoFencingResponse = GISGeocodeObj(
                    hash = "ac97r5",
                    city = "新北市",
                    latitude = 25.045848,
                    longitude = 121.468368,
                    address = "範例市範例區示範路一段2號",
                    buildingName = "範例大樓門口",
                    buildingType = 0,
                    customerId = "2000552",
                    driverCoefficient = 0.0,
                    favoriteId = 0,
                    tag = "",
                    null
                ),
                gisGeocodeObj = GISGeocodeObj(
                    hash = "ac97r5",
                    city = "新北市",
                    latitude = 25.045848,
                    longitude = 121.468368,
                    address = "範例市範例區示範路一段2號",
                    buildingName = "範例大樓門口",
                    buildingType = 0,
                    customerId = "2000552",
                    driverCoefficient = 0.0,
                    favoriteId = 0,
                    tag = "",
                    null
                ),
                orderCreateAt = 1727982653000,
                price = 87
            ),
        ),
        SupplementUiModel(
            order = ArrearsDetailsObj(
                orderId = "DAP17110100005",
                apiOrderId = 1000,
                carType = "小黃計程車",
                geoFencingResponse = GISGeocodeObj(
                    hash = "ac97r5",
                    city = "新北市",
                    latitude = 25.101992,
                    longitude = 121.548663,
                    address = "台北市士林區至善路二段221號",
                    buildingName = "",
                    buildingType = 4,
                    customerId = "2000552",
                    driverCoefficient = 0.0,
                    favoriteId = 0,
                    tag = "",
                    null
                ),
                gisGeocodeObj = GISGeocodeObj(
                    hash = "ac97r5",
                    city = "新北市",
                    latitude = 25.045848,
                    longitude = 121.468368,
                    address = "範例市範例區示範路一段3號",
                    buildingName = "範例大樓門口",
                    buildingType = 0,
                    customerId = "2000552",
                    driverCoefficient = 0.0,
                    favoriteId = 0,
                    tag = "",
                    null
                ),
                orderCreateAt = 1727982653000,
                price = 123
            ),
        ),
        SupplementUiModel(
            order = ArrearsDetailsObj(
                orderId = "DAP17110100005",
                apiOrderId = 1000,
                carType = "小黃計程車",
                geoFencingResponse = GISGeocodeObj(
                    hash = "ac97r5",
                    city = "新北市",
                    latitude = 25.045848,
                    longitude = 121.468368,
                    address = "範例市範例區示範路一段1號",
                    buildingName = "範例大樓門口",
                    buildingType = 0,
                    customerId = "2000552",
                    driverCoefficient = 0.0,
                    favoriteId = 0,
                    tag = "",
                    null
                ),
                gisGeocodeObj = GISGeocodeObj(
                    hash = "ac97r5",
                    city = "新北市",
                    latitude = 25.045848,
                    longitude = 121.468368,
                    address = "範例市範例區示範路一段1號",
                    buildingName = "範例大樓門口",
                    buildingType = 0,
                    customerId = "2000552",
                    driverCoefficient = 0.0,
                    favoriteId = 0,
                    tag = "",
                    null
                ),
                orderCreateAt = 1727982653000,
                price = 456
            ),
        )
    )

    Surface(
        color = white
    ) {
        // topBar and bottomBar are left empty, so the body fills the whole Scaffold.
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
                selectedCard = selectedCard,
                isReview = true,
                data = uiModelList
            )
        }
    }
}
