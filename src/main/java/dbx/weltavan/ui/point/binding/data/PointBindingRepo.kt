/*
 * Implements the contract's repository by handing each request straight to the Retrofit API and
 * returning its Single unchanged. No caching, threading or error mapping happens here. The
 * interactor built from this repository therefore gets Singles on which it must choose schedulers
 * and handle errors itself.
 */
package dbx.weltavan.ui.point.binding.data

import dbx.weltavan.api_dispatch.dispatch_rep.AsiaMilesGetRep
import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep
import dbx.weltavan.api_dispatch.dispatch_rep.DispatchHappyGoRep
import dbx.weltavan.api_dispatch.dispatch_rep.DispatchUUPONRep
import dbx.weltavan.api_dispatch.dispatch_rep.login_rep.GetTokenByLoginRep
import dbx.weltavan.api_dispatch.dispatch_req.AppLoginReq
import dbx.weltavan.api_dispatch.dispatch_req.AsiaMilesCardReq
import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq
import dbx.weltavan.api_dispatch.dispatch_req.DispatchHappyGoReq
import dbx.weltavan.ui.point.binding.PointBindingContract
import dbx.weltavan.ui.point.binding.api.PointBindingApi
import dbx.weltavan.ui.point.binding.model.CtbcBpBindReq

import io.reactivex.Single

/**
 * Holds only the API proxy and keeps no state, so calls can be made in any order.
 */
class PointBindingRepo(private val api:PointBindingApi):PointBindingContract.Repo {
    override fun happyGoOtp(body: DispatchHappyGoReq): Single<DispatchHappyGoRep> {
        return api.happyGoOtp(body)
    }

    override fun bindHappyGo(body: DispatchHappyGoReq): Single<DispatchHappyGoRep> {
        return api.bindHappyGo(body)
    }

    override fun bindUupon(body: DispatchBaseReq): Single<DispatchUUPONRep> {
        return api.bindUupon(body)
    }

    override fun bindAsiaMiles(body: AsiaMilesCardReq): Single<AsiaMilesGetRep> {
        return api.bindAsiaMiles(body)
    }

    /**
     * The contract's name bindCtbcBp maps onto the API method bindCtbc, which posts to
     * AppApi/CtbcBp/Bind.
     */
    override fun bindCtbcBp(body: CtbcBpBindReq): Single<BaseRep> {
        return api.bindCtbc(body)
    }

    /**
     * Fetches a token through DispatchAuth/GetTokenByLogin with the given login request.
     */
    override fun refreshToken(body: AppLoginReq): Single<GetTokenByLoginRep> {
        return api.refreshToken(body)
    }
}
