/*
 * Wraps the landmark endpoints of LandmarksApi in callback-style methods built on RxJava. Most
 * request methods create an observer and pass it to a private method that runs the call on the io
 * scheduler, delivers results on the Android main thread, and attaches retryNoKeyWhenError with a
 * lambda that re-issues the call using the request passed through resetRequestToken with
 * DispatchType.APPAPI. Every subscription is added to one shared CompositeDisposable, so
 * disposable() cancels all of them together. Only the place list is cached, by scenario type. The
 * last keyword and scenario type sent are kept so that a repeat of a pending request is dropped.
 */
package dbx.weltavan.v9.base.network.helper.landmarks

import android.content.Context

import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.BaseObserver.RetrofitResultException
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.GISItemListObj
import dbx.weltavan.v9.base.model.api_request.AirportsRequest
import dbx.weltavan.v9.base.model.api_request.GooglePlaceAutocompleteRequest
import dbx.weltavan.v9.base.model.api_request.GooglePlaceDetailsRequest
import dbx.weltavan.v9.base.model.api_request.PickUpPointRequest
import dbx.weltavan.v9.base.model.api_request.PlaceListRequest
import dbx.weltavan.v9.base.model.api_request.SuggestedPickUpPointRequest
import dbx.weltavan.v9.base.model.api_result.AirportsResult
import dbx.weltavan.v9.base.model.api_result.ConvexPolygonsResult
import dbx.weltavan.v9.base.model.api_result.DropPointResult
import dbx.weltavan.v9.base.model.api_result.GooglePlaceAutocompleteResult
import dbx.weltavan.v9.base.model.api_result.GooglePlaceDetailsResult
import dbx.weltavan.v9.base.model.api_result.PickUpPointResult
import dbx.weltavan.v9.base.model.api_result.PlaceListResult
import dbx.weltavan.v9.base.model.api_result.SuggestedPickUpPointResult
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.model.enums.ScenarioType
import dbx.weltavan.v9.base.network.api.LandmarksApi
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Keeps mutable state (the cache map, the dedup fields and the disposable container) with no
 * synchronization. The observer callbacks that write this state run on the main thread because of
 * observeOn.
 */
class LandmarksApiHelper(private val api: LandmarksApi, private val appContext: Context) : LandmarksApiContract {

    /**
     * Place-list results keyed only by scenario type. The request keyword is not part of the key,
     * so once a scenario has an entry, every getPlaceListWithCache call for that scenario returns
     * the entry whatever the keyword, until clearCache removes it.
     */
    private val mSuggestedLocationsMap = HashMap<Int, GISItemListObj>()
    /**
     * Shared by every request method. Each onSubscribe replaces this field with the value
     * addDisposable returns, so the field is reassigned rather than kept as a fixed reference.
     */
    private var compositeDisposable = CompositeDisposable()

    /**
     * Keyword and scenario type of the last place-list request sent because there was no cached
     * answer. Both are reset to null on failure, on a success with no data, and in clearCache,
     * which lets the same request be sent again.
     */
    private var lastAddress: String? = null
    private var lastScenarioType: Int? = null

    /**
     * Example with keyword "A" and scenario 1. There is no entry for 1 and the last values are
     * null, so the request is sent and ("A", 1) is remembered. A second call with "A" and 1 before
     * the reply returns with neither callback. After a reply with data, the entry for 1 is stored,
     * and later calls, even with keyword "B", get it synchronously through onSuccess.
     */
    override fun getPlaceListWithCache(
        placeListRequest: PlaceListRequest,
        onSuccess: (entity: GISItemListObj) -> Unit,
        onError: (msg: String) -> Unit
    ) {
        val address = placeListRequest.keyword
        // A request without a scenario type is cached and deduplicated under
        // ScenarioType.PICK_UP.value.
        val scenarioType = placeListRequest.scenarioType ?: ScenarioType.PICK_UP.value
        // The network branch runs only when this scenario has no entry. Inside it, a keyword and
        // scenario type equal to the last sent request cause an early return with no callback, so
        // the caller of the duplicate gets no answer of its own.
        if (!mSuggestedLocationsMap.containsKey(scenarioType) ||
            mSuggestedLocationsMap[scenarioType] == null
        ) {
            //相同地址與情境已送出請求，不重複呼叫
            if (lastAddress == address && lastScenarioType != null && lastScenarioType == scenarioType) return
            with(placeListRequest) {
                // disposable() is resolved against placeListRequest as implicit receiver first,
                // then this helper. The helper's version clears the cache and dedup fields and
                // disposes compositeDisposable, which is why the last address and scenario type
                // are stored only after the call below.
                disposable()
                callPlaceList(placeListRequest, object :
                    RetrofitNoKeyResultObserver<PlaceListResult>() {

                    override fun onSuccess(data: PlaceListResult) {
                        // A reply whose data is null stores nothing and calls neither callback. It
                        // only resets the dedup fields so the same request can be sent again.
                        data.data?.let {
                            mSuggestedLocationsMap[scenarioType] = data.data!!
                            onSuccess.invoke(it)
                        } ?: clearValues()
                    }

                    override fun onFailure(e: RetrofitResultException, data: PlaceListResult?) {
                        super.onFailure(e, data)
                        // Resetting before reporting means a resend of the same keyword and
                        // scenario type from inside onError is not dropped as a duplicate.
                        clearValues()
                        // The exception becomes user-facing text built with appContext. In
                        // contrast, getDropPoint, getPickUpPoint and getConvexPolygon pass the raw
                        // RetrofitResultException.
                        val msg = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(
                            appContext = appContext, retrofitError = e
                        )
                        onError.invoke(msg)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        compositeDisposable = addDisposable(compositeDisposable, d)
                    }
                })
                //檢查完沒有問題把最後地址存起來之後使用
                lastAddress = address
                lastScenarioType = scenarioType
            }
        } else {
            //回傳至畫面上
            mSuggestedLocationsMap[scenarioType]?.let {
                onSuccess.invoke(it)
            }
        }
    }

    /**
     * Results are observed on the main thread, as in every other request chain here, so all
     * observer callbacks in this class run there. A reply served from the cache instead reaches
     * onSuccess on the caller's thread.
     */
    private fun callPlaceList(
        placeListRequest: PlaceListRequest,
        result: RetrofitNoKeyResultObserver<PlaceListResult>
    ) {
        api.getPlaceList(placeListRequest)
            .retryNoKeyWhenError { api.getPlaceList(resetRequestToken(placeListRequest, DispatchType.APPAPI)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * A null scenario type empties the whole cache; otherwise only that entry is removed. Either
     * way the dedup fields are reset, so the next uncached place-list request is not dropped as a
     * duplicate.
     */
    override fun clearCache(scenarioType: Int?) {
        if (scenarioType == null) {
            mSuggestedLocationsMap.clear()
        } else {
            mSuggestedLocationsMap.remove(scenarioType)
        }
        clearValues()
    }

    private fun clearValues() {
        lastAddress = null
        lastScenarioType = null
    }

    /**
     * Calls clearCache with the default argument declared in LandmarksApiContract, then disposes
     * the shared container. This cancels every subscription added to it, so their pending
     * callbacks are not delivered.
     */
    override fun disposable() {
        clearCache()
        compositeDisposable.dispose()
    }

    /**
     * Hands the RetrofitResultException itself to onError and leaves message formatting to the
     * caller. Nothing is cached.
     */
    override fun getDropPoint(
        dropPointRequest: BaseRequest,
        onSuccess: (entity: DropPointResult) -> Unit,
        onError: (throwable: RetrofitResultException) -> Unit
    ) {
        getDropPointList(dropPointRequest, object : RetrofitNoKeyResultObserver<DropPointResult>() {
            override fun onSuccess(data: DropPointResult) {
                onSuccess.invoke(data)
            }

            override fun onFailure(e: RetrofitResultException, data: DropPointResult?) {
                super.onFailure(e, data)
                onError.invoke(e)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                compositeDisposable = addDisposable(compositeDisposable, d)
            }
        })
    }

    override fun getPickUpPoint(
        pickUpPointRequest: PickUpPointRequest,
        onSuccess: (entity: PickUpPointResult) -> Unit,
        onError: (throwable: RetrofitResultException) -> Unit
    ) {
        getPickUpPointList(
            pickUpPointRequest,
            object : RetrofitNoKeyResultObserver<PickUpPointResult>() {
                override fun onSuccess(data: PickUpPointResult) {
                    onSuccess.invoke(data)
                }

                override fun onFailure(e: RetrofitResultException, data: PickUpPointResult?) {
                    super.onFailure(e, data)
                    onError.invoke(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    compositeDisposable = addDisposable(compositeDisposable, d)
                }
            })
    }

    /**
     * Same chain as callPlaceList. The retry lambda rebuilds the pick-up call from the request
     * after resetRequestToken.
     */
    private fun getPickUpPointList(
        pickUpPointRequest: PickUpPointRequest,
        result: RetrofitNoKeyResultObserver<PickUpPointResult>
    ) {
        api.getPickUpPoint(pickUpPointRequest)
            .retryNoKeyWhenError { api.getPickUpPoint(resetRequestToken(pickUpPointRequest, DispatchType.APPAPI)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    private fun getDropPointList(
        dropPointRequest: BaseRequest,
        result: RetrofitNoKeyResultObserver<DropPointResult>
    ) {

        api.getDropPoint(dropPointRequest)
            .retryNoKeyWhenError { api.getDropPoint(resetRequestToken(dropPointRequest, DispatchType.APPAPI)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * The public and private getConvexPolygon are overloads, told apart by the second parameter
     * type: a success lambda versus an observer.
     */
    override fun getConvexPolygon(
        convexPolygonsRequest: BaseRequest,
        onSuccess: (ConvexPolygonsResult) -> Unit,
        onError: (throwable: RetrofitResultException) -> Unit
    ) {
        getConvexPolygon(
            convexPolygonsRequest,
            object : RetrofitNoKeyResultObserver<ConvexPolygonsResult>() {
                override fun onSuccess(data: ConvexPolygonsResult) {
                    onSuccess.invoke(data)
                }

                override fun onFailure(e: RetrofitResultException, data: ConvexPolygonsResult?) {
                    super.onFailure(e, data)
                    onError.invoke(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    compositeDisposable = addDisposable(compositeDisposable, d)
                }
            })
    }

    private fun getConvexPolygon(
        convexPolygonsRequest: BaseRequest,
        result: RetrofitNoKeyResultObserver<ConvexPolygonsResult>
    ) {

        api.getConvexPolygon(convexPolygonsRequest)
            .retryNoKeyWhenError { api.getConvexPolygon(resetRequestToken(convexPolygonsRequest, DispatchType.APPAPI)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * Only the GISItemListObj inside the reply reaches onSuccess. A reply with null data calls
     * neither callback, and unlike the place list nothing is cached here.
     */
    override fun getGooglePlaceAutocomplete(
        googlePlaceAutocompleteRequest: GooglePlaceAutocompleteRequest,
        onSuccess: (entity: GISItemListObj) -> Unit,
        onError: (msg: String) -> Unit
    ) {
        getGooglePlaceAutocomplete(
            googlePlaceAutocompleteRequest,
            object : RetrofitNoKeyResultObserver<GooglePlaceAutocompleteResult>() {
                override fun onSuccess(data: GooglePlaceAutocompleteResult) {
                    data.data?.let(onSuccess)
                }

                override fun onFailure(
                    e: RetrofitResultException,
                    data: GooglePlaceAutocompleteResult?
                ) {
                    super.onFailure(e, data)
                    val msg = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(
                        appContext = appContext, retrofitError = e
                    )
                    onError.invoke(msg)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    compositeDisposable = addDisposable(compositeDisposable, d)
                }
            })
    }

    private fun getGooglePlaceAutocomplete(
        googlePlaceAutocompleteRequest: GooglePlaceAutocompleteRequest,
        result: RetrofitNoKeyResultObserver<GooglePlaceAutocompleteResult>
    ) {
        api.getGooglePlaceAutocomplete(googlePlaceAutocompleteRequest)
            .retryNoKeyWhenError { api.getGooglePlaceAutocomplete(resetRequestToken(googlePlaceAutocompleteRequest, DispatchType.APPAPI)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * The whole result object goes to onSuccess, and failures arrive as a message string built
     * from appContext.
     */
    override fun getGooglePlaceDetails(
        googlePlaceDetailsRequest: GooglePlaceDetailsRequest,
        onSuccess: (entity: GooglePlaceDetailsResult) -> Unit,
        onError: (msg: String) -> Unit
    ) {
        getGooglePlaceDetails(
            googlePlaceDetailsRequest, object : RetrofitNoKeyResultObserver<GooglePlaceDetailsResult>() {
                override fun onSuccess(data: GooglePlaceDetailsResult) {
                    onSuccess.invoke(data)
                }

                override fun onFailure(e: RetrofitResultException, data: GooglePlaceDetailsResult?) {
                    super.onFailure(e, data)
                    val msg = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(
                        appContext = appContext, retrofitError = e
                    )
                    onError.invoke(msg)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    compositeDisposable = addDisposable(compositeDisposable, d)
                }
            })
    }

    private fun getGooglePlaceDetails(
        googlePlaceDetailsRequest: GooglePlaceDetailsRequest,
        result: RetrofitNoKeyResultObserver<GooglePlaceDetailsResult>
    ) {
        api.getGooglePlaceDetails(googlePlaceDetailsRequest)
            .retryNoKeyWhenError { api.getGooglePlaceDetails(resetRequestToken(googlePlaceDetailsRequest, DispatchType.APPAPI)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(result)
    }

    /**
     * Same shape as getGooglePlaceDetails: the full AirportsResult on success, a formatted message
     * on failure.
     */
    override fun getAirports(
        airportRequest: AirportsRequest,
        onSuccess: (entity: AirportsResult) -> Unit,
        onError: (msg: String) -> Unit
    ) {
        getAirports(
            airportRequest, object : RetrofitNoKeyResultObserver<AirportsResult>() {
                override fun onSuccess(data: AirportsResult) {
                    onSuccess.invoke(data)
                }

                override fun onFailure(e: RetrofitResultException, data: AirportsResult?) {
                    super.onFailure(e, data)
                    val msg = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(
                        appContext = appContext, retrofitError = e
                    )
                    onError.invoke(msg)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    compositeDisposable = addDisposable(compositeDisposable, d)
                }
            })
    }

    private fun getAirports(
        airportRequest: AirportsRequest,
        result: RetrofitNoKeyResultObserver<AirportsResult>
    ) {
        api.getAirports(airportRequest)
            .retryNoKeyWhenError { api.getAirports(resetRequestToken(airportRequest, DispatchType.APPAPI)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * Subscribes inline with BaseObserver instead of RetrofitNoKeyResultObserver. It therefore
     * overrides onNext rather than onSuccess and must supply tagName, which is set to the result
     * class's simple name.
     */
    override fun getSuggestedPickUpPoint(
        request: SuggestedPickUpPointRequest,
        onSuccess: (entity: SuggestedPickUpPointResult) -> Unit,
        onError: (msg: String) -> Unit
    ) {
        api
            .getSuggestedPickUpPoint(request)
            .retryNoKeyWhenError { api.getSuggestedPickUpPoint(resetRequestToken(request, DispatchType.APPAPI)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<SuggestedPickUpPointResult>() {

                override val tagName: String = SuggestedPickUpPointResult::class.java.simpleName

                override fun onNext(data: SuggestedPickUpPointResult) {
                    onSuccess.invoke(data)
                }

                override fun onFailure(e: RetrofitResultException, data: SuggestedPickUpPointResult?) {
                    super.onFailure(e, data)
                    onError.invoke(NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(appContext, e))
                }

                // Added to the same container as the other requests, so disposable() also cancels
                // this call.
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    compositeDisposable = addDisposable(compositeDisposable, d)
                }
            })
    }
}
