/*
 * Passes both calls straight to the Retrofit API with no caching or mapping, so callers get the
 * same Single; no request is sent until something subscribes to it.
 */
package dbx.weltavan.ui.point.list.data

import dbx.weltavan.api_dispatch.dispatch_rep.PointSettingsRep
import dbx.weltavan.api_dispatch.dispatch_rep.login_rep.GetTokenByLoginRep
import dbx.weltavan.api_dispatch.dispatch_req.AppLoginReq
import dbx.weltavan.api_dispatch.dispatch_req.PointSettingsReq
import dbx.weltavan.ui.point.list.PointListContract
import dbx.weltavan.ui.point.list.api.PointListApi
import io.reactivex.Single

class PointListRepo(private val api: PointListApi) : PointListContract.Repo {
    override fun getSettings(body: PointSettingsReq): Single<PointSettingsRep> = api.getSettings(body)

    override fun refreshToken(body: AppLoginReq): Single<GetTokenByLoginRep> = api.refreshToken(body)
}
