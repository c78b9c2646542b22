/*
 * Loads the order-info page settings from the dispatch service and exposes them to the UI as
 * LiveData. loadSettings builds a request from the stored account, access token and a signature
 * read out of the JSON token-info map, then posts it to /Settings/OrderInfoPage. A successful,
 * non-null response is posted into the private MutableLiveData behind allSettings. Failures and
 * errors are only logged, so observers keep whatever value they last had.
 */
package dbx.weltavan.viewmodel

import android.app.Application
import android.content.Context
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import dbx.weltavan.api_dispatch.DispatchPost
import dbx.weltavan.api_dispatch.dispatch_rep.DispatchSettingsOrderInfoPageRep
import dbx.weltavan.api_dispatch.dispatch_req.DispatchSettingsOrderInfoPageReq
import dbx.weltavan.taxi_interface.DispatchPostCallBack
import dbx.weltavan.util.EnumUtil
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.util.PackageUtil

class OrderInfoPageViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The application context is used rather than an Activity, so the view model holds nothing
     * tied to a screen's lifecycle.
     */
    val context: Context = getApplication<Application>().applicationContext

    val tag = "OrderInfoPageViewModal"


    /**
     * Only the success callback writes this; it uses postValue, so the write is valid whichever
     * thread the callback runs on.
     */
    private val dispatchSettingsOrderInfoPageRep = MutableLiveData<DispatchSettingsOrderInfoPageRep>()

    // exposed so that the UI can observe the loaded settings.
    val allSettings: LiveData<DispatchSettingsOrderInfoPageRep>
        get() = dispatchSettingsOrderInfoPageRep

    fun loadSettings() {
        val gson = Gson()
        val mapType = object : TypeToken<Map<String, String>>() {}.type
        // The stored token info is a JSON object mapping dispatch-type names to signature strings.
        val signatureJsonStr = PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.TOKEN_INFO, PreferenceDataStoreType.LOCAL)
        // Gson returns null for a null input string, so when no token info is stored the map is
        // null and the signature below becomes null.
        val signatureMap = gson.fromJson<Map<String, String>>(signatureJsonStr, mapType)

        val versionName = PackageUtil.getGitTagVersionName()

        // The signature comes from the map's AppApi entry, while the request itself is posted with
        // the Settings dispatch type.
        val dispatchSettingsOrderInfoPageReq = DispatchSettingsOrderInfoPageReq(null, versionName).also {
            it.userId = PreferenceDataStoreManager.getDecrypted<String?>(PreferenceDataStoreKey.ACCOUNT, null) as String?
            it.accessToken = PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.accessToken) as String?
            it.signature = signatureMap?.get(EnumUtil.DispatchType.AppApi.name)
        };
        DispatchPost.post(
            context,
            "/Settings/OrderInfoPage",
            EnumUtil.DispatchType.Settings,
            dispatchSettingsOrderInfoPageReq,
            DispatchSettingsOrderInfoPageRep::class.java,
            object : DispatchPostCallBack<DispatchSettingsOrderInfoPageRep> {
                override fun success(dispatchSettingsOrderInfoPageRep: DispatchSettingsOrderInfoPageRep?) {
                    // A null response returns before postValue, so the LiveData keeps its previous
                    // value instead of emitting null.
                    this@OrderInfoPageViewModel.dispatchSettingsOrderInfoPageRep.postValue(dispatchSettingsOrderInfoPageRep ?: return)
                }

                // Only logged; the LiveData is not touched, so the UI has no signal that loading
                // failed.
                override fun fail(status: Int, msg: String, dispatchSettingsOrderInfoPageRep: DispatchSettingsOrderInfoPageRep?) {
                    Log.w(tag, ">> fail in getting data by using API /Settings/OrderInfoPage -> $msg")
                }

                override fun error(throwable: Throwable) {
                    Log.e(tag, ">> error in getting data by using API /Settings/OrderInfoPage -> ${throwable.message}")
                }
            }
        )
    }

}
