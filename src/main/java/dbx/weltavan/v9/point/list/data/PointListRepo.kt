/*
 * Implements PointListRepository by forwarding each call to PointListApi. getSettings passes its
 * body as is, while the other two also pass the fixed route "AppApi".
 */
package dbx.weltavan.v9.point.list.data

import dbx.weltavan.v9.base.model.api_request.AutoBindRequest
import dbx.weltavan.v9.base.model.api_request.CoBranderCardStatusRequest
import dbx.weltavan.v9.base.model.api_request.PointGetSettingsRequest
import dbx.weltavan.v9.base.model.api_result.AutoBindResult
import dbx.weltavan.v9.base.model.api_result.CoBranderCardStatusResult
import dbx.weltavan.v9.base.model.api_result.PointGetSettingsResult
import dbx.weltavan.v9.base.network.api.PointListApi

import io.reactivex.Observable
import io.reactivex.Single

class PointListRepo(private val api: PointListApi) : PointListRepository {
    override fun getSettings(body: PointGetSettingsRequest): Single<PointGetSettingsResult> {
        return api.getSettings(body)
    }

    /**
     * Returns the API's Observable directly, so the caller handles threading, subscription and
     * errors.
     */
    override fun getCoBranderCardStatus(coBranderCardStatusRequest: CoBranderCardStatusRequest): Observable<CoBranderCardStatusResult> {
        return api.getCoBranderCardStatus(route = "AppApi", coBranderCardStatusRequest = coBranderCardStatusRequest)
    }

    override fun getAutoBind(autoBindRequest: AutoBindRequest): Observable<AutoBindResult> {
        return api.getAutoBind(route = "AppApi", autoBindRequest = autoBindRequest)
    }

}
