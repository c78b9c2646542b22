/*
 * Forwards each of the map screen's four requests to GpsAPI unchanged and returns the API's
 * Observable as is. Each call adds only a fixed first argument, and nothing here subscribes, so
 * the request's timing and threading are left to whoever subscribes.
 */
package dbx.weltavan.v9.car

import dbx.weltavan.v9.base.model.api_request.CallRulesRequest
import dbx.weltavan.v9.base.model.api_request.FetchGPSRequest
import dbx.weltavan.v9.base.model.api_request.NCPMRelateInfoRequest
import dbx.weltavan.v9.base.model.api_request.PointGetSettingsRequest
import dbx.weltavan.v9.base.model.api_result.CallRulesResult
import dbx.weltavan.v9.base.model.api_result.FetchGPSResult
import dbx.weltavan.v9.base.model.api_result.NCPMRelateInfoResult
import dbx.weltavan.v9.base.model.api_result.PointGetSettingsResult
import dbx.weltavan.v9.base.network.api.GpsAPI
import io.reactivex.Observable
import javax.inject.Inject

class CallCarMapRepo @Inject constructor(private val api: GpsAPI) : CallCarMapContract.Repo {
    /**
     * Passes "/DispatchOrder" as the first argument, as getCallRules does, while getPointSettings
     * and getNCPMRelateInfo pass "AppApi", so each literal must be changed per method.
     */
    override fun fetchGps(fetchGPSRequest: FetchGPSRequest): Observable<FetchGPSResult> =
            api.refreshGPS("/DispatchOrder", fetchGPSRequest)

    override fun getPointSettings(pointGetSettingsRequest: PointGetSettingsRequest): Observable<PointGetSettingsResult> =
            api.getPointSettings("AppApi", pointGetSettingsRequest)

    override fun getCallRules(callRulesRequest: CallRulesRequest): Observable<CallRulesResult> =
            api.getCallRules("/DispatchOrder", callRulesRequest)

    override fun getNCPMRelateInfo(ncpmRelateInfoRequest: NCPMRelateInfoRequest): Observable<NCPMRelateInfoResult> =
            api.getNCPMRelateInfo("AppApi", ncpmRelateInfoRequest)
}
