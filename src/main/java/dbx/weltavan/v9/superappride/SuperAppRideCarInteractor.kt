/*
 * Implements the ride screen's interactor. Most methods hand a request, with its success and error
 * callbacks, straight to one of eight injected API helpers, so results arrive later through those
 * callbacks rather than as return values. postSetSharingStatus first builds its own request from a
 * job id list and a sharing type. Two methods share one locally stored JSON list of job ids:
 * saveShowedAnnounceJobId appends to it, and checkIsNeedShowAnnounce reads it, so once an id is
 * saved, later checks for that id return false. isEnablePromotionVoice combines a remote config
 * flag with a stored on/off switch.
 */
package dbx.weltavan.v9.superappride

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_request.DispatchCancelRequest
import dbx.weltavan.v9.base.model.api_request.GetCertificationRequest
import dbx.weltavan.v9.base.model.api_request.IsCustGetInRequest
import dbx.weltavan.v9.base.model.api_request.JobTraceRequest
import dbx.weltavan.v9.base.model.api_request.LastOrderInfoRequest
import dbx.weltavan.v9.base.model.api_request.LocationSharingType
import dbx.weltavan.v9.base.model.api_request.NCPMTranNoContentRequest
import dbx.weltavan.v9.base.model.api_request.SetSharingStatusRequest
import dbx.weltavan.v9.base.model.api_request.ShareRouteRequest
import dbx.weltavan.v9.base.model.api_result.DispatchCancelResult
import dbx.weltavan.v9.base.model.api_result.GetCertificationResult
import dbx.weltavan.v9.base.model.api_result.IsCustGetInResult
import dbx.weltavan.v9.base.model.api_result.JobTraceResult
import dbx.weltavan.v9.base.model.api_result.LastOrderInfoResult
import dbx.weltavan.v9.base.model.api_result.NCPMEditResult
import dbx.weltavan.v9.base.model.api_result.NCPMTranNoContentResult
import dbx.weltavan.v9.base.model.api_result.ShareRouteUrlResult
import dbx.weltavan.v9.base.model.base.BaseResult
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchCancelApiContract
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchOrderApiContract
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract
import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiContract
import dbx.weltavan.v9.base.network.helper.is_cust_get_in.IsCustGetInApiContract
import dbx.weltavan.v9.base.network.helper.locationshare.LocationShareApiContract
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract
import dbx.weltavan.v9.base.network.helper.share_route.ShareRouteContractor
import dbx.weltavan.v9.payment.creditcard.viewholder.CreditCardItemUiInfo
import dbx.weltavan.v9.remote_config.RemoteConfigManager

/**
 * Holds no state beyond the injected helpers, so calls may come in any order and any number of
 * times.
 */
class SuperAppRideCarInteractor(
    private val dispatchCancelApiHelper: DispatchCancelApiContract,
    private val dispatchQueryApiHelper: DispatchQueryApiContract,
    private val dispatchOrderApiHelper: DispatchOrderApiContract,
    private val shareRouteApiHelper: ShareRouteContractor.ShareRouteApiHelper,
    private val ncpmApiHelper: NCPMApiContract,
    private val isCustGetInApiHelper: IsCustGetInApiContract,
    private val driverInfoApiContract: DriverInfoApiContract,
    private val locationShareApiHelper: LocationShareApiContract
) : SuperAppRideCarContract.Interactor {
    override fun postDriverPositionApi(
        request: JobTraceRequest,
        onSuccess: (JobTraceResult) -> Unit,
        onError: (String) -> Unit
    ) {
        // Calls the query helper's route method and passes both callbacks on unchanged, so this
        // layer adds no error mapping or thread switching.
        dispatchQueryApiHelper.postDriverRouteApi(request = request, onSuccess = onSuccess, onError = onError)
    }

    override fun postPaymentDetailApi(
        request: NCPMTranNoContentRequest,
        onSuccess: (NCPMTranNoContentResult) -> Unit,
        onError: (String) -> Unit
    ) {
        ncpmApiHelper.postTranNoContent(
            request = request,
            onSuccess = onSuccess,
            onError = onError
        )
    }


    override fun postCancelCallCarApi(
        request: DispatchCancelRequest,
        onSuccess: (DispatchCancelResult) -> Unit,
        onError: (String) -> Unit
    ) {
        // The cancel helper takes the request under the parameter name body; the callbacks are
        // passed through as given.
        dispatchCancelApiHelper.cancelJob(
            body = request,
            onSuccess = onSuccess,
            onError = onError
        )
    }

    override fun postShareRouteApi(
        request: ShareRouteRequest,
        onSuccess: (ShareRouteUrlResult) -> Unit,
        onError: (String) -> Unit
    ) {
        shareRouteApiHelper.fetchShareRouteUrl(
            request = request,
            onSuccess = onSuccess,
            onError = onError
        )
    }

    override fun postPassengerGetInCarApi(
        request: IsCustGetInRequest,
        onSuccess: (IsCustGetInResult) -> Unit,
        onError: (String) -> Unit
    ) {
        isCustGetInApiHelper.postIsCustGetInApi(
            request = request,
            onSuccess = onSuccess,
            onError = onError
        )
    }

    override fun postLastOrderInfoApi(
        request: LastOrderInfoRequest,
        onSuccess: (LastOrderInfoResult) -> Unit,
        onError: (String) -> Unit
    ) {
        dispatchOrderApiHelper.postLastOrderInfoApi(
            request = request,
            onSuccess = onSuccess,
            onError = onError
        )
    }


    override fun postGetCertificationApi(
        request: GetCertificationRequest,
        onSuccess: (GetCertificationResult) -> Unit,
        onError: (String) -> Unit
    ) {
        driverInfoApiContract.postGetCertification(
            request = request,
            onSuccess = onSuccess,
            onError = onError
        )
    }

    override fun postMobilePaymentApi(
        creditCardUIInfoList: (ArrayList<CreditCardItemUiInfo>) -> Unit,
        mobilePaymentsCallBack: (List<NCPMObj>) -> Unit,
        onError: (String) -> Unit
    ) {
        // The arguments are passed by position, so their order must match the helper's parameters.
        // The first success callback receives card data built for display, and the second receives
        // the plain NCPMObj list.
        ncpmApiHelper.fetchCreditCardInfo(creditCardUIInfoList, mobilePaymentsCallBack, onError)
    }

    override fun getEditNCPMApi(
        ncpmObj: NCPMObj,
        onSuccess: (NCPMEditResult) -> Unit,
        onError: (String) -> Unit
    ) {
        // The helper receives the whole card object, not just an id.
        ncpmApiHelper.postNCPMEditDefaultCard(ncpmObj = ncpmObj, onSuccess = onSuccess, onError = onError)
    }

    override fun postSetSharingStatus(
        jobId: List<String>,
        locationSharingType: LocationSharingType,
        onSuccess: (BaseResult) -> Unit,
        onError: (String) -> Unit
    ) {
        // The request carries the enum's value rather than the enum itself, so the server gets
        // whatever value that type holds.
        val request = SetSharingStatusRequest(jobId, locationSharingType.value)
        locationShareApiHelper.postSetSharingStatusApi(request = request, onSuccess = onSuccess, onError = onError)
    }

    // The announcement is shown only for jobs that are not yet in the stored list
    override fun checkIsNeedShowAnnounce(jobId: String?): Boolean {
        // The anonymous TypeToken subclass keeps the generic List<String> type at runtime, so Gson
        // can build a list of strings despite type erasure.
        val listType = object : TypeToken<List<String>>() {}.type
        // When nothing is stored yet, Gson returns null for a null input, and the fallback empty
        // list makes the check answer true.
        val favoriteDriverPopupJobIdList = (PreferenceDataStoreManager.getValue(
            key = PreferenceDataStoreKey.FAVORITE_DRIVER_POPUP_JOB_ID_LIST,
            type = PreferenceDataStoreType.LOCAL
        ) as String?).run { Gson().fromJson<List<String>>(this, listType) ?: arrayListOf<String>() }
        // For example, with ["A1","B2"] stored, "B2" gives false and "C3" gives true. A null id
        // gives true unless the stored list itself contains null.
        return !favoriteDriverPopupJobIdList.contains(jobId)
    }

    override fun saveShowedAnnounceJobId(jobId: String?){
        val favoriteDriverPopupJobIdKey = PreferenceDataStoreKey.FAVORITE_DRIVER_POPUP_JOB_ID_LIST
        val listType = object : TypeToken<List<String>>() {}.type
        // Gson builds an ArrayList for a List type, so the parsed result can take new entries.
        // With nothing stored, a fresh empty list is used instead.
        val favoriteDriverPopupJobIdList = (PreferenceDataStoreManager.getValue(
            key = favoriteDriverPopupJobIdKey,
            type = PreferenceDataStoreType.LOCAL
        ) as String?).run { Gson().fromJson<MutableList<String>>(this, listType) } ?: arrayListOf()

        // Null, empty and already stored ids are skipped, so the list holds each id at most once.
        // For example, saving "B2" into ["A1","B2"] changes nothing, while saving "C3" gives
        // ["A1","B2","C3"].
        if (!(favoriteDriverPopupJobIdList.contains(jobId) || jobId.isNullOrEmpty())){
            favoriteDriverPopupJobIdList.add(jobId ?: "")
            // The whole updated list is written back under the same key that both methods read.
            PreferenceDataStoreManager.put(favoriteDriverPopupJobIdKey, favoriteDriverPopupJobIdList)
        }

    }

    override fun isEnablePromotionVoice(): Boolean {
        // The cast and the elvis operator bind before the &&. So the remote flag must be true, and
        // a missing stored switch counts as true. When the remote flag is false, the &&
        // short-circuits and the stored switch is never read.
        return RemoteConfigManager.getConfigValueAppPromotionMode() && PreferenceDataStoreManager.getValue(key = PreferenceDataStoreKey.SWITCH_CALL_CAR_PROMPT_SOUND) as Boolean? ?: true
    }
}
