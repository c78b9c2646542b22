/*
 * Serves the login repository by passing each request straight to one of two injected API
 * interfaces and returning its RxJava Observable unchanged. There is no mapping, caching or
 * scheduling here, so subscription, threading and result handling are all left to the caller. App
 * default data comes from AppConfigApi, and every other call goes to AutoLoginAPI.
 */
package dbx.weltavan.v9.login

import dbx.weltavan.v9.base.model.api_request.OrderInfoPageRequest
import dbx.weltavan.v9.base.model.api_result.GetHelpPageResult
import dbx.weltavan.v9.base.model.api_result.OrderInfoPageResult
import dbx.weltavan.v9.base.network.api.AppConfigApi
import dbx.weltavan.v9.base.network.api.AutoLoginAPI
import dbx.weltavan.v9.login.model.AppDefaultResult
import dbx.weltavan.v9.login.model.CheckAvatarRequest
import dbx.weltavan.v9.login.model.CheckAvatarResult
import dbx.weltavan.v9.login.model.CheckVersionRequest
import dbx.weltavan.v9.login.model.CheckVersionResult
import dbx.weltavan.v9.login.model.DataKeeperRequest
import dbx.weltavan.v9.login.model.DataKeeperResult
import dbx.weltavan.v9.login.model.GetDefaultResult
import dbx.weltavan.v9.login.model.GetQueryTimeRequest
import dbx.weltavan.v9.login.model.GetQueryTimeResult

import io.reactivex.Observable

import javax.inject.Inject

class LoginRepo @Inject constructor(
    private val api: AutoLoginAPI,
    private val appConfigApi: AppConfigApi
) : LoginContract.Repo {

    /**
     * Unlike getReservationSetting, which also fetches default data, this goes through
     * AppConfigApi and yields an AppDefaultResult rather than a GetDefaultResult.
     */
    override fun getDefault(): Observable<AppDefaultResult> {
        return appConfigApi.getDefaultData()
    }

    override fun checkAppVersion(checkVersionRequest: CheckVersionRequest): Observable<CheckVersionResult> {
        return api.checkAppVersion(checkVersionRequest)
    }

    override fun getQueryTime(getQueryRequest: GetQueryTimeRequest): Observable<GetQueryTimeResult> {
        // A fixed "Settings" string is passed to the API as the first argument, ahead of the
        // caller's request.
        return api.getQueryTime("Settings", getQueryRequest)
    }

    override fun getDataKeeper(dataKeeperRequest: DataKeeperRequest): Observable<DataKeeperResult> {
        return api.getDataKeeper(dataKeeperRequest)
    }

    override fun checkAvatarVersion(checkAvatarRequest: CheckAvatarRequest): Observable<CheckAvatarResult> {
        // As in getQueryTime, a fixed first argument comes before the request, here "AppApi".
        return api.checkAvatarVersion("AppApi", checkAvatarRequest)
    }

    override fun getOrderInfoPage(orderInfoPageRequest: OrderInfoPageRequest): Observable<OrderInfoPageResult> {
        return api.getOrderInfoPage(orderInfoPageRequest)
    }

    override fun getHelpPage(): Observable<GetHelpPageResult> {
        return api.getHelpPage()
    }

    override fun getReservationSetting(): Observable<GetDefaultResult> {
        return api.getDefaultData()
    }
}
