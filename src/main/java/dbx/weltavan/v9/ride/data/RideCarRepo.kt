/*
 * Implements RideCarContract.Repo by passing each request straight to the injected DispatchAPI and
 * returning its RxJava Observable unchanged. No caching, mapping, threading or error handling is
 * added here, so subscribers pick schedulers and handle failures themselves. Some calls also pass
 * a fixed path string as the first API argument, while others pass only the request.
 */
package dbx.weltavan.v9.ride.data

import dbx.weltavan.v9.base.model.api_request.DispatchCancelRequest
import dbx.weltavan.v9.base.model.api_request.IsCustGetInRequest
import dbx.weltavan.v9.base.model.api_request.JobIdContentRequest
import dbx.weltavan.v9.base.model.api_request.JobTraceRequest
import dbx.weltavan.v9.base.model.api_request.LastOrderInfoRequest
import dbx.weltavan.v9.base.model.api_request.NCPMTranNoContentRequest
import dbx.weltavan.v9.base.model.api_result.DispatchCancelResult
import dbx.weltavan.v9.base.model.api_result.IsCustGetInResult
import dbx.weltavan.v9.base.model.api_result.JobIdContentResult
import dbx.weltavan.v9.base.model.api_result.JobTraceResult
import dbx.weltavan.v9.base.model.api_result.LastOrderInfoResult
import dbx.weltavan.v9.base.model.api_result.NCPMTranNoContentResult
import dbx.weltavan.v9.base.network.api.DispatchAPI
import dbx.weltavan.v9.ride.RideCarContract
import io.reactivex.Observable
import javax.inject.Inject

class RideCarRepo @Inject constructor(
    private val api: DispatchAPI
): RideCarContract.Repo {

    /**
     * Cancelling a call takes no path argument and just forwards the cancel request.
     */
    override fun cancelCallCar(dispatchCancelRequest: DispatchCancelRequest): Observable<DispatchCancelResult> {
        return api.dispatchCancelCallCar(dispatchCancelRequest)
    }

    /**
     * Driver position and trip detail both pass "/DispatchQuery" as their path.
     */
    override fun getDriverPosition(jobTraceRequest: JobTraceRequest): Observable<JobTraceResult> {
        return api.traceDriverPosition("/DispatchQuery", jobTraceRequest)
    }

    override fun getTripDetail(jobIdContentRequest: JobIdContentRequest): Observable<JobIdContentResult> {
        return api.getTripDetail("/DispatchQuery", jobIdContentRequest)
    }

    /**
     * The payment-detail lookup passes "AppApi/NCPM" as its path.
     */
    override fun getPaymentDetail(nCPMTranNoContentRequest: NCPMTranNoContentRequest): Observable<NCPMTranNoContentResult> {
        return api.getPaymentDetail("AppApi/NCPM", nCPMTranNoContentRequest)
    }

    /**
     * Like cancelCallCar, this sends no path argument.
     */
    override fun passengerGetInCar(request: IsCustGetInRequest): Observable<IsCustGetInResult> {
        return api.passengerGetInCar(request)
    }

    /**
     * The last-order lookup passes "/DispatchOrder" as its path.
     */
    override fun lastOrderInfo(lastOrderInfoRequest: LastOrderInfoRequest): Observable<LastOrderInfoResult> {
        return api.lastOrderInfo("/DispatchOrder", lastOrderInfoRequest)
    }
}
