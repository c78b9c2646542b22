/*
 * Sends this device's details to the data keeper endpoint and reads back the stored setting. Both
 * public calls first fetch the advertising ID on an IO thread, falling back to an empty string on
 * error. They then build a single-item "Set" request through createDeviceInfoRequest and deliver
 * the result on the main thread. The plain call sends no IsEnable, parses the returned DeviceInfo
 * entry with getDeviceInfo and saves its IsEnable under COUPON_VOICE before reporting through the
 * callback. The coupon call sends the caller's flag and hands the raw result to the caller's
 * observer.
 */
package dbx.weltavan.v9.base.network.helper.notification

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.gson.Gson
import dbx.weltavan.R
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.KeeperDeviceInfoObj
import dbx.weltavan.v9.base.model.api_object.data_keeper_obj.DeviceInfoObj
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.network.api.AutoLoginAPI
import dbx.weltavan.v9.base.util.DateKeeperUtil
import dbx.weltavan.v9.base.util.PackageUtil
import dbx.weltavan.v9.login.model.DataKeeperRequest
import dbx.weltavan.v9.login.model.DataKeeperRequestItem
import dbx.weltavan.v9.login.model.DataKeeperResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DataKeeperApiHelper(
    private val commonBean: CommonBean,
    private val api: AutoLoginAPI
) : DataKeeperApiContract{

    /**
     * One Gson instance serves both the outgoing request body and the parsing of the returned
     * DeviceInfo value.
     */
    private val gson = Gson()

    override fun getDataKeeperApiForDeviceInfo(context: Context, onComplete: (Boolean) -> Unit) {
        // getAdvertisingIdInfo blocks and cannot run on the main thread, so it sits inside
        // fromCallable under subscribeOn(Schedulers.io()); onErrorReturnItem comes before flatMap,
        // so it only covers the ID lookup and API errors still reach onFailure.
        Observable.fromCallable { AdvertisingIdClient.getAdvertisingIdInfo(
            context)?.id ?: "" }
            .onErrorReturnItem("")
            .flatMap {
                getDataKeeper(context, it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RetrofitNoKeyResultObserver<DataKeeperResult>() {
                override fun onSuccess(data: DataKeeperResult) {
                    // isSuccess is false only when parsing or saving throws; a result with no
                    // DeviceInfo entry or a null IsEnable skips the save and still reports true.
                    val isSuccess = runCatching {
                        getDeviceInfo(data)?.IsEnable?.let {
                            PreferenceDataStoreManager.putValue(
                                PreferenceDataStoreKey.COUPON_VOICE,
                                it,
                                PreferenceDataStoreType.TAIWAN_TAXI_NAME
                            )
                        }
                    }.isSuccess

                    onComplete(isSuccess)
                }

                override fun onFailure(
                    e: BaseObserver.RetrofitResultException,
                    data: DataKeeperResult?
                ) {
                    // The base handling runs before the callback is told false.
                    super.onFailure(e, data)
                    onComplete(false)
                }
            })
    }

    override fun enableCouponGetDataKeeperApiForDeviceInfo(
        context: Context,
        isEnable: Boolean,
        result: RetrofitNoKeyResultObserver<DataKeeperResult>
    ) {
        // The same device info as above, with the switch's value as IsEnable.
        Observable.fromCallable { AdvertisingIdClient.getAdvertisingIdInfo(context)?.id ?: "" }
            .onErrorReturnItem("")
            .flatMap { api.getDataKeeper(createDeviceInfoRequest(context, it, isEnable)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    private fun getDataKeeper(context: Context, advertisingId: String): Observable<DataKeeperResult> {
        return api.getDataKeeper(
            createDeviceInfoRequest(context,
            advertisingId)
        )
    }

    /**
     * A null items list counts as empty; among duplicate DeviceInfo entries the last one wins, and
     * a missing entry or null value yields null instead of parsing.
     */
    internal fun getDeviceInfo(dataKeeperResult: DataKeeperResult) =
        dataKeeperResult.items.orEmpty()
            .lastOrNull { it.key == "DeviceInfo" }
            ?.value
            ?.let {
                gson.fromJson(it, DeviceInfoObj::class.java)
            }

    /**
     * isEnable defaults to null, and a default Gson omits null fields, so the plain call sends no
     * isEnable; an empty stored FCM token likewise becomes null and is left out.
     */
    private fun createDeviceInfoRequest(context: Context, id: String, isEnable: Boolean? = null): DataKeeperRequest {
        // Its key matches the one getDeviceInfo searches for in the response, and the value is the
        // device object serialized to a JSON string.
        val deviceInfoRequest = DataKeeperRequestItem(
            "DeviceInfo",
            gson.toJson(
                KeeperDeviceInfoObj(
                    carID = context.getString(R.string.CarID),
                    phone = commonBean.account,
                    osversion = DateKeeperUtil.getOsVersion(),
                    appversion = PackageUtil.getGitTagVersionName(),
                    token = context.getString(R.string.default_registration),
                    fcmToken = PreferenceDataStoreManager.getValue<String>(PreferenceDataStoreKey.FCM_TOKEN)
                        ?.takeIf { it.isNotEmpty() },
                    isEnable = isEnable,
                    adid = id,
                    brandInfo = DateKeeperUtil.getOSType()
                )
            )
        )

        val dataKeeperRequest = DataKeeperRequest()
        dataKeeperRequest.action = "Set"
        dataKeeperRequest.items = mutableListOf(deviceInfoRequest)
        return dataKeeperRequest
    }
}
