/*
 * Repository layer for share routes that hands each request straight to
 * ShareRouteApi.getShareRouteUrl and returns its Observable unchanged, with no threading or error
 * handling.
 */
package dbx.weltavan.v9.base.network.helper.share_route

import dbx.weltavan.v9.base.model.api_request.ShareRouteRequest
import dbx.weltavan.v9.base.model.api_result.ShareRouteUrlResult
import dbx.weltavan.v9.base.network.api.ShareRouteApi
import io.reactivex.Observable

class ShareRouteApiHelperRepoImpl(val api: ShareRouteApi) :
    ShareRouteContractor.ShareRouteApiHelperRepo {

    override fun postShareRouteUrl(request: ShareRouteRequest): Observable<ShareRouteUrlResult> {
        return api.getShareRouteUrl(request)
    }
}
