/*
 * Implements the ride-multitask contract's repository by handing each call to RideMultitaskApi and
 * returning its Observable untouched. Five methods pass a fixed path string as the first argument:
 * "/DispatchQuery", "AppApi", "AppApi/NCPM" or "/DispatchOrder". cancelTrip and passengerGetInCar
 * pass only the request. Nothing here subscribes, schedules threads, maps results or handles
 * errors, so callers do all of that on the returned stream.
 */
package dbx.weltavan.v9.ride_multitask.data

import dbx.weltavan.v9.base.model.api_request.DispatchCancelRequest
import dbx.weltavan.v9.base.model.api_request.IsCustGetInRequest
import dbx.weltavan.v9.base.model.api_request.IsJobEvaluateRequest
import dbx.weltavan.v9.base.model.api_request.JobIdContentRequest
import dbx.weltavan.v9.base.model.api_request.JobTraceRequest
import dbx.weltavan.v9.base.model.api_request.LastOrderInfoRequest
import dbx.weltavan.v9.base.model.api_request.NCPMTranNoContentRequest
import dbx.weltavan.v9.base.model.api_result.DispatchCancelResult
import dbx.weltavan.v9.base.model.api_result.IsCustGetInResult
import dbx.weltavan.v9.base.model.api_result.IsJobEvaluateResult
import dbx.weltavan.v9.base.model.api_result.JobIdContentResult
import dbx.weltavan.v9.base.model.api_result.JobTraceResult
import dbx.weltavan.v9.base.model.api_result.LastOrderInfoResult
import dbx.weltavan.v9.base.model.api_result.NCPMTranNoContentResult
import dbx.weltavan.v9.base.network.api.RideMultitaskApi
import dbx.weltavan.v9.ride_multitask.RideMultitaskContract

import io.reactivex.Observable

/**
 * Has no state of its own beyond the injected api reference.
 */
class RideMultitaskRepo constructor(private val api: RideMultitaskApi) :
    RideMultitaskContract.Repo {
    override fun getDriverPosition(jobTraceRequest: JobTraceRequest): Observable<JobTraceResult> {
        // getDriverPosition and getTripDetail both pass "/DispatchQuery", but they go through
        // different api methods with different request types.
        return api.traceDriverPosition("/DispatchQuery", jobTraceRequest)
    }

    override fun getIsJobEvaluate(isJobEvaluateRequest: IsJobEvaluateRequest): Observable<IsJobEvaluateResult> {
        return api.getIsJobEvaluate("AppApi", isJobEvaluateRequest)
    }

    override fun getPaymentDetail(nCPMTranNoContentRequest: NCPMTranNoContentRequest): Observable<NCPMTranNoContentResult> {
        // Payment detail uses "AppApi/NCPM", a sub-path of the "AppApi" string used for job
        // evaluation.
        return api.getPaymentDetail("AppApi/NCPM", nCPMTranNoContentRequest)
    }

    override fun getTripDetail(jobIdContentRequest: JobIdContentRequest): Observable<JobIdContentResult> {
        return api.getTripDetail("/DispatchQuery", jobIdContentRequest)
    }

    override fun cancelTrip(dispatchCancelRequest: DispatchCancelRequest): Observable<DispatchCancelResult> {
        // cancelTrip and passengerGetInCar take no path argument, so any endpoint choice for them
        // lies inside the api methods themselves.
        return api.dispatchCancelTrip(dispatchCancelRequest)
    }

    override fun passengerGetInCar(isCustGetInRequest: IsCustGetInRequest): Observable<IsCustGetInResult> {
        return api.passengerGetInCar(isCustGetInRequest)
    }

    override fun lastOrderInfo(lastOrderInfoRequest: LastOrderInfoRequest): Observable<LastOrderInfoResult> {
        // Nothing here catches failures, so errors from the call reach the subscriber as onError
        // on the returned Observable.
        return api.lastOrderInfo("/DispatchOrder", lastOrderInfoRequest)
    }
}
