/*
 * Saves the session, map and settings fields of a CommonBean into an Android Bundle and restores
 * them from it. Plain values are stored as strings through putStringWithoutNull. Object fields are
 * turned into JSON with Gson through putJsonString. The default mobile payment is read from
 * ValidCreditCardDataSingleton and stored as a Serializable. onRestoreInstance reads the same keys
 * back through getStringValue and getJsonValue and keeps a field's current value whenever its key
 * is missing or can't be parsed. Both functions use the key constants below, so a key changed on
 * one side must be changed on the other.
 */
package dbx.weltavan.v9.callcar.extension

import android.os.Build
import android.os.Bundle

import com.google.android.gms.maps.model.LatLngBounds
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_object.Credit3DSecureSettingObj
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.HourlyTimeSettingsObj
import dbx.weltavan.v9.base.model.api_object.InAppWebUrlObj
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_object.PreloadParamObj
import dbx.weltavan.v9.base.model.base.AppSetting
import dbx.weltavan.v9.base.model.base.CustomerInfo
import dbx.weltavan.v9.base.model.base.ServerAccessToken
import dbx.weltavan.v9.base.model.base.Signature
import dbx.weltavan.v9.base.model.base.TemporaryPin
import dbx.weltavan.v9.car.count_down_timer.CountDownTimerObject
import dbx.weltavan.v9.payment.main.data.ValidCreditCardDataSingleton

import java.lang.reflect.Type

/**
 * Each constant names one Bundle entry, written by saveInstanceState and read back by
 * onRestoreInstance under the same name.
 */
const val UUID_KEY = "UUID"
const val REFRESHTOKEN = "refreshToken"
const val ACCESSTOKEN = "accessToken"
const val CURRENTCOUNTRYCODE = "currentCountryCode"
const val CURRENTCOUNTRYNAME = "currentCountryName"
const val CURRENTCALLCARTYPE = "currentCallCarType"
const val ACCOUNT = "account"
const val APPVERSION = "appVersion"
const val SERVERACCESSTOKEN = "serverAccessToken"
const val SIGNATURE = "signature"
const val APPSETTING = "appSetting"
const val CUSTOMERINFO = "customerInfo"
const val TEMPORARYPIN = "temporaryPin"
const val DEFAULTPARAMETER = "defaultParameter"
const val LASTKNOWLATITUDE = "lastKnowLatitude"
const val LASTKNOWLONGITUDE = "lastKnowLongitude"
const val NCPMOBJ = "ncpmobj"
const val CURRENTZOOMLEVEL = "currentZoomLevel"
const val CURRENTLOCATIONINTO = "currentLocationInto"
const val VISIBLEREGIONLATLNGBOUNDS = "visibleRegionLatLngBounds"
const val COUNT_DOWN_TIMER_OBJECT_LIST = "countDownTimerObjectList"
const val HOMEPAGE = "homepage"
const val IN_APP_WEB_URL_SETTING = "in_app_web_url_setting"
const val TOTALAMOUNT = "totalAmount"
const val HOURLY_TIME_SETTINGS = "hourlyTimeSettings"
const val CREDIT_3D_SECURE_SETTING = "credit3DSecureSetting"


/**
 * The receiver is used only to reach the private helpers; every value is read from the commonBean
 * parameter. clear() runs first, so entries that a caller put into outState earlier are removed.
 */
fun CommonBean.saveInstanceState(outState: Bundle, commonBean: CommonBean) {
    outState.clear()
    // A null string is skipped rather than stored, so on restore the key is absent and the field
    // keeps its current value.
    putStringWithoutNull(UUID_KEY, commonBean.uuid, outState)
    putStringWithoutNull(REFRESHTOKEN, commonBean.refreshToken, outState)
    putStringWithoutNull(ACCESSTOKEN, commonBean.accessToken, outState)
    //保存CurrentCountryCode
    putStringWithoutNull(
        CURRENTCOUNTRYCODE, commonBean.currentCountryCode.toString(), outState
    )
    //保存CurrentCountryName
    putStringWithoutNull(
        CURRENTCOUNTRYNAME, commonBean.currentCountryName, outState
    )
    //保存CurrentCallCarType
    putStringWithoutNull(
        CURRENTCALLCARTYPE, commonBean.currentCallCarType.toString(), outState
    )

    putStringWithoutNull(ACCOUNT, commonBean.account, outState)
    putStringWithoutNull(APPVERSION, commonBean.appVersion, outState)
    putStringWithoutNull(
        LASTKNOWLATITUDE, commonBean.mapConfig.lastKnowLatitude.toString(), outState
    )
    putStringWithoutNull(
        LASTKNOWLONGITUDE, commonBean.mapConfig.lastKnowLongitude.toString(), outState
    )
    putStringWithoutNull(
        CURRENTZOOMLEVEL, commonBean.mapConfig.currentZoomLevel.toString(), outState
    )

    // Each object is saved only when one marker field shows it holds data. For example, the server
    // token is saved only if its accessToken has text; otherwise the key stays absent and restore
    // keeps the bean's existing object.
    if (!commonBean.serverAccessToken.accessToken.isNullOrEmpty())
        putJsonString(outState, SERVERACCESSTOKEN, commonBean.serverAccessToken)

    if (!commonBean.signature.appApi.isNullOrEmpty())
        putJsonString(outState, SIGNATURE, commonBean.signature)

    if (!commonBean.appSetting.appLoginAuth.isNullOrEmpty())
        putJsonString(outState, APPSETTING, commonBean.appSetting)

    if (!commonBean.customerInfo.custName.isNullOrEmpty())
        putJsonString(outState, CUSTOMERINFO, commonBean.customerInfo)

    if (!commonBean.temporaryPin.tmpPin.isNullOrEmpty())
        putJsonString(outState, TEMPORARYPIN, commonBean.temporaryPin)

    // The !! follows a null check on the same property, and it satisfies the non-null obj
    // parameter of putJsonString.
    if (commonBean.defaultParameter != null)
        putJsonString(outState, DEFAULTPARAMETER, commonBean.defaultParameter!!)

    if (commonBean.mapConfig.currentLocationInfo != null)
        putJsonString(
            outState, CURRENTLOCATIONINTO, commonBean.mapConfig.currentLocationInfo!!
        )

    if (commonBean.mapConfig.visibleRegionLatLngBounds != null)
        putJsonString(
            outState, VISIBLEREGIONLATLNGBOUNDS, commonBean.mapConfig.visibleRegionLatLngBounds!!
        )

    // This value comes from the singleton, not from commonBean, and is stored with putSerializable
    // instead of as JSON. Restore passes it back to the same singleton.
    if (ValidCreditCardDataSingleton.getDefaultMobilePayment() != null) {
        outState.putSerializable(
            NCPMOBJ, ValidCreditCardDataSingleton.getDefaultMobilePayment()
        )
    }

    if (commonBean.hourlyDriverModel.hourlyTimeSettings != null)
        putJsonString(outState, HOURLY_TIME_SETTINGS, commonBean.hourlyDriverModel.hourlyTimeSettings!!)

    if (commonBean.credit3DSecureSettings != null)
        putJsonString(outState, CREDIT_3D_SECURE_SETTING, commonBean.credit3DSecureSettings!!)

    if (commonBean.inAppWebUrls != null)
        putJsonString(outState, IN_APP_WEB_URL_SETTING, commonBean.inAppWebUrls!!)

    // An empty list is not saved, so restore leaves commonBean's current list in place.
    if (commonBean.countDownTimerObjectList.isNotEmpty())
        putJsonString(outState, COUNT_DOWN_TIMER_OBJECT_LIST, commonBean.countDownTimerObjectList)

    //保存Homepage
    putJsonString(outState, HOMEPAGE, commonBean.homepage)
    //保存目前應收未收的款項
    putJsonString(outState, TOTALAMOUNT, commonBean.arrearsTotalAmount)
}

/**
 * When state is null nothing changes. Every assignment after that uses an elvis fallback, so a key
 * that is missing or unparsable leaves the field as it was.
 */
fun CommonBean.onRestoreInstance(state: Bundle?, commonBean: CommonBean) {

    if (state == null) return

    commonBean.uuid = this.getStringValue(state, UUID_KEY) ?: commonBean.uuid
    commonBean.refreshToken = this.getStringValue(state, REFRESHTOKEN) ?: commonBean.refreshToken
    commonBean.accessToken = this.getStringValue(state,ACCESSTOKEN) ?: commonBean.accessToken
    // The country code was saved with toString(), so toIntOrNull reverses it; text that isn't a
    // number gives null, and the field keeps its current code.
    commonBean.currentCountryCode = this.getStringValue(state,CURRENTCOUNTRYCODE)?.toIntOrNull() ?: commonBean.currentCountryCode
    commonBean.currentCountryName = this.getStringValue(state,CURRENTCOUNTRYNAME) ?: commonBean.currentCountryName
    commonBean.currentCallCarType = (this.getStringValue(state,CURRENTCALLCARTYPE))?.toInt() ?: commonBean.currentCallCarType
    commonBean.account = this.getStringValue(state,ACCOUNT) ?: commonBean.account
    commonBean.appVersion = this.getStringValue(state,APPVERSION) ?: commonBean.appVersion
    commonBean.mapConfig.lastKnowLatitude = this.getStringValue(state,LASTKNOWLATITUDE)?.toDoubleOrNull() ?: commonBean.mapConfig.lastKnowLatitude
    commonBean.mapConfig.lastKnowLongitude = this.getStringValue(state,LASTKNOWLONGITUDE)?.toDoubleOrNull() ?: commonBean.mapConfig.lastKnowLongitude
    commonBean.mapConfig.currentZoomLevel = this.getStringValue(state,CURRENTZOOMLEVEL)?.toFloatOrNull() ?: commonBean.mapConfig.currentZoomLevel


    val serverAccessToken = this.getJsonValue<ServerAccessToken>(state, SERVERACCESSTOKEN, ServerAccessToken::class.java)
    commonBean.serverAccessToken = serverAccessToken ?: commonBean.serverAccessToken


    val signature = this.getJsonValue<Signature>(state, SIGNATURE, Signature::class.java)
    commonBean.signature = signature ?: commonBean.signature

    val setting = this.getJsonValue<AppSetting>(state, APPSETTING, AppSetting::class.java)
    commonBean.appSetting = setting ?: commonBean.appSetting

    val customerInfo = this.getJsonValue<CustomerInfo>(state, CUSTOMERINFO, CustomerInfo::class.java)
    commonBean.customerInfo = customerInfo ?: commonBean.customerInfo


    val temporaryPin = this.getJsonValue<TemporaryPin>(state, TEMPORARYPIN, TemporaryPin::class.java)
    commonBean.temporaryPin = temporaryPin ?: commonBean.temporaryPin


    val defaultParameter = this.getJsonValue<PreloadParamObj>(state, DEFAULTPARAMETER, PreloadParamObj::class.java)
    commonBean.defaultParameter = defaultParameter ?: commonBean.defaultParameter


    // The TypeToken keeps the generic element type, so Gson builds CountDownTimerObject items from
    // the JSON array; with only a raw List class it would build plain maps.
    val type: Type = object : TypeToken<MutableList<CountDownTimerObject?>?>() {}.type
    val countDownTimerObjectList = this.getJsonValue<MutableList<CountDownTimerObject?>>(state, COUNT_DOWN_TIMER_OBJECT_LIST, type)
    // Null elements in the parsed array are dropped before the list is stored as a MutableList.
    commonBean.countDownTimerObjectList = countDownTimerObjectList?.filterNotNull()?.toMutableList() ?: commonBean.countDownTimerObjectList

    val gisGeocodeObj =  this.getJsonValue<GISGeocodeObj>(state, CURRENTLOCATIONINTO, GISGeocodeObj::class.java)
    commonBean.mapConfig.currentLocationInfo = gisGeocodeObj?: commonBean.mapConfig. currentLocationInfo


    val latLngBounds = this.getJsonValue<LatLngBounds>(state, VISIBLEREGIONLATLNGBOUNDS, LatLngBounds::class.java)
    commonBean.mapConfig.visibleRegionLatLngBounds = latLngBounds?:commonBean.mapConfig.visibleRegionLatLngBounds


    // From API 33 the typed getSerializable overload is used. Older versions use the untyped call
    // with a safe cast, so a value of another type gives null.
    val ncpmObj:NCPMObj? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) state.getSerializable(
        NCPMOBJ, NCPMObj::class.java
    ) else state.getSerializable(
        NCPMOBJ
    ) as? NCPMObj
    // This call runs even when no payment object was saved, and then it receives null. The other
    // fields instead keep their current value in that case.
    ValidCreditCardDataSingleton.updateDefaultMobilePayment(ncpmObj)

    val hourlyTimeSettingsObj = this.getJsonValue<HourlyTimeSettingsObj>(state, HOURLY_TIME_SETTINGS, HourlyTimeSettingsObj::class.java)
    commonBean.hourlyDriverModel.hourlyTimeSettings = hourlyTimeSettingsObj?:commonBean.hourlyDriverModel.hourlyTimeSettings

    val credit3DSecureSettingObj = this.getJsonValue<Credit3DSecureSettingObj>(state, CREDIT_3D_SECURE_SETTING, Credit3DSecureSettingObj::class.java)
    commonBean.credit3DSecureSettings = credit3DSecureSettingObj?:commonBean.credit3DSecureSettings


    // Homepage and the arrears total were written with putJsonString, and Gson writes an Int as
    // its digits (3 becomes "3"). That is why they are read back as strings and parsed with toInt.
    val homepageInt = this.getStringValue(state, HOMEPAGE)?.toInt()?: commonBean.homepage
    commonBean.homepage= homepageInt

    val inAppWebUrlObj = this.getJsonValue<InAppWebUrlObj>(state, IN_APP_WEB_URL_SETTING, InAppWebUrlObj::class.java)
    commonBean.inAppWebUrls = inAppWebUrlObj?:commonBean.inAppWebUrls

    val totalAmount = this.getStringValue(state, TOTALAMOUNT)?.toInt()?: commonBean.arrearsTotalAmount
    commonBean.arrearsTotalAmount = totalAmount
}

/**
 * A null value is dropped, not stored, so restore sees a missing key.
 */
private fun CommonBean.putStringWithoutNull(
    key: String, value: String?, outState: Bundle
) {
    if (value != null) {
        outState.putString(key, value)
    }
}

/**
 * A new Gson instance is made for each call. The JSON text is put under the key and replaces any
 * entry already there.
 */
private inline fun <reified T> CommonBean.putJsonString(
    outState: Bundle, key: String, obj: T
) {
    val json = Gson().toJson(obj)
    outState.putString(key, json)
}

/**
 * Returns null when the key is absent or holds something other than a String; for example, the
 * Serializable stored under NCPMOBJ gives null here.
 */
private fun CommonBean.getStringValue(state: Bundle?, key: String): String? {
    return if (state?.get(key) == null) null else state[key] as? String
}


// Returns null when the key is missing, not a String, or cannot be parsed
private fun <T> CommonBean.getJsonValue(state: Bundle?, key: String, typeOfT: Type): T? {
    val gson = Gson()
    val reValue:String? = if (state?.get(key) == null) null else state[key] as? String
    // An empty string is treated the same as a missing key, so Gson is never asked to parse it.
    if(reValue.isNullOrEmpty())
        return null

    return try {
        // Gson also returns null for the JSON text "null", so the caller keeps its current value
        // in that case too.
        gson.fromJson<T>(reValue, typeOfT)
    }catch (e:Exception){
        null
    }

}
