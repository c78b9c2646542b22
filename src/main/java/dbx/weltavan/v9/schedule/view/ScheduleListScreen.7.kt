package dbx.weltavan.v9.schedule.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.compose.theme.transparent
import dbx.weltavan.v9.base.model.api_object.DriverDetailObj
import dbx.weltavan.v9.base.model.api_object.DriverInfoCertificationObj
import dbx.weltavan.v9.base.model.api_object.PartnerJobStatusInfoObj
import dbx.weltavan.v9.base.model.api_object.PaymentReserveObj
import dbx.weltavan.v9.base.model.api_object.ReserveObj
import dbx.weltavan.v9.base.model.api_object.RideReserveObj
import dbx.weltavan.v9.base.model.api_object.TaskFlagType

//region Preview
@Composable
@Preview
fun ScheduleListPreview() {
    // One DriverDetailObj is shared by reserve1 and reserve2, so both cards show the same driver
    // and car details.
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

    // reserve1 leaves out rideInfo, payment and chatInfo, so its card renders with the constructor
    // defaults for those fields.
    val reserve1 = ReserveObj(
        serviceName = "一般叫車",
        serviceId = 2,
        date = 1724556153L,
        address = "台北市範例區測試路 1 號台北市範例區測試路",
        destination = "新北市範例區示範路二段100號台北市範例區測試路",
        driver = driverDetail
    )
    // reserve2 adds rideInfo but no payment, which sits between the bare reserve1 and the complete
    // reserve3.
    val reserve2 = ReserveObj(
        serviceName = "機場送機" ,
        date = 1722842422L,
        address = "台北市範例區測試路 1 號台北市範例區測試路",
        destination = "新北市範例區示範路二段100號台北市範例區測試路",
        serviceId = 1,
        driver = driverDetail,
        rideInfo = RideReserveObj().also {
            it.ridePersonCount = 2
            it.carType = 2
            it.carCC = "低於2000cc"
            it.passengerName = "王小明"
            it.passengerPhone = "0912345678"
            it.duration = "2小時"
        }
    )

    // The most fully populated sample: nearly every driver, ride, payment and chat field is set,
    // and taskFlag takes the RESERVATION_POOL value, so one card renders with all optional data
    // present.
    val reserve3 = ReserveObj(
        reserveId = "JOB000001",
        serviceName = "AirportPickup",
        serviceId = 1,
        date = 1700000000000L,
        address = "Taipei Main Station",
        destination = "Taoyuan Airport Terminal 2",
        taskFlag = TaskFlagType.RESERVATION_POOL.value,

        // Driver Details
        driver = DriverDetailObj().also {
            it.driverId = "TX00001"
            it.driverName = "Chen Ming"
            it.carLicNum = "ABC-1234"
            it.driverAvatarUrl = "https://example.com/driver.png"
            it.carDoors = 5
            it.carColor = "Yellow"
            it.isTaiwanBigCar = false
            it.isAllowAlcohol = true
            it.isAllowSmoking = true
            it.carMark = "Sedan"
            it.carType = "Comfort"
            it.carModel = "Toyota"
            it.carCapacity = 4
            it.carDisplayMakerIcon = "https://example.com/car_icon.png"
            it.carBrandServiceName = "SampleCab"
            it.certificationInfo = listOf(
                DriverInfoCertificationObj().also {
                    it.certificationId = 1
                    it.certificationName = "AlcoholSubstitute"
                    it.certificationEvaluationGrade = "Certified"
                    it.certificationIconUrl = "https://example.com/badge1.png"
                },
                DriverInfoCertificationObj().also {
                    it.certificationId = 2
                    it.certificationName = "Professional"
                    it.certificationEvaluationGrade = "Gold"
                    it.certificationIconUrl = "https://example.com/badge2.png"
                }
            )
            it.evaluationGrade = 4.9
            it.driverPhone = "0912345678"
        },

        // RideReserve Information
        rideInfo = RideReserveObj().also {
            it.ridePersonCount = 2
            it.carType = 3
            it.carCC = "2000CC"
            it.passengerName = "Lin Alice"
            it.passengerPhone = "0922111222"
            it.riderMemo = "Need baby seat"
            it.favoriteIds = listOf("Wheelchair", "Pet")
            it.duration = "120"
            it.serviceId = "BR076"
            it.callCarMemo = "Add mineral water"
            it.callCarPdaUrl = "https://callcar.example"
            it.kilometer = 1
            it.callCarDeviceType = 0
            it.distance = 1
            it.allowKidCarSeat = 0
            it.throughAnother = 1
        },

        payment = PaymentReserveObj().also {
            it.amount = "750"
            it.paymentTypeId = "CreditCard"
            it.payType = 2
            it.autoPay = true
            it.promotionCode = "Bonus50"
            it.price = "800"
            it.discount = "50"
            it.invoiceEmail = "invoice@example.com"
            it.invoiceCarrierType = "Personal"
            it.isInvoiceLove = true
            it.isInvoiceCarrier = false
            it.barCode = "Airport pickup with extras"
        },
        status = 3,
        statusTime = 1700000100000L,
        chatInfo = PartnerJobStatusInfoObj().also {
            it.statusCommand = "ON_THE_WAY"
            it.statusInfo = "Driver en route"
        },
        riderCount = 0
    )

    // The add order fixes the order of the list handed to ScheduleScreen: reserve1, reserve2, then
    // reserve3.
    val reserves = mutableListOf<ReserveObj>()
    reserves.add(reserve1)
    reserves.add(reserve2)
    reserves.add(reserve3)

    // darkTheme is set to false, so the preview always renders the light palette whatever the
    // device setting is.
    ComposeTheme(
        systemStatusBarColor = transparent,
        darkTheme = false,
    ) {
        // safeDrawingPadding keeps content clear of system bars, and innerPadding is then applied
        // to the screen. The topBar lambda is empty and every callback is a no-op, so the preview
        // shows layout only and does not refresh or navigate.
        Scaffold(
            modifier = Modifier.fillMaxSize()
                .safeDrawingPadding(),
            topBar = {},
        ) { innerPadding ->

            ScheduleScreen(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                reserves = reserves,
                isRefreshing = false,
                onRefresh = {},
                onCancelReserve = {},
                onNavigateMap = {},
                onNoticeOpenChange = {},
            )

        }
    }
}
//endregion
