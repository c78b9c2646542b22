/*
 * Holds the details of one past trip in a single object: Google Maps trace points, markers and
 * bounds for the map, plus the ride, driver, customer and payment API objects, fare, stations,
 * status texts and rating state.
 */
package dbx.weltavan.v9.record.model

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions

import dbx.weltavan.v9.base.model.api_object.CustomerBodyObj
import dbx.weltavan.v9.base.model.api_object.DriverDetailObj
import dbx.weltavan.v9.base.model.api_object.PaymentBodyObj
import dbx.weltavan.v9.base.model.api_object.RideBodyObj
import dbx.weltavan.v9.base.model.api_object.RouteStationObj

/**
 * Every one of the 20 properties is a nullable var that defaults to null. An instance can be built
 * with no arguments and filled in field by field. Readers must treat null as not yet set.
 */
data class TripHistoryDetailUIModel(
    var serviceType: Int? = null, // 車型
    var rideTraceRoutePoints: List<LatLng>? = null, //地圖軌跡
    var mapMarker: List<MarkerOptions>? = null, //地圖軌跡點marker
    var bounds: LatLngBounds? = null, //地圖顯示範圍
    var dateData: String? = null, //搭乘時間
    var serviceName: String? = null, //車隊名稱
    var actualAmount: Int? = null, //實際車資
    var routeStationList: List<RouteStationObj>? = null, //路上站點
    var remark: String? = null, //備註
    var specialDemand: List<String>? = null, //特殊註記
    var driverDetailObj: DriverDetailObj? = null, //行車資訊(司機資訊)
    var rideBodyObj: RideBodyObj? = null, //行車資訊
    var customerBodyObj: CustomerBodyObj? = null, //乘客資訊
    var paymentBodyObj: PaymentBodyObj? = null, //付款資訊(地址,起訖位置)
    var rate: Int? = null, //訂單評價
    var canRate: Boolean? = null, // 是否還可以評價
    var isReserve: Boolean? = null,
    var statusText : String? = null,// 訂單狀態
    var isSuccess: Boolean? = null, // 是否有訂車成功
    var failStatusText : String? = null // 取消訂單文字
)
