/*
 * Builds the raw Observables for call rules and point settings from GpsAPI and fixes the path
 * string for each. Nothing is subscribed here, so threading and token retries belong to
 * DesignatedDriveInteractor.
 */
package dbx.weltavan.v9.ride_settings.designated_drive

import dbx.weltavan.v9.base.model.api_request.CallRulesRequest
import dbx.weltavan.v9.base.model.api_request.PointGetSettingsRequest
import dbx.weltavan.v9.base.model.api_result.CallRulesResult
import dbx.weltavan.v9.base.model.api_result.PointGetSettingsResult
import dbx.weltavan.v9.base.network.api.GpsAPI
import io.reactivex.Observable
import javax.inject.Inject

class DesignatedDriveRepo @Inject constructor(private val api: GpsAPI) :
    DesignatedDriveContract.Repo {
    override fun getCallRules(callRulesRequest: CallRulesRequest): Observable<CallRulesResult> =
        api.getCallRules("/DispatchOrder", callRulesRequest)

    /**
     * Sent under AppApi, which the interactor pairs with DispatchType.APPAPI on retry.
     */
    override fun getPointSettings(pointGetSettingsRequest: PointGetSettingsRequest): Observable<PointGetSettingsResult> =
        api.getPointSettings("AppApi", pointGetSettingsRequest)
}
