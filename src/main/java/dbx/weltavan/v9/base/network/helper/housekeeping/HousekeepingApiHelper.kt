/*
 * Runs the housekeeping network calls as RxJava subscriptions and reports each result through
 * plain success and error callbacks. Each public method wraps its callbacks in an observer made
 * for that endpoint, passes this helper to the observer, and hands both to a private method. That
 * private method builds the call from HousekeepingApi and attaches retryNoKeyWhenError with a
 * second call whose request token is reset for DispatchType.APPAPI. It runs the request on the IO
 * scheduler and delivers results on the Android main thread. Every call on a helper shares one
 * CompositeDisposable, and dispose() disposes it.
 */
package dbx.weltavan.v9.base.network.helper.housekeeping

import android.content.Context

import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.GetCouponNotesRequest
import dbx.weltavan.v9.base.model.api_request.GetHCServiceAllDatesByConditionRequest
import dbx.weltavan.v9.base.model.api_request.GetHCSolutionPriceRequest
import dbx.weltavan.v9.base.model.api_request.GetHKServiceDateTimeRequest
import dbx.weltavan.v9.base.model.api_request.GetOrderDetailsRequest
import dbx.weltavan.v9.base.model.api_request.HConeIdTxRequest
import dbx.weltavan.v9.base.model.api_request.ImportCouponCodeRequest
import dbx.weltavan.v9.base.model.api_request.ValidateCouponStatusRequest
import dbx.weltavan.v9.base.model.api_result.GetAppMinVersionResult
import dbx.weltavan.v9.base.model.api_result.GetAppointmentNotesResult
import dbx.weltavan.v9.base.model.api_result.GetBillingInfoResult
import dbx.weltavan.v9.base.model.api_result.GetCouponListsResult
import dbx.weltavan.v9.base.model.api_result.GetCouponNotesResult
import dbx.weltavan.v9.base.model.api_result.GetCustomerTop5ServiceHKResult
import dbx.weltavan.v9.base.model.api_result.GetDonationOrgListResult
import dbx.weltavan.v9.base.model.api_result.GetHCServiceAllDatesByConditionResult
import dbx.weltavan.v9.base.model.api_result.GetHCServiceSomedayAllTimesByConditionResult
import dbx.weltavan.v9.base.model.api_result.GetHCSolutionPriceResult
import dbx.weltavan.v9.base.model.api_result.GetHCSolutionsResult
import dbx.weltavan.v9.base.model.api_result.GetHKServiceDateTimeResult
import dbx.weltavan.v9.base.model.api_result.GetLifeHomePageImagesResult
import dbx.weltavan.v9.base.model.api_result.GetOrderAdvOptionsResult
import dbx.weltavan.v9.base.model.api_result.GetOrderDetailsResult
import dbx.weltavan.v9.base.model.api_result.GetOrderListsResult
import dbx.weltavan.v9.base.model.api_result.GetSystemCityDistrictResult
import dbx.weltavan.v9.base.model.api_result.HConeIdTxResult
import dbx.weltavan.v9.base.model.api_result.ImportCouponCodeResult
import dbx.weltavan.v9.base.model.api_result.ValidateCouponStatusResult
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.model.enums.State
import dbx.weltavan.v9.base.network.api.HousekeepingApi

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Implements HousekeepingApiContract on top of one HousekeepingApi instance. appContext and
 * compositeDisposable are internal, so observers in the same module that receive this helper as a
 * constructor argument can reach them.
 */
class HousekeepingApiHelper(
    private val housekeepingApi: HousekeepingApi,
    internal val appContext: Context
) : HousekeepingApiContract {
    /**
     * One container is shared by the whole helper. It is a var, so it can be replaced after
     * dispose(). RxJava disposes anything added to an already disposed CompositeDisposable at
     * once.
     */
    internal var compositeDisposable = CompositeDisposable()

    /**
     * Disposes everything the container holds at this moment. The helper has no other teardown, so
     * this is the one place its shared subscriptions end.
     */
    override fun dispose() {
        compositeDisposable.dispose()
    }

    override fun getSystemCityDistrict(
        onSuccess: (GetSystemCityDistrictResult) -> Unit,
        onError: (String) -> Unit
    ) {
        // The caller passes no request here, because fetchSystemCityDistrict builds its own
        // BaseRequest.
        fetchSystemCityDistrict(GetSystemCityDistrictObserver(onSuccess, this, onError))
    }

    private fun fetchSystemCityDistrict(result: RetrofitNoKeyResultObserver<GetSystemCityDistrictResult>) {
        // The first attempt sends a new BaseRequest. The lambda builds a second BaseRequest with
        // its token reset for DispatchType.APPAPI, and retryNoKeyWhenError decides whether that
        // second call is used. subscribeOn(Schedulers.io()) keeps the network work off the main
        // thread. observeOn(AndroidSchedulers.mainThread()) makes the observer, and so onSuccess
        // and onError, run on the main thread.
        housekeepingApi.getSystemCityDistrict(BaseRequest()).retryNoKeyWhenError {
            housekeepingApi.getSystemCityDistrict(BaseRequest().resetRequestToken(DispatchType.APPAPI))
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * Takes a GetHCServiceAllDatesByConditionRequest, the same request type that
     * getHCServiceAllDatesByCondition takes. Only the endpoint called and the result type differ.
     */
    override fun getHCServiceSomedayAllTimesByCondition(
        getHCServiceAllDatesByConditionRequest: GetHCServiceAllDatesByConditionRequest,
        onSuccess: (GetHCServiceSomedayAllTimesByConditionResult) -> Unit,
        onError: (String) -> Unit
    ) {
        fetchHCServiceSomedayAllTimesByCondition(
            getHCServiceAllDatesByConditionRequest,
            GetHCServiceSomedayAllTimesByConditionObserver(onSuccess, this, onError)
        )
    }

    private fun fetchHCServiceSomedayAllTimesByCondition(
        request: GetHCServiceAllDatesByConditionRequest,
        result: RetrofitNoKeyResultObserver<GetHCServiceSomedayAllTimesByConditionResult>
    ) {
        housekeepingApi.getHCServiceSomedayAllTimesByCondition(request).retryNoKeyWhenError {
            // The retry calls resetRequestToken on the caller's own request object, not on a new
            // one. The cast narrows the result back to GetHCServiceAllDatesByConditionRequest,
            // which the API method expects. Endpoints that take a plain BaseRequest need no cast.
            housekeepingApi.getHCServiceSomedayAllTimesByCondition(request.resetRequestToken(DispatchType.APPAPI) as GetHCServiceAllDatesByConditionRequest)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * Takes no request argument, in the same way as getSystemCityDistrict.
     */
    override fun getHCSolutions(
        onSuccess: (GetHCSolutionsResult) -> Unit,
        onError: (String) -> Unit
    ) {
        fetchHCSolutions(GetHCSolutionsObserver(onSuccess, this, onError))
    }

    private fun fetchHCSolutions(result: RetrofitNoKeyResultObserver<GetHCSolutionsResult>) {
        // Nothing from the caller goes into this request, so the two attempts differ only in the
        // token reset.
        housekeepingApi.getHCSolutions(BaseRequest()).retryNoKeyWhenError {
            housekeepingApi.getHCSolutions(BaseRequest().resetRequestToken(DispatchType.APPAPI))
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    override fun getOrderAdvOptions(
        onSuccess: (GetOrderAdvOptionsResult) -> Unit,
        onError: (String) -> Unit
    ) {
        // Like the other endpoints, each call builds a new observer, so overlapping calls never
        // share callback state.
        fetchOrderAdvOptions(GetOrderAdvOptionsObserver(onSuccess, this, onError))
    }

    private fun fetchOrderAdvOptions(result: RetrofitNoKeyResultObserver<GetOrderAdvOptionsResult>) {
        housekeepingApi.getOrderAdvOptions(BaseRequest()).retryNoKeyWhenError {
            housekeepingApi.getOrderAdvOptions(BaseRequest().resetRequestToken(DispatchType.APPAPI))
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    override fun getAppointmentNotes(
        onSuccess: (GetAppointmentNotesResult) -> Unit,
        onError: (String) -> Unit
    ) {
        fetchAppointmentNotes(GetAppointmentNotesObserver(onSuccess, this, onError))
    }

    private fun fetchAppointmentNotes(observer: RetrofitNoKeyResultObserver<GetAppointmentNotesResult>) {
        // The parameter is named observer rather than result, but the flow is the same as in the
        // other fetch methods.
        housekeepingApi.getAppointmentNotes(BaseRequest()).retryNoKeyWhenError {
            housekeepingApi.getAppointmentNotes(BaseRequest().resetRequestToken(DispatchType.APPAPI))
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    override fun getBillingInfo(
        onSuccess: (GetBillingInfoResult) -> Unit,
        onError: (String) -> Unit
    ) {
        fetchBillingInfo(GetBillingInfoObserver(onSuccess, this, onError))
    }

    private fun fetchBillingInfo(result: RetrofitNoKeyResultObserver<GetBillingInfoResult>) {
        // A new BaseRequest is built both for the first attempt and inside the retry lambda, so
        // the retry never sees state left by the first attempt.
        housekeepingApi.getBillingInfo(BaseRequest()).retryNoKeyWhenError {
            housekeepingApi.getBillingInfo(BaseRequest().resetRequestToken(DispatchType.APPAPI))
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    override fun getHCServiceAllDatesByCondition(
        getHCServiceAllDatesByConditionRequest: GetHCServiceAllDatesByConditionRequest,
        onSuccess: (GetHCServiceAllDatesByConditionResult) -> Unit,
        onError: (String) -> Unit
    ) {
        // The request is passed on unchanged, and the same object is later reset for the retry.
        fetchHCServiceAllDatesByCondition(
            getHCServiceAllDatesByConditionRequest,
            GetHCServiceAllDatesByConditionObserver(onSuccess, this, onError)
        )
    }

    private fun fetchHCServiceAllDatesByCondition(
        request: GetHCServiceAllDatesByConditionRequest,
        observer: RetrofitNoKeyResultObserver<GetHCServiceAllDatesByConditionResult>
    ) {
        housekeepingApi.getHCServiceAllDatesByCondition(request).retryNoKeyWhenError {
            // The retry works from the same request object as the first attempt and casts it back
            // to its concrete type, as the someday-times call does.
            housekeepingApi.getHCServiceAllDatesByCondition(request.resetRequestToken(DispatchType.APPAPI) as GetHCServiceAllDatesByConditionRequest)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    override fun getAppMinVersion(
        onSuccess: (GetAppMinVersionResult) -> Unit,
        onError: (String) -> Unit
    ) {
        fetchAppMinVersion(GetAppMinVersionObserver(onSuccess, this, onError))
    }

    private fun fetchAppMinVersion(result: RetrofitNoKeyResultObserver<GetAppMinVersionResult>) {
        // Builds its request internally, like the other calls that take no arguments. The result
        // type GetAppMinVersionResult is left to the observer to interpret.
        housekeepingApi.getAppMinVersion(BaseRequest()).retryNoKeyWhenError {
            housekeepingApi.getAppMinVersion(BaseRequest().resetRequestToken(DispatchType.APPAPI))
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    override fun getDonationOrgList(
        onSuccess: (GetDonationOrgListResult) -> Unit,
        onError: (String) -> Unit
    ) {
        // The private method's name repeats "Get", unlike fetchAppMinVersion and most other fetch
        // methods, but it behaves the same way.
        fetchGetDonationOrgList(GetDonationOrgListObserver(onSuccess, this, onError))
    }

    private fun fetchGetDonationOrgList(result: RetrofitNoKeyResultObserver<GetDonationOrgListResult>) {
        housekeepingApi.getDonationOrgList(BaseRequest()).retryNoKeyWhenError {
            housekeepingApi.getDonationOrgList(BaseRequest().resetRequestToken(DispatchType.APPAPI))
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * Public entry that takes callbacks. It forwards to the private overload below with the same
     * name.
     */
    override fun getOrderDetails(
        request: GetOrderDetailsRequest,
        onSuccess: (GetOrderDetailsResult) -> Unit,
        onError: (String) -> Unit
    ) {
        getOrderDetails(
            request,
            GetOrderDetailsObserver(onSuccess, this, onError)
        )
    }

    /**
     * This private overload shares its name with the public override. Kotlin picks it because the
     * second argument is a RetrofitNoKeyResultObserver, not a success lambda.
     */
    private fun getOrderDetails(
        request: GetOrderDetailsRequest,
        result: RetrofitNoKeyResultObserver<GetOrderDetailsResult>
    ) {
        housekeepingApi.getOrderDetails(request).retryNoKeyWhenError {
            // The cast restores GetOrderDetailsRequest from resetRequestToken's result so that it
            // matches HousekeepingApi.getOrderDetails.
            housekeepingApi.getOrderDetails(request.resetRequestToken(DispatchType.APPAPI) as GetOrderDetailsRequest)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * Here the caller supplies the BaseRequest, so any fields the caller sets on it are sent as
     * given, rather than an empty new request.
     */
    override fun getOrderLists(
        request: BaseRequest,
        onSuccess: (GetOrderListsResult) -> Unit,
        onError: (String) -> Unit
    ) {
        getOrderLists(
            request,
            GetOrderListsObserver(onSuccess, this, onError)
        )
    }

    private fun getOrderLists(
        request: BaseRequest,
        result: RetrofitNoKeyResultObserver<GetOrderListsResult>
    ) {
        housekeepingApi.getOrderLists(request).retryNoKeyWhenError {
            // No cast is needed, because both the request and the API parameter are typed
            // BaseRequest.
            housekeepingApi.getOrderLists(request.resetRequestToken(DispatchType.APPAPI))
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    override fun getCouponLists(
        request: BaseRequest,
        onSuccess: (GetCouponListsResult) -> Unit,
        onError: (String) -> Unit
    ) {
        // Resolves to the private getCouponLists overload through the observer-typed second
        // argument, the same pattern as getOrderLists.
        getCouponLists(
            request,
            GetCouponListsObserver(onSuccess, this, onError)
        )
    }

    private fun getCouponLists(
        request: BaseRequest,
        result: RetrofitNoKeyResultObserver<GetCouponListsResult>
    ) {
        housekeepingApi.getCouponLists(request).retryNoKeyWhenError {
            // The same caller request is reused for the retry after its token is reset.
            housekeepingApi.getCouponLists(request.resetRequestToken(DispatchType.APPAPI))
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    override fun getCouponNotes(
        request: GetCouponNotesRequest,
        onSuccess: (GetCouponNotesResult) -> Unit,
        onError: (String) -> Unit
    ) {
        getCouponNotes(
            request,
            GetCouponNotesObserver(onSuccess, this, onError)
        )
    }

    private fun getCouponNotes(
        request: GetCouponNotesRequest,
        result: RetrofitNoKeyResultObserver<GetCouponNotesResult>
    ) {
        housekeepingApi.getCouponNotes(request).retryNoKeyWhenError {
            // The cast narrows the reset request back to GetCouponNotesRequest for the API call.
            housekeepingApi.getCouponNotes(request.resetRequestToken(DispatchType.APPAPI) as GetCouponNotesRequest)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * This is the only method here whose error callback also carries an Int state. Every other
     * onError receives just the message string.
     */
    override fun importCouponCode(
        request: ImportCouponCodeRequest,
        onSuccess: (ImportCouponCodeResult) -> Unit,
        onError: (Int, String) -> Unit
    ) {
        // The adapter lambda passes a non-null state through unchanged. For example, a state of 3
        // reaches onError as 3, and only a missing state is replaced.
        importCouponCode(
            request,
            // A failure without a state reaches the caller as a general failure.
            ImportCouponCodeObserver(onSuccess, this) { state, message -> onError(state ?: State.FAIL.value, message) }
        )
    }

    private fun importCouponCode(
        request: ImportCouponCodeRequest,
        result: RetrofitNoKeyResultObserver<ImportCouponCodeResult>
    ) {
        housekeepingApi.importCouponCode(request).retryNoKeyWhenError {
            // The retry keeps the caller's ImportCouponCodeRequest, with its token reset, so the
            // same payload is sent again.
            housekeepingApi.importCouponCode(request.resetRequestToken(DispatchType.APPAPI) as ImportCouponCodeRequest)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    override fun hConeIdTx(
        request: HConeIdTxRequest,
        onSuccess: (HConeIdTxResult) -> Unit,
        onError: (String) -> Unit
    ) {
        // Wraps the callbacks in HConeIdTxObserver, and the caller's request goes to the private
        // fetch method unchanged.
        fetchHConeIdTx(request, HConeIdTxObserver(onSuccess, this, onError))
    }

    private fun fetchHConeIdTx(
        request: HConeIdTxRequest,
        result: RetrofitNoKeyResultObserver<HConeIdTxResult>
    ) {
        housekeepingApi.hConeIdTx(request).retryNoKeyWhenError {
            // The cast returns the reset request to HConeIdTxRequest, the type that
            // housekeepingApi.hConeIdTx takes.
            housekeepingApi.hConeIdTx(request.resetRequestToken(DispatchType.APPAPI) as HConeIdTxRequest)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    override fun validateCouponStatus(
        request: ValidateCouponStatusRequest,
        onSuccess: (ValidateCouponStatusResult) -> Unit,
        onError: (String) -> Unit
    ) {
        // Follows the same pattern: a new ValidateCouponStatusObserver is made for each call and
        // given this helper.
        fetchValidateCouponStatus(
            request,
            ValidateCouponStatusObserver(onSuccess, this, onError)
        )
    }

    private fun fetchValidateCouponStatus(
        request: ValidateCouponStatusRequest,
        result: RetrofitNoKeyResultObserver<ValidateCouponStatusResult>
    ) {
        housekeepingApi.validateCouponStatus(request).retryNoKeyWhenError {
            // Both attempts use the same request object, and the second one carries the reset
            // token.
            housekeepingApi.validateCouponStatus(request.resetRequestToken(DispatchType.APPAPI) as ValidateCouponStatusRequest)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    override fun getCustomerTop5ServiceHK(
        request: BaseRequest,
        onSuccess: (GetCustomerTop5ServiceHKResult) -> Unit,
        onError: (String) -> Unit
    ) {
        // The request comes from the caller as a plain BaseRequest and is forwarded without
        // changes.
        fetchGetCustomerTop5ServiceHK(
                request,
            GetCustomerTop5ServiceHKObserver(onSuccess, this, onError)
        )
    }

    private fun fetchGetCustomerTop5ServiceHK(
        request: BaseRequest,
        result: RetrofitNoKeyResultObserver<GetCustomerTop5ServiceHKResult>
    ) {
        // The whole scheduler chain is written on one line, but it behaves the same as in the
        // other fetch methods: work on IO, results on the main thread.
        housekeepingApi.getCustomerTop5ServiceHK(request).retryNoKeyWhenError {
            housekeepingApi.getCustomerTop5ServiceHK(request.resetRequestToken(
                DispatchType.APPAPI))
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result)
    }

    override fun getLifeHomePageImages(
        request: BaseRequest,
        onSuccess: (GetLifeHomePageImagesResult) -> Unit,
        onError: (String) -> Unit
    ) {
        // Like getCustomerTop5ServiceHK, this takes a caller-built BaseRequest instead of building
        // one internally.
        fetchGetLifeHomePageImages(
            request,
            GetLifeHomePageImagesObserver(onSuccess, this, onError)
        )
    }

    private fun fetchGetLifeHomePageImages(
        request: BaseRequest,
        result: RetrofitNoKeyResultObserver<GetLifeHomePageImagesResult>
    ) {
        housekeepingApi.getLifeHomePageImages(request).retryNoKeyWhenError {
            // No cast is needed, because resetRequestToken's result is already the BaseRequest
            // that the API method takes.
            housekeepingApi.getLifeHomePageImages(request.resetRequestToken(
                DispatchType.APPAPI))
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result)
    }

    override fun getHCSolutionPrice(
        request: GetHCSolutionPriceRequest,
        onSuccess: (GetHCSolutionPriceResult) -> Unit,
        onError: (String) -> Unit
    ) {
        // Forwards the typed request and a new GetHCSolutionPriceObserver to the private fetch
        // method.
        fetchGetHCSolutionPrice(
            request,
            GetHCSolutionPriceObserver(onSuccess, this, onError)
        )
    }

    private fun fetchGetHCSolutionPrice(
        request: GetHCSolutionPriceRequest,
        result: RetrofitNoKeyResultObserver<GetHCSolutionPriceResult>
    ) {
        housekeepingApi.getHCSolutionPrice(request).retryNoKeyWhenError {
            // The cast narrows the reset request to GetHCSolutionPriceRequest.
            housekeepingApi.getHCSolutionPrice(request.resetRequestToken(
                DispatchType.APPAPI) as GetHCSolutionPriceRequest)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result)
    }

    override fun getHKServiceDateTime(
        request: GetHKServiceDateTimeRequest,
        onSuccess: (GetHKServiceDateTimeResult) -> Unit,
        onError: (String) -> Unit
    ) {
        // The last endpoint uses the same wrap-and-forward pattern as all the others.
        fetchGetHKServiceDateTime(
            request,
            GetHKServiceDateTimeObserver(onSuccess, this, onError)
        )
    }

    private fun fetchGetHKServiceDateTime(
        request: GetHKServiceDateTimeRequest,
        result: RetrofitNoKeyResultObserver<GetHKServiceDateTimeResult>
    ) {
        housekeepingApi.getHKServiceDateTime(request).retryNoKeyWhenError {
            // The cast narrows the reset request back to GetHKServiceDateTimeRequest. Results
            // arrive on the main thread through the observer, as with every call here.
            housekeepingApi.getHKServiceDateTime(request.resetRequestToken(
                DispatchType.APPAPI) as GetHKServiceDateTimeRequest)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result)
    }
}
