/*
 * Sits between the interactor and PointDetailApi and passes each Single through without
 * subscribing. Its only logic is mapping a PointType to the matching unbind endpoint, which keeps
 * endpoint choice out of the interactor.
 */
package dbx.weltavan.ui.point.detail.data

import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep
import dbx.weltavan.api_dispatch.dispatch_rep.login_rep.GetTokenByLoginRep
import dbx.weltavan.api_dispatch.dispatch_req.AppLoginReq
import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq
import dbx.weltavan.ui.point.binding.model.PointSettingReq
import dbx.weltavan.ui.point.detail.PointDetailContract
import dbx.weltavan.ui.point.detail.api.PointDetailApi
import dbx.weltavan.ui.point.model.PointType
import io.reactivex.Single

class PointDetailRepo(private val api: PointDetailApi) : PointDetailContract.Repo {

    /**
     * The when is used as an expression and has no else, so it must cover every PointType. A new
     * point type will not compile until it gets a branch here. For example, CTBC posts to
     * AppApi/CtbcBp/Delete.
     */
    override fun deleteSetting(body: DispatchBaseReq, pointType: PointType): Single<BaseRep> =
        when (pointType) {
            PointType.Happy_Go -> api.unbindHappyGo(body)
            PointType.UUPON -> api.unbindUupon(body)
            PointType.Asia_Miles -> api.unbindAsiaMiles(body)
            PointType.CTBC -> api.unbindCtbcBp(body)
        }

    override fun saveSetting(body: PointSettingReq): Single<BaseRep> =
        api.updateSetting(body)

    override fun refreshToken(body: AppLoginReq): Single<GetTokenByLoginRep> =
        api.refreshToken(body)

}
