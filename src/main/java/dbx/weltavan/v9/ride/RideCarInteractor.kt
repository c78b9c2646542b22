/*
 * Connects the ride screen's presenter layer to the network and preference helpers. Repo calls
 * return Rx streams: each one gets a token-refreshing retry, runs on the IO scheduler and delivers
 * to the caller's observer on the Android main thread. Payment, driver-info and evaluation calls
 * go to helpers that report back through success and error lambdas. Company and account queries
 * read and write the signing preference helpers synchronously on the calling thread. The class
 * keeps no state of its own beyond the injected collaborators.
 */
package dbx.weltavan.v9.ride

import android.content.Context

import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.AccountList
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_request.DispatchCancelRequest
import dbx.weltavan.v9.base.model.api_request.IsCustGetInRequest
import dbx.weltavan.v9.base.model.api_request.IsJobEvaluateRequest
import dbx.weltavan.v9.base.model.api_request.JobIdContentRequest
import dbx.weltavan.v9.base.model.api_request.JobTraceRequest
import dbx.weltavan.v9.base.model.api_request.LastOrderInfoRequest
import dbx.weltavan.v9.base.model.api_request.NCPMTranNoContentRequest
import dbx.weltavan.v9.base.model.api_request.ShareRouteRequest
import dbx.weltavan.v9.base.model.api_result.DispatchCancelResult
import dbx.weltavan.v9.base.model.api_result.DriverInfoResult
import dbx.weltavan.v9.base.model.api_result.IsCustGetInResult
import dbx.weltavan.v9.base.model.api_result.JobIdContentResult
import dbx.weltavan.v9.base.model.api_result.JobTraceResult
import dbx.weltavan.v9.base.model.api_result.LastOrderInfoResult
import dbx.weltavan.v9.base.model.api_result.NCPMEditResult
import dbx.weltavan.v9.base.model.api_result.NCPMTranNoContentResult
import dbx.weltavan.v9.base.model.api_result.ShareRouteUrlResult
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.network.evaluate.EvaluateApiContracts
import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiContract
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract
import dbx.weltavan.v9.base.network.helper.share_route.ShareRouteContractor
import dbx.weltavan.v9.payment.base.prefs.SigningAccountPrefsHelper
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper
import dbx.weltavan.v9.payment.creditcard.viewholder.CreditCardItemUiInfo
import dbx.weltavan.v9.payment.qrcode.data.BusinessSigningQRCodeOrder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import javax.inject.Inject

/**
 * Injected with one repo and several helpers. It implements both the ride contract and the
 * share-route contract, so one instance can serve either caller through either interface.
 */
class RideCarInteractor @Inject constructor(
    private val repo: RideCarContract.Repo,
    private val driverInfoApiHelper: DriverInfoApiContract,
    private val ncpmApiHelper: NCPMApiContract,
    private val shareRouteApiHelper: ShareRouteContractor.ShareRouteApiHelper,
    private val signingCompanyPrefsHelper: SigningCompanyPrefsHelper,
    private val signingAccountPrefsHelper: SigningAccountPrefsHelper,
    private val evaluateApiHelper: EvaluateApiContracts
) : RideCarContract.Interactor, ShareRouteContractor.Interactor {

    /**
     * Sends a dispatch cancellation, and the result or error reaches the observer on the main
     * thread.
     */
    override fun cancelCallCarApi(
        dispatchCancelRequest: DispatchCancelRequest,
        result: RetrofitNoKeyResultObserver<DispatchCancelResult>
    ) {
        // The first attempt uses the request as given. If it fails, retryNoKeyWhenError can switch
        // to the stream built by resetRequest. That stream is rebuilt from the request with its
        // token reset for DispatchType.CANCEL. The schedulers are applied after the retry, so the
        // retried call also runs on IO.
        repo.cancelCallCar(dispatchCancelRequest)
                .retryNoKeyWhenError(
                        resetRequest = {
                            // Retry with a refreshed request token
                            repo.cancelCallCar(dispatchCancelRequest.resetRequestToken(DispatchType.CANCEL))
                        }
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result)
    }

    /**
     * Fetches the share-route URL through the share-route helper. Unlike the repo calls, it is
     * subscribed directly with no resetRequest step, so a failure goes straight to the observer.
     */
    override fun getShareRouteUrlApi(request: ShareRouteRequest, result: RetrofitNoKeyResultObserver<ShareRouteUrlResult>) {
        shareRouteApiHelper.fetchShareRouteUrl(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result)
    }

    /**
     * Forwards all three callbacks to the helper unchanged. The helper decides which callbacks
     * fire and on which thread, since no scheduler is applied here.
     */
    override fun getMobilePaymentApi(
        creditCardUIInfoList: (ArrayList<CreditCardItemUiInfo>) -> Unit,
        mobilePaymentsCallBack: (List<NCPMObj>) -> Unit,
        onError: (msg: String) -> Unit
    ) {
        ncpmApiHelper.fetchCreditCardInfo(creditCardUIInfoList, mobilePaymentsCallBack, onError)
    }

    /**
     * Passes the chosen NCPMObj to the helper's default-card edit call. Success delivers the
     * NCPMEditResult and failure delivers a message string.
     */
    override fun getEditNCPMApi(
        ncpmObj: NCPMObj,
        onSuccess: (NCPMEditResult) -> Unit,
        onError: (msg: String) -> Unit
    ) {
        ncpmApiHelper.postNCPMEditDefaultCard(ncpmObj, onSuccess, onError)
    }

    /**
     * Must run before the account-list and default-company reads below if they are to reflect
     * stored data, because those reads come from the same prefs helper.
     */
    override fun initSigningCompanyData() {
        signingCompanyPrefsHelper.initData()
    }

    /**
     * Reads synchronously from the signing-company prefs on the caller's thread.
     */
    override fun getAccountList(): ArrayList<AccountList> = signingCompanyPrefsHelper.getAccountList()

    /**
     * Answers from the static BusinessSigningQRCodeOrder check, not from the injected helpers.
     */
    override fun isTaiwanSigning(): Boolean {
        return BusinessSigningQRCodeOrder.isTaiwanSigning()
    }

    /**
     * Nullable: returns null when the prefs helper has no default company.
     */
    override fun getDefaultCompanyId(): String? = signingCompanyPrefsHelper.getDefaultCompanyId()

    /**
     * The answer comes only from the signing-account prefs helper.
     */
    override fun isLaunchBusinessLoginPage(context: Context): Boolean {
        return signingAccountPrefsHelper.isLaunchBusinessLoginPage()
    }

    override fun isFactor3or4Account(appContext: Context): Boolean {
        return signingAccountPrefsHelper.isFactor3or4Account()
    }

    /**
     * This writes through updateDefaultCompanyId, while saveDefaultCompanyId below writes through
     * setDefaultCompanyId. Callers choose between the two helper paths.
     */
    override fun updateDefaultCompanyId(defaultCompanyId: String) {
        signingCompanyPrefsHelper.updateDefaultCompanyId(defaultCompanyId)
    }

    override fun saveDefaultCompanyId(companyId: String) {
        signingCompanyPrefsHelper.setDefaultCompanyId(companyId)
    }

    /**
     * Polls the driver's trace for a job. A failed call is rebuilt with a token reset under
     * DispatchType.QUERY, which is the same type used by getTripDetailApi.
     */
    override fun getDriverPositionApi(jobTraceRequest: JobTraceRequest, result: RetrofitNoKeyResultObserver<JobTraceResult>) {
        repo.getDriverPosition(jobTraceRequest)
                .retryNoKeyWhenError(
                        resetRequest = {
                            repo.getDriverPosition(jobTraceRequest.resetRequestToken(DispatchType.QUERY))
                        }
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result)
    }

    /**
     * Looks up the driver by car number. Errors arrive as a Throwable, not a message string,
     * unlike the payment and evaluation helpers.
     */
    override fun getDriverInfo(
            carNo: String,
            onSuccess: (DriverInfoResult) -> Unit,
            onError: (Throwable) -> Unit
    ) {
        driverInfoApiHelper.postDriverInfo(carNo, onSuccess, onError)
    }

    /**
     * Loads trip content by job id. A retry rebuilds the request with its token reset under
     * DispatchType.QUERY.
     */
    override fun getTripDetailApi(jobIdContentRequest: JobIdContentRequest, result: RetrofitNoKeyResultObserver<JobIdContentResult>) {
        repo.getTripDetail(jobIdContentRequest)
                .retryNoKeyWhenError(
                        resetRequest = {
                            repo.getTripDetail(jobIdContentRequest.resetRequestToken(DispatchType.QUERY))
                        }
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result)
    }

    /**
     * Loads a payment record by transaction number. This is the one repo call whose retry resets
     * the token under DispatchType.APPAPI.
     */
    override fun getPaymentDetailApi(nCPMTranNoContentRequest: NCPMTranNoContentRequest, result: RetrofitNoKeyResultObserver<NCPMTranNoContentResult>) {
        repo.getPaymentDetail(nCPMTranNoContentRequest)
                .retryNoKeyWhenError(
                        resetRequest = {
                            repo.getPaymentDetail(nCPMTranNoContentRequest.resetRequestToken(DispatchType.APPAPI))
                        }
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result)
    }

    /**
     * Reports the passenger boarding. A retry resets the token under DispatchType.GET_IN, then
     * follows the same IO-to-main-thread path as the other repo calls.
     */
    override fun passengerGetInCarApi(request: IsCustGetInRequest, result: RetrofitNoKeyResultObserver<IsCustGetInResult>) {
        repo.passengerGetInCar(request)
                .retryNoKeyWhenError(
                        resetRequest = {
                            repo.passengerGetInCar(request.resetRequestToken(DispatchType.GET_IN))
                        }
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result)
    }

    /**
     * Fetches the last order's info. A retry resets the token under DispatchType.ORDER.
     */
    override fun lastOrderInfoApi(lastOrderInfoRequest: LastOrderInfoRequest, result: RetrofitNoKeyResultObserver<LastOrderInfoResult>) {
        repo.lastOrderInfo(lastOrderInfoRequest)
                .retryNoKeyWhenError(
                        resetRequest = {
                            repo.lastOrderInfo(lastOrderInfoRequest.resetRequestToken(DispatchType.ORDER))
                        }
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result)
    }

    /**
     * Asks whether the job has been evaluated and narrows the helper's result to a plain Boolean
     * for the caller. onError is passed through unchanged.
     */
    override fun postIsJobEvaluateApi(
            isJobEvaluateRequest: IsJobEvaluateRequest,
            onSuccess: (isExist: Boolean) -> Unit,
            onError: (msg: String) -> Unit
    ) {
        evaluateApiHelper.postIsJobEvaluateApi(
                isJobEvaluateRequest,
                {
                    // A null isEvaluate counts as not evaluated. For example, a response with
                    // isEvaluate = null calls onSuccess(false), and only an explicit true yields
                    // onSuccess(true).
                    onSuccess(it.isEvaluate ?: false)
                },
                onError
        )
    }

}
