/*
 * Holds app-wide mutable state in one object: account and token strings, country and call-car
 * selection, server-supplied settings, order and ride models, and UI flags. Other code reads and
 * writes the fields directly. Most model fields can be reached both as Kotlin properties and
 * through explicit getX/setX functions, and both routes touch the same backing field. Every field
 * starts with a value, so a fresh instance can be read before anything fills it.
 */
package dbx.weltavan.v9.base.common

import com.google.android.gms.auth.api.signin.GoogleSignInAccount

import dbx.weltavan.v9.base.model.api_object.AdvertisementContentObj
import dbx.weltavan.v9.base.model.api_object.AirportInfoObj
import dbx.weltavan.v9.base.model.api_object.Credit3DSecureSettingObj
import dbx.weltavan.v9.base.model.api_object.InAppWebUrlObj
import dbx.weltavan.v9.base.model.api_object.MyFavoriteAddressObj
import dbx.weltavan.v9.base.model.api_object.OptionObj
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.OrderInfoPageSettingObj
import dbx.weltavan.v9.base.model.api_object.PreloadParamObj
import dbx.weltavan.v9.base.model.api_result.OrderInfoPageResult
import dbx.weltavan.v9.base.model.base.AppSetting
import dbx.weltavan.v9.base.model.base.CustomerInfo
import dbx.weltavan.v9.base.model.base.RideSettingModel
import dbx.weltavan.v9.base.model.base.ServerAccessToken
import dbx.weltavan.v9.base.model.base.Signature
import dbx.weltavan.v9.base.model.base.TemporaryPin
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.car.count_down_timer.CountDownTimerObject
import dbx.weltavan.v9.car.model.CallCarAction
import dbx.weltavan.v9.car.model.MapConfig
import dbx.weltavan.v9.car.model.polygon.PolygonDataModel
import dbx.weltavan.v9.homeservice.HomeServiceFragment
import dbx.weltavan.v9.ride_settings.booking.model.HourlyDriverModel

import java.util.ArrayList
import java.util.HashMap

import javax.inject.Inject

class CommonBean @Inject constructor() {
    var account: String? = null
    /**
     * Both tokens stay null until some caller assigns them, and nothing in this class clears them.
     */
    var refreshToken: String? = null
    var accessToken: String? = null
    var appVersion: String? = null

    /**
     * Starts at 886 and is replaced only when a caller assigns another code.
     */
    var currentCountryCode: Int = 886
    /**
     * Holds the enum's Int value, not the enum, so compare it with CallCarType entries' value.
     */
    var currentCallCarType: Int = CallCarType.TAXI.value
    var googleSignInAccount: GoogleSignInAccount? = null
    /**
     * The type is nullable but starts as a default object, so null appears only if a caller
     * assigns it.
     */
    var defaultParameter: PreloadParamObj? = PreloadParamObj()
    var credit3DSecureSettings: Credit3DSecureSettingObj? = Credit3DSecureSettingObj()
    var arrearsTotalAmount: Int = 0
    var callCarAction: CallCarAction? = null
    var inAppWebUrls: InAppWebUrlObj? = null
    var isFromMyToJapanCallCar: Boolean = false     // 是否從我的有打到日本車
    var isInJapanCallCarArea: Boolean = false       // 是否在日本有打車範圍內
    /**
     * A nullable Int, so null means nothing has been assigned yet, apart from any numbers set
     * later.
     */
    var isTaxiAvailableForArrears: Int? = null      // 欠款時，排班車是否可叫
    /**
     * Null until assigned, so readers must handle three states, not two.
     */
    var isUpdateRecommended: Boolean? = null
    var notificationUnReadCount: Int = 0
    var polygonDataList: ArrayList<PolygonDataModel>? = null
    var updateRecommendedVersion: String? = null
    /**
     * This is the storage behind uuid; writing either name changes the one value.
     */
    var UUID: String = ""
    /** The same device id, under the name most callers use. */
    var uuid: String
        get() = UUID
        set(value) {
            // Writes through to UUID rather than keeping its own field.
            UUID = value
        }

    var currentCountryName : String = "TW"
    /**
     * These start as default-constructed objects and setters take non-null values, so they are
     * never null. Each is read and set as a property or through its get/set function alike.
     */
    @get:JvmName("customerInfoValue") @set:JvmName("customerInfoValue")
    var customerInfo: CustomerInfo = CustomerInfo()
    /**
     * The JvmName renames move the property accessors off the getX/setX JVM signatures. Without
     * them, those accessors would clash with the explicit getX/setX functions below.
     */
    @get:JvmName("serverAccessTokenValue") @set:JvmName("serverAccessTokenValue")
    var serverAccessToken: ServerAccessToken = ServerAccessToken()
    @get:JvmName("signatureValue") @set:JvmName("signatureValue")
    var signature: Signature = Signature()
    @get:JvmName("mapConfigValue") @set:JvmName("mapConfigValue")
    var mapConfig = MapConfig()
    @get:JvmName("temporaryPinValue") @set:JvmName("temporaryPinValue")
    var temporaryPin: TemporaryPin = TemporaryPin()
    @get:JvmName("appSettingValue") @set:JvmName("appSettingValue")
    var appSetting: AppSetting = AppSetting()
    @get:JvmName("airportInfoValue") @set:JvmName("airportInfoValue")
    var airportInfo: AirportInfoObj = AirportInfoObj()
    /**
     * The getter hands out this same map, so entries put by one caller are seen by all.
     */
    @get:JvmName("orderInfoPageSettingMapValue") @set:JvmName("orderInfoPageSettingMapValue")
    var orderInfoPageSettingMap: HashMap<String, OrderInfoPageSettingObj> = HashMap()
    @get:JvmName("orderInfoPageResultValue") @set:JvmName("orderInfoPageResultValue")
    var orderInfoPageResult: OrderInfoPageResult = OrderInfoPageResult()
    @get:JvmName("orderCompObjValue") @set:JvmName("orderCompObjValue")
    var orderCompObj = OrderCompObj()
    @get:JvmName("rideSettingModelValue") @set:JvmName("rideSettingModelValue")
    var rideSettingModel = RideSettingModel()
    @get:JvmName("hourlyDriverModelValue") @set:JvmName("hourlyDriverModelValue")
    var hourlyDriverModel = HourlyDriverModel()
    /**
     * Nullable but starts empty, so readers get an empty list, not null, unless null is assigned.
     */
    var advertisementContentList: List<AdvertisementContentObj>? = arrayListOf()
    var actionPage : String? = null
    /**
     * Stores the HomepageType's Int value, starting at NORMAL.
     */
    var homepage: Int = HomeServiceFragment.HomepageType.NORMAL.value
    /**
     * Shared and mutable, so any caller's add or remove changes the list every reader sees.
     */
    var countDownTimerObjectList: MutableList<CountDownTimerObject> = arrayListOf()
    var isAirportSupportedByWebsite: Boolean = true
    var pickUpAddressId: String = ""
    var airportAddressId: String = ""
    /**
     * Null until assigned, unlike advertisementContentList, which starts empty.
     */
    var favoriteListObj: ArrayList<MyFavoriteAddressObj>? = null
    /** The calling codes that Loading/GetDefault gives, for the phone code picker. */
    var countryCode: List<OptionObj?>? = null

    /**
     * Returns the stored object itself, so changes to its fields are shared with every other
     * reader.
     */
    fun getCustomerInfo(): CustomerInfo {
        return customerInfo
    }

    /**
     * Replaces the reference, so code still holding the old CustomerInfo keeps seeing its old
     * fields.
     */
    fun setCustomerInfo(customerInfo: CustomerInfo) {
        this.customerInfo = customerInfo
    }

    fun getServerAccessToken(): ServerAccessToken {
        return serverAccessToken
    }

    fun setServerAccessToken(serverAccessToken: ServerAccessToken) {
        this.serverAccessToken = serverAccessToken
    }

    fun getSignature(): Signature {
        return signature
    }

    fun setSignature(signature: Signature) {
        this.signature = signature
    }

    fun getMapConfig(): MapConfig {
        return mapConfig
    }

    fun setMapConfig(mapConfig: MapConfig) {
        this.mapConfig = mapConfig
    }

    fun getTemporaryPin(): TemporaryPin {
        return temporaryPin
    }

    fun setTemporaryPin(temporaryPin: TemporaryPin) {
        this.temporaryPin = temporaryPin
    }

    fun getAppSetting(): AppSetting {
        return appSetting
    }

    fun setAppSetting(appSetting: AppSetting) {
        this.appSetting = appSetting
    }

    fun getAirportInfo(): AirportInfoObj {
        return airportInfo
    }

    fun setAirportInfo(airportInfo: AirportInfoObj) {
        this.airportInfo = airportInfo
    }

    /**
     * Returns the live map, not a copy, so callers' changes land here.
     */
    fun getOrderInfoPageSettingMap(): HashMap<String, OrderInfoPageSettingObj> {
        return orderInfoPageSettingMap
    }

    /**
     * Swaps in the caller's map, which this object then shares with the caller.
     */
    fun setOrderInfoPageSettingMap(orderInfoPageSettingMap: HashMap<String, OrderInfoPageSettingObj>) {
        this.orderInfoPageSettingMap = orderInfoPageSettingMap
    }

    fun getOrderInfoPageResult(): OrderInfoPageResult {
        return orderInfoPageResult
    }

    fun setOrderInfoPageResult(orderInfoPageResult: OrderInfoPageResult) {
        this.orderInfoPageResult = orderInfoPageResult
    }

    fun getOrderCompObj(): OrderCompObj {
        return orderCompObj
    }

    fun setOrderCompObj(orderCompObj: OrderCompObj) {
        this.orderCompObj = orderCompObj
    }

    fun getRideSettingModel(): RideSettingModel {
        return rideSettingModel
    }

    fun setRideSettingModel(rideSettingModel: RideSettingModel) {
        this.rideSettingModel = rideSettingModel
    }

    fun getHourlyDriverModel(): HourlyDriverModel {
        return hourlyDriverModel
    }

    /**
     * Replaces the whole model; readers that cached the earlier instance keep the old one.
     */
    fun setHourlyDriverModel(hourlyDriverModel: HourlyDriverModel) {
        this.hourlyDriverModel = hourlyDriverModel
    }

}
