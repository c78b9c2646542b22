/*
 * Declares the point list's data calls: settings as a Single with one result or an error, and card
 * status and auto-bind as Observables.
 */
package dbx.weltavan.v9.point.list.data

import dbx.weltavan.v9.base.model.api_request.AutoBindRequest
import dbx.weltavan.v9.base.model.api_request.CoBranderCardStatusRequest
import dbx.weltavan.v9.base.model.api_request.PointGetSettingsRequest
import dbx.weltavan.v9.base.model.api_result.AutoBindResult
import dbx.weltavan.v9.base.model.api_result.CoBranderCardStatusResult
import dbx.weltavan.v9.base.model.api_result.PointGetSettingsResult

import io.reactivex.Observable
import io.reactivex.Single

interface PointListRepository {
    fun getSettings(body: PointGetSettingsRequest) : Single<PointGetSettingsResult>
    /**
     * Named-argument calls made through this interface must use request, although PointListRepo
     * names the parameter differently.
     */
    fun getCoBranderCardStatus(request : CoBranderCardStatusRequest) : Observable<CoBranderCardStatusResult>
    fun getAutoBind(request : AutoBindRequest) : Observable<AutoBindResult>
}
