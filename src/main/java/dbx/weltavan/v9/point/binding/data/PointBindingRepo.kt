/*
 * Hands each binding request to the PointBindingApi that the module creates through Retrofit, and
 * returns that Observable unchanged, with no mapping, caching or schedulers added here. Happy Go
 * uses one request type for both the OTP step and the bind step, while the CTBC bind yields only
 * the base result.
 */
package dbx.weltavan.v9.point.binding.data

import dbx.weltavan.v9.base.model.api_request.AsiaMilesCardRequest
import dbx.weltavan.v9.base.model.api_request.DispatchHappyGoRequest
import dbx.weltavan.v9.base.model.api_result.AsiaMilesGetResult
import dbx.weltavan.v9.base.model.api_result.DispatchHappyGoResult
import dbx.weltavan.v9.base.model.base.BaseResult
import dbx.weltavan.v9.base.network.api.PointBindingApi
import dbx.weltavan.v9.point.binding.PointBindingContract
import dbx.weltavan.v9.point.binding.model.CtbcBpBindReq

import io.reactivex.Observable

class PointBindingRepo(private val api: PointBindingApi) : PointBindingContract.Repo {
    override fun happyGoOtp(body: DispatchHappyGoRequest): Observable<DispatchHappyGoResult> {
        return api.happyGoOtp(body)
    }

    override fun bindHappyGo(body: DispatchHappyGoRequest): Observable<DispatchHappyGoResult> {
        return api.bindHappyGo(body)
    }

    override fun bindAsiaMiles(body: AsiaMilesCardRequest): Observable<AsiaMilesGetResult> {
        return api.bindAsiaMiles(body)
    }

    /**
     * The names differ across layers: the contract's bindCtbcBp is served by the API's bindCtbc.
     */
    override fun bindCtbcBp(body: CtbcBpBindReq): Observable<BaseResult> {
        return api.bindCtbc(body)
    }
}
