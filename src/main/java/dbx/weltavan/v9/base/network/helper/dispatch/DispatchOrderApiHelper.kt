/*
 * Places car orders and makes reverse-geocoding, service-type and last-order lookups through
 * DispatchOrderApi as RxJava chains that work in the background and deliver results on the Android
 * main thread. Each chain hands retryNoKeyWhenError a rebuilt call whose request token is reset
 * for DispatchType.ORDER. An order goes from callCarOrderWithFront to prepareCarFront, which fills
 * the customer fields from CommonBean. It then goes to callCarOrderRequest, which wraps it with
 * credentials and the stored auto-dispatch setting, and finally to dispatchComp. Order and
 * geocoding subscriptions are added to one shared CompositeDisposable, which dispose() disposes.
 */
package dbx.weltavan.v9.base.network.helper.dispatch

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dbx.weltavan.R
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.AutoDispatchObj
import dbx.weltavan.v9.base.model.api_object.CallerInfoObj
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_request.DispatchOrderRequest
import dbx.weltavan.v9.base.model.api_request.FetchServiceTypeRequest
import dbx.weltavan.v9.base.model.api_request.GISGeocodingReverseRequest
import dbx.weltavan.v9.base.model.api_request.LastOrderInfoRequest
import dbx.weltavan.v9.base.model.api_result.DispatchOrderResult
import dbx.weltavan.v9.base.model.api_result.FetchServiceTypeResult
import dbx.weltavan.v9.base.model.api_result.GISGeocodingReverseResult
import dbx.weltavan.v9.base.model.api_result.LastOrderInfoResult
import dbx.weltavan.v9.base.model.base.ResultObj
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.model.enums.JobSvcType
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.network.api.DispatchOrderApi
import dbx.weltavan.v9.base.util.CustInfoUtil
import dbx.weltavan.v9.base.util.DateUtil
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import dbx.weltavan.v9.callcar.model.NameTableConstant
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Two DispatchOrderApi instances are injected: api serves only dispatchComp, and dispatchOrderApi
 * serves geocoding, service-type and last-order calls.
 */
class DispatchOrderApiHelper(
    private val context: Context,
    private val commonBean: CommonBean,
    private val api: DispatchOrderApi,
    private val dispatchOrderApi: DispatchOrderApi
) : DispatchOrderApiContract {

    /**
     * Shared by callCarOrder and the geocoding observer; it is a var because callCarOrder stores
     * whatever addDisposable returns.
     */
    private var compositeDisposable = CompositeDisposable()
    /**
     * Synchronized, so only one caller at a time can build and subscribe the order chain; the
     * request runs on the io scheduler and the observer is called on the main thread.
     */
    @Synchronized
    override fun dispatchComp(
        body: DispatchOrderRequest,
        result: RetrofitNoKeyResultObserver<DispatchOrderResult>
    ) = api.dispatchComp(body)
        .retryNoKeyWhenError {
            // The fallback call sends the same body again, with its request token reset for an
            // order dispatch.
            api.dispatchComp(body.resetRequestToken(DispatchType.ORDER))
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(result)

    /**
     * Buckets for the server's numeric result state; getStatus decides which bucket applies.
     */
    enum class CheckStatus {
        Success, TokenError, OtherError, CreditError, DataError
    }

    /**
     * Returns the message shown for a failed order: the localized credit_error text for credit
     * states, otherwise the server's own msg, which may be null or empty. A null result gives
     * null.
     */
    private fun handleOrderErrorResult(
        result: ResultObj?
    ): String? = result?.let {
        if (getStatus(it.state) == CheckStatus.CreditError)
            context.getString(R.string.credit_error)
        else it.msg
    }

    /**
     * Maps a state code to a bucket, for example 0 gives Success, 32 gives CreditError and 7 gives
     * OtherError; a null state gives null, which matches no bucket.
     */
    private fun getStatus(state: Int?): CheckStatus? = state?.let {
        when (it) {
            0 -> CheckStatus.Success
            -2, -3 -> CheckStatus.TokenError
            -5, -6 -> CheckStatus.DataError
            31, 32, 39 -> CheckStatus.CreditError
            else -> CheckStatus.OtherError
        }
    }

    /**
     * Bridges dispatchComp's observer callbacks to plain lambdas, passing the server state along
     * with each error message.
     */
    override fun callCarOrder(
        orderRes: OrderCompObj,
        onSuccess: (DispatchOrderResult) -> Unit,
        onError: (String, Int?) -> Unit
    ) {
        dispatchComp(
            callCarOrderRequest(orderRes),
            object : RetrofitNoKeyResultObserver<DispatchOrderResult>() {
                override fun onSuccess(result: DispatchOrderResult) =
                    onSuccess(result)

                override fun onFailure(
                    e: BaseObserver.RetrofitResultException,
                    result: DispatchOrderResult?
                ) {
                    // The base failure handling runs first, before the message is chosen. The let
                    // has no safe call, so its block runs even when the state is null.
                    super.onFailure(e, result)
                    (result?.result?.state).let { responseState ->
                        val errorMsg = handleOrderErrorResult(result?.result)
                        // An empty or null server message falls back to a generic UI message built
                        // from the exception, for example a state-5 reply with a blank msg.
                        if (errorMsg.isNullOrEmpty()) {
                            onError(
                                NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(
                                    context, e
                                ), responseState
                            )
                        } else {
                            onError(errorMsg, responseState)
                        }
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Tracks the subscription so that dispose() can cancel an order still in
                    // flight.
                    compositeDisposable = compositeDisposable.addDisposable(d)
                }
            }
        )
    }

    override fun callCarOrderWithFront(
        confirmBtnAction: String?,
        orderRes: OrderCompObj,
        isBookingCar: Boolean,
        onSuccess: (DispatchOrderResult) -> Unit,
        onError: (String, Int?) -> Unit
    ) {
        // prepareCarFront edits orderRes in place; if it returns null, the caller gets the default
        // error message and a null state.
        prepareCarFront(confirmBtnAction, orderRes, isBookingCar)?.let {
            callCarOrder(it, onSuccess, onError)
        } ?: run {
            onError(NetworkErrorMsgUtil.getDefaultErrorMsg(context), null)
        }
    }

    override fun callCarOrderWithFrontAndCheckToken(
        confirmBtnAction: String?,
        orderCompObj: OrderCompObj,
        isBookingCar: Boolean,
        onSuccess: (DispatchOrderResult) -> Unit,
        onError: (String, Int?) -> Unit
    ) {
        // Passes every argument unchanged to callCarOrderWithFront.
        callCarOrderWithFront(confirmBtnAction, orderCompObj, isBookingCar, onSuccess, onError)
    }

    /**
     * True only when specOrder holds the key ResponseNoCar mapped to Boolean true; a null order, a
     * null map, a missing key or any other value gives false.
     */
    override fun isLowFee(
        orderRes: OrderCompObj?
    ): Boolean = orderRes?.specOrder?.get("ResponseNoCar") == true

    override fun postGisGeocodingReverseApi(
        request: GISGeocodingReverseRequest,
        onSuccess: (GISGeocodingReverseResult) -> Unit,
        onError: (BaseObserver.RetrofitResultException) -> Unit
    ) {
        // Resolves to the private two-argument overload below, wrapping the lambdas in an
        // observer.
        postGisGeocodingReverseApi(
            request, object : RetrofitNoKeyResultObserver<GISGeocodingReverseResult>() {
                override fun onSuccess(result: GISGeocodingReverseResult) =
                    onSuccess(result)

                override fun onFailure(
                    e: BaseObserver.RetrofitResultException,
                    result: GISGeocodingReverseResult?
                ) {
                    super.onFailure(e, result)
                    // The caller gets the raw exception, not a formatted message as the order path
                    // gives.
                    onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    compositeDisposable.addDisposable(d)
                }
            }
        )
    }

    /**
     * Runs on Schedulers.single(), so it shares one background thread with the service-type and
     * last-order calls, which then run one after another.
     */
    private fun postGisGeocodingReverseApi(
        gisGeocodingReverseRequest: GISGeocodingReverseRequest,
        result: RetrofitNoKeyResultObserver<GISGeocodingReverseResult>
    ) = dispatchOrderApi.postGisGeocodingReverse(gisGeocodingReverseRequest)
        .retryNoKeyWhenError {
            dispatchOrderApi.postGisGeocodingReverse(
                gisGeocodingReverseRequest.resetRequestToken(DispatchType.ORDER)
            )
        }
        .subscribeOn(Schedulers.single())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(result)

    /**
     * Only success is forwarded; failures go only to the base observer's own handling, and the
     * subscription is not added to compositeDisposable.
     */
    override fun fetchServiceTypeApi(
        request: FetchServiceTypeRequest,
        onSuccess: (FetchServiceTypeResult) -> Unit
    ) = fetchServiceTypeApi(
        request, object : RetrofitNoKeyResultObserver<FetchServiceTypeResult>() {
            override fun onSuccess(result: FetchServiceTypeResult) =
                onSuccess(result)
        }
    )

    private fun fetchServiceTypeApi(
        fetchServiceTypeRequest: FetchServiceTypeRequest,
        result: RetrofitNoKeyResultObserver<FetchServiceTypeResult>
    ) = dispatchOrderApi.fetchServiceType(fetchServiceTypeRequest)
        .retryNoKeyWhenError {
            dispatchOrderApi.fetchServiceType(fetchServiceTypeRequest.resetRequestToken(DispatchType.ORDER))
        }
        .subscribeOn(Schedulers.single())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(result)

    override fun postLastOrderInfoApi(
        request: LastOrderInfoRequest,
        onSuccess: (LastOrderInfoResult) -> Unit,
        onError: (String) -> Unit
    ) = callLastOrderInfoApi(request, onSuccess, onError)

    /**
     * Subscribes straight away; on failure it reports the UI message made from the exception and
     * ignores the body.
     */
    private fun callLastOrderInfoApi(
        request: LastOrderInfoRequest,
        onSuccess: (LastOrderInfoResult) -> Unit,
        onError: (String) -> Unit
    ) = dispatchOrderApi.postLastOrderInfo(request)
        .retryNoKeyWhenError {
            dispatchOrderApi.postLastOrderInfo(request.resetRequestToken(DispatchType.ORDER))
        }
        .subscribeOn(Schedulers.single())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : RetrofitNoKeyResultObserver<LastOrderInfoResult>() {
            override fun onSuccess(result: LastOrderInfoResult) =
                onSuccess(result)

            override fun onFailure(
                e: BaseObserver.RetrofitResultException,
                result: LastOrderInfoResult?
            ) {
                super.onFailure(e, result)
                onError(NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(context, e))
            }
        })

    /**
     * Cancels every subscription added to the shared container so far.
     */
    override fun dispose() {
        compositeDisposable.dispose()
    }

    /**
     * Mutates and returns the same OrderCompObj; a null order stays null and nothing changes.
     */
    private fun prepareCarFront(
        confirmBtnAction: String?,
        orderRes: OrderCompObj?,
        isBookingCar: Boolean
    ): OrderCompObj? = orderRes?.apply {
        // A missing phone or name is filled from the logged-in account and profile; both getters
        // turn null into an empty string.
        if (custPhone.isNullOrEmpty()) {
            custPhone = this@DispatchOrderApiHelper.account
        }
        if (custName.isNullOrEmpty()) {
            custName = this@DispatchOrderApiHelper.custName
        }
        // Shorten the name to the first matching table entry, otherwise keep it as is
        val name = custName?.let { currentName ->
            NameTableConstant.NAME.find {
                currentName.startsWith(it)
            } ?: currentName
        }

        // Assist jobs use the generic passenger title; other jobs derive an honorific from the
        // customer's stored sex.
        val title =
            if (jobSvc == JobSvcType.ASSIST.value) context.getString(R.string.passenger)
            else CustInfoUtil.calledSex(
                context, this@DispatchOrderApiHelper.sex
            )
        // The title follows the name directly, so "AB" plus a title T gives "ABT".
        custTitle = "%s%s".format(name, title)
        caller = CallerInfoObj().apply {
            appVersion = this@DispatchOrderApiHelper.appVersion
        }
        // Immediate orders are stamped with the server's current time; booking orders keep the
        // bookTime already set.
        if (isBookingCar.not()) {
            bookTime = DateUtil.formatDate(
                "yyyy/MM/dd HH:mm:ss", DateUtil.getServerTime(context)
            )
        }
        // A null action leaves any existing actionType in place.
        confirmBtnAction?.let {
            actionType = it
        }
    }

    /**
     * These getters read CommonBean on every access, so they always reflect the current session
     * values.
     */
    private val appVersion: String
        get() = commonBean.appVersion.orEmpty()

    private val sex: String
        get() = commonBean.customerInfo.sex.orEmpty()

    private val custName: String
        get() = commonBean.customerInfo.custName.orEmpty()

    private val account: String
        get() = commonBean.account.orEmpty()

    // 叫車
    private fun callCarOrderRequest(
        orderRes: OrderCompObj?
    ): DispatchOrderRequest = DispatchOrderRequest().apply {
        // Credentials come from the current session, and the signature sent is the order-specific
        // one.
        userId = commonBean.account
        accessToken = commonBean.serverAccessToken.accessToken
        signature = commonBean.signature.order
        // The auto-dispatch setting is parsed from JSON in local preferences on every request; if
        // no value is stored, Gson returns null.
        autoDispatch = Gson().fromJson(
            PreferenceDataStoreManager.getValue(
                PreferenceDataStoreKey.AUTO_DISPATCH_TYPE, PreferenceDataStoreType.LOCAL
            ),
            object : TypeToken<AutoDispatchObj>() {}.type
        )
        order = orderRes
    }
}
