/*
 * Data source for ride option call rules, sending the request through RideOptionApi.
 */
package dbx.weltavan.v9.ride_settings.ride_option.data

import dbx.weltavan.v9.base.model.api_request.CallRulesRequest
import dbx.weltavan.v9.base.model.api_result.CallRulesResult
import dbx.weltavan.v9.base.network.api.RideOptionApi
import dbx.weltavan.v9.ride_settings.ride_option.RideOptionContract
import io.reactivex.Observable

class RideOptionRepo(private val api: RideOptionApi) : RideOptionContract.Repo {

    /**
     * Sends the fixed "/DispatchOrder" path with the request and returns the Observable as it is.
     * Subscription and threading are left to the caller.
     */
    override fun getCallRules(callRulesRequest: CallRulesRequest): Observable<CallRulesResult> = api.getCallRules("/DispatchOrder", callRulesRequest)
}
