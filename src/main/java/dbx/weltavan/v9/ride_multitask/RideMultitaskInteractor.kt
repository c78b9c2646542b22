/*
 * Sends each ride-screen request through the repository and delivers the outcome to an observer
 * the caller supplies. Every Rx method follows one path: the repository builds the call, a
 * fallback is given that reissues the request after resetRequestToken with a per-endpoint
 * DispatchType, the work is subscribed on the io scheduler, and the observer is notified on the
 * Android main thread. Only the driver-info method skips the repository and Rx, passing callbacks
 * straight to the driver-info helper. No state is held beyond the two injected collaborators.
 */
package dbx.weltavan.v9.ride_multitask

import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.DispatchCancelRequest
import dbx.weltavan.v9.base.model.api_request.IsCustGetInRequest
import dbx.weltavan.v9.base.model.api_request.IsJobEvaluateRequest
import dbx.weltavan.v9.base.model.api_request.JobIdContentRequest
import dbx.weltavan.v9.base.model.api_request.JobTraceRequest
import dbx.weltavan.v9.base.model.api_request.LastOrderInfoRequest
import dbx.weltavan.v9.base.model.api_request.NCPMTranNoContentRequest
import dbx.weltavan.v9.base.model.api_result.DispatchCancelResult
import dbx.weltavan.v9.base.model.api_result.DriverInfoResult
import dbx.weltavan.v9.base.model.api_result.IsCustGetInResult
import dbx.weltavan.v9.base.model.api_result.IsJobEvaluateResult
import dbx.weltavan.v9.base.model.api_result.JobIdContentResult
import dbx.weltavan.v9.base.model.api_result.JobTraceResult
import dbx.weltavan.v9.base.model.api_result.LastOrderInfoResult
import dbx.weltavan.v9.base.model.api_result.NCPMTranNoContentResult
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiContract
import dbx.weltavan.v9.ride_multitask.data.RideMultitaskRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Both collaborators are set once in the constructor and only read, so one instance can serve
 * repeated calls. Each call subscribes anew, and the caller's observer receives its own
 * subscription.
 */
class RideMultitaskInteractor(
    private val repo: RideMultitaskRepo,
    private val driverInfoApiHelper: DriverInfoApiContract
): RideMultitaskContract.Interactor {

    // On error the call is retried with a request whose token has been reset
    override fun getDriverPositionApi(
        jobTraceRequest: JobTraceRequest,
        result: RetrofitNoKeyResultObserver<JobTraceResult>
    ) {
        // The lambda only builds the fallback call, so resetRequestToken runs only if and when
        // retryNoKeyWhenError invokes it. The cast assumes resetRequestToken returns the same
        // request type; otherwise a ClassCastException is thrown inside that retry.
        repo.getDriverPosition(jobTraceRequest).retryNoKeyWhenError {
            repo.getDriverPosition(jobTraceRequest.resetRequestToken(DispatchType.QUERY) as JobTraceRequest)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * 取得是否評分
     */
    override fun getIsJobEvaluateApi(
        isJobEvaluateRequest: IsJobEvaluateRequest,
        result: RetrofitNoKeyResultObserver<IsJobEvaluateResult>
    ) {
        // The evaluation check resets its token with DispatchType.APPAPI, as the payment call
        // does, while the position and fare-detail calls use QUERY.
        repo.getIsJobEvaluate(isJobEvaluateRequest).retryNoKeyWhenError {
            repo.getIsJobEvaluate(isJobEvaluateRequest.resetRequestToken(DispatchType.APPAPI) as IsJobEvaluateRequest)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * 取得付款資訊
     */
    override fun getPaymentDetailApi(
        nCPMTranNoContentRequest: NCPMTranNoContentRequest,
        result: RetrofitNoKeyResultObserver<NCPMTranNoContentResult>
    ) {
        // The retried call sits upstream of observeOn, so the observer gets either outcome on the
        // main thread, while the request itself is subscribed on the io scheduler.
        repo.getPaymentDetail(nCPMTranNoContentRequest).retryNoKeyWhenError {
            repo.getPaymentDetail(nCPMTranNoContentRequest.resetRequestToken(DispatchType.APPAPI) as NCPMTranNoContentRequest)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * 取得車資明細
     */
    override fun getTripDetailApi(
        jobIdContentRequest: JobIdContentRequest,
        result: RetrofitNoKeyResultObserver<JobIdContentResult>
    ) {
        // Fare detail resets its token with the same QUERY type as the driver-position call.
        repo.getTripDetail(jobIdContentRequest).retryNoKeyWhenError {
            repo.getTripDetail(jobIdContentRequest.resetRequestToken(DispatchType.QUERY) as JobIdContentRequest)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * Cancels a dispatch. On retry the request is reissued with its token reset for
     * DispatchType.CANCEL, the only method that uses that type.
     */
    override fun cancelTripApi(
        dispatchCancelRequest: DispatchCancelRequest,
        result: RetrofitNoKeyResultObserver<DispatchCancelResult>
    ) {
        repo.cancelTrip(dispatchCancelRequest).retryNoKeyWhenError {
            repo.cancelTrip(dispatchCancelRequest.resetRequestToken(DispatchType.CANCEL) as DispatchCancelRequest)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * 檢查乘客是否上車api
     */
    override fun passengerGetInCarApi(
        isCustGetInRequest: IsCustGetInRequest,
        result: RetrofitNoKeyResultObserver<IsCustGetInResult>
    ) {
        // The get-in check retries with DispatchType.GET_IN, which no other method uses.
        repo.passengerGetInCar(isCustGetInRequest).retryNoKeyWhenError {
            repo.passengerGetInCar(isCustGetInRequest.resetRequestToken(DispatchType.GET_IN) as IsCustGetInRequest)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * Fetches the last order's information. The retry resets the token with DispatchType.ORDER,
     * used by no other method.
     */
    override fun lastOrderInfoApi(
        lastOrderInfoRequest: LastOrderInfoRequest,
        result: RetrofitNoKeyResultObserver<LastOrderInfoResult>
    ) {
        repo.lastOrderInfo(lastOrderInfoRequest).retryNoKeyWhenError {
            repo.lastOrderInfo(lastOrderInfoRequest.resetRequestToken(DispatchType.ORDER) as LastOrderInfoRequest)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * Unlike the other methods, no scheduler, retry or observer is applied here. carNo and both
     * callbacks go straight to postDriverInfo, so the thread that runs onSuccess or onError
     * depends on that helper.
     */
    override fun getDriverInfo(carNo: String, onSuccess: (DriverInfoResult) -> Unit, onError: (Throwable) -> Unit) {
        driverInfoApiHelper.postDriverInfo(carNo, onSuccess, onError)
    }
}
