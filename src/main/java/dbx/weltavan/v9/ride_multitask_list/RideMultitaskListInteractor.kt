/*
 * Gathers the network and preference calls that the ride multitask list needs behind one
 * interactor, so callers pass a request plus success and error callbacks and never reach the API
 * helpers directly. Most methods hand their arguments unchanged to one injected helper, which runs
 * the request and reports back through those callbacks; the interactor itself keeps no state. The
 * share-route call differs: it takes an Rx stream from its helper, runs it on the IO scheduler and
 * delivers it to the caller's observer on the Android main thread. The tooltip flag is read
 * directly from the preference store.
 */
package dbx.weltavan.v9.ride_multitask_list

import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_request.GetCertificationRequest
import dbx.weltavan.v9.base.model.api_request.ImmediateReceiptRequest
import dbx.weltavan.v9.base.model.api_request.IsCustGetInRequest
import dbx.weltavan.v9.base.model.api_request.IsJobEvaluateRequest
import dbx.weltavan.v9.base.model.api_request.LastOrderInfoRequest
import dbx.weltavan.v9.base.model.api_request.NCPMTranNoContentRequest
import dbx.weltavan.v9.base.model.api_request.ShareRouteRequest
import dbx.weltavan.v9.base.model.api_result.DispatchCancelResult
import dbx.weltavan.v9.base.model.api_result.GetCertificationResult
import dbx.weltavan.v9.base.model.api_result.ImmediateReceiptResult
import dbx.weltavan.v9.base.model.api_result.IsCustGetInResult
import dbx.weltavan.v9.base.model.api_result.IsJobEvaluateResult
import dbx.weltavan.v9.base.model.api_result.LastOrderInfoResult
import dbx.weltavan.v9.base.model.api_result.NCPMTranNoContentResult
import dbx.weltavan.v9.base.model.api_result.QueryResult
import dbx.weltavan.v9.base.model.api_result.ShareRouteUrlResult
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchCancelApiContract
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchOrderApiContract
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract
import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiContract
import dbx.weltavan.v9.base.network.helper.evaluate.EvaluateApiContract
import dbx.weltavan.v9.base.network.helper.is_cust_get_in.IsCustGetInApiContract
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract
import dbx.weltavan.v9.base.network.helper.service.ServiceApiContract
import dbx.weltavan.v9.base.network.helper.share_route.ShareRouteContractor

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Each injected helper backs exactly one method below, and the class serves both the list contract
 * and the share-route contract, so one instance can be handed to either consumer.
 */
class RideMultitaskListInteractor(
    private val shareRouteApiHelper: ShareRouteContractor.ShareRouteApiHelper,
    private val dispatchQueryApiHelper: DispatchQueryApiContract,
    private val dispatchCancelApiHelper: DispatchCancelApiContract,
    private val evaluateApiHelper: EvaluateApiContract,
    private val dispatchOrderApiHelper: DispatchOrderApiContract,
    private val ncpmApiHelper: NCPMApiContract,
    private val isCustGetInApiHelper: IsCustGetInApiContract,
    private val driverInfoApiContract: DriverInfoApiContract,
    private val serviceApiHelper: ServiceApiContract,
): RideMultitaskListContract.Interactor, ShareRouteContractor.Interactor {

    override fun getIsJobEvaluateApi(
        request: IsJobEvaluateRequest,
        onSuccess: (IsJobEvaluateResult) -> Unit,
        onError: (BaseObserver.RetrofitResultException) -> Unit
    ) {
        // Unlike most methods here, errors reach the caller as a
        // BaseObserver.RetrofitResultException rather than a String, so the caller receives the
        // exception object.
        evaluateApiHelper.getIsJobEvaluate(request, onSuccess, onError)
    }

    override fun getPaymentDetailApi(
        nCPMTranNoContentRequest: NCPMTranNoContentRequest,
        onSuccess: (NCPMTranNoContentResult) -> Unit,
        onError: (String) -> Unit
    ) {
        // The payment detail lookup uses the NCPM helper's tran-no-content post; the callbacks are
        // passed by name and reach the helper unchanged.
        ncpmApiHelper.postTranNoContent(
            nCPMTranNoContentRequest,
            onSuccess = onSuccess,
            onError = onError
        )
    }

    override fun passengerGetInCarApi(
        isCustGetInRequest: IsCustGetInRequest,
        onSuccess: (IsCustGetInResult) -> Unit,
        onError: (String) -> Unit
    ) {
        // Whether the passenger has got in is answered by the helper through onSuccess with an
        // IsCustGetInResult; failures arrive as a message string.
        isCustGetInApiHelper.postIsCustGetInApi(
            isCustGetInRequest,
            onSuccess,
            onError,
        )
    }

    override fun lastOrderInfoApi(
        lastOrderInfoRequest: LastOrderInfoRequest,
        onSuccess: (LastOrderInfoResult) -> Unit,
        onError: (String) -> Unit
    ) {
        // The last order info comes from the dispatch order helper rather than the dispatch query
        // helper.
        dispatchOrderApiHelper.postLastOrderInfoApi(
            lastOrderInfoRequest,
            onSuccess,
            onError,
        )
    }

    override fun getTaskListTooltipSetting(): Boolean {
        // The stored value is cast to a nullable Boolean, so a key that was never written reads as
        // false and the tooltip flag defaults to off.
        return PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.TOOLTIP_SHOW_TASK_LIST) as Boolean? ?: false
    }

    override fun getShareRouteUrlApi(
        request: ShareRouteRequest,
        result: RetrofitNoKeyResultObserver<ShareRouteUrlResult>
    ) {
        // The request is subscribed on the IO scheduler to keep network work off the main thread,
        // and results are observed on the main thread so the observer can update the UI directly.
        shareRouteApiHelper.fetchShareRouteUrl(request).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    override fun postDispatchQuery(
        onSuccess: (QueryResult) -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        // Errors here are reported as a raw Throwable, not a message string.
        dispatchQueryApiHelper.dispatchQuery(onSuccess, onError)
    }

    override fun cancelJob(
        jobId: String,
        cancelReason: String,
        onSuccess: (DispatchCancelResult) -> Unit,
        onFailure: (DispatchCancelResult) -> Unit,
        onError: (String) -> Unit
    ) {
        // Failure is split in two: onFail receives a DispatchCancelResult, so a refused cancel
        // still carries the response, while onError gets only a message.
        dispatchCancelApiHelper.cancelJob(
            jobId,
            cancelReason = cancelReason,
            onSuccess = onSuccess,
            onFail = onFailure,
            onError = onError
        )
    }

    override fun postGetCertificationApi(
        request: GetCertificationRequest,
        onSuccess: (GetCertificationResult) -> Unit,
        onError: (String) -> Unit
    ) {
        // The certification request goes through the driver info helper.
        driverInfoApiContract.postGetCertification(
            request,
            onSuccess,
            onError
        )
    }

    override fun postImmediateReceiptApi(
        request: ImmediateReceiptRequest,
        onSuccess: (ImmediateReceiptResult) -> Unit,
        onError: (String) -> Unit
    ) {
        // The immediate receipt request goes through the service helper, with the same callbacks
        // passed unchanged.
        serviceApiHelper.postImmediateReceiptApi(request, onSuccess, onError)
    }

}
