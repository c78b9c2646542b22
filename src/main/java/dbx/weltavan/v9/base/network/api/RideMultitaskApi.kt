/*
 * Retrofit interface for ride-related calls: every method POSTs its request object as the body and
 * returns an RxJava Observable, so no request is sent until a subscriber arrives. Two endpoints
 * use fixed paths from the host root. The others take a route string that fills the {dir} segment,
 * which lets one interface reach the same operation under different server directories.
 */
package dbx.weltavan.v9.base.network.api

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

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface RideMultitaskApi {
	/**
	 * The leading slash makes Retrofit resolve this path from the host root, dropping any path
	 * segment in the base URL.
	 */
	@POST("/IsCustGetIn")
	fun passengerGetInCar(@Body isCustGetInRequest: IsCustGetInRequest): Observable<IsCustGetInResult>

	/**
	 * Also rooted at the host, like the get-in check above, so the base URL's path is ignored here
	 * too.
	 */
	@POST("/DispatchCancel")
	fun dispatchCancelTrip(@Body dispatchCancelRequest: DispatchCancelRequest): Observable<DispatchCancelResult>

	/**
	 * With no leading slash this path resolves relative to the base URL. The route is URL-encoded
	 * into {dir}, so a slash inside it is sent as %2F rather than as extra segments.
	 */
	@POST("{dir}/JobIdContent")
	fun getTripDetail(@Path("dir") route: String, @Body jobIdContentRequest: JobIdContentRequest)
			: Observable<JobIdContentResult>

	@POST("{dir}/LastOrderInfo")
	fun lastOrderInfo(@Path("dir") route: String, @Body lastOrderInfoRequest: LastOrderInfoRequest)
			: Observable<LastOrderInfoResult>

	@POST("{dir}/TranNoContent")
	fun getPaymentDetail(@Path("dir") route: String, @Body nCPMTranNoContentRequest: NCPMTranNoContentRequest)
			: Observable<NCPMTranNoContentResult>

	@POST("{dir}/Evaluate/IsJobEvaluate")
	fun getIsJobEvaluate(@Path("dir") route: String, @Body isJobEvaluateRequest: IsJobEvaluateRequest)
			: Observable<IsJobEvaluateResult>

	@POST("{dir}/JobTrace")
	fun traceDriverPosition(@Path("dir") route: String, @Body jobTraceRequest: JobTraceRequest)
			: Observable<JobTraceResult>
}
