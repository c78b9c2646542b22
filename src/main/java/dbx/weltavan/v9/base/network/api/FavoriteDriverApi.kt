/*
 * Retrofit endpoint that posts a favorite-driver edit request as the body and emits the lookup
 * result as an RxJava Observable.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.api_dispatch.dispatch_req.FavoriteDriverEditReq
import dbx.weltavan.v9.base.model.api_result.FavoriteDriverGetResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface FavoriteDriverApi {
	@POST("AppApi/FavoriteDriver/Get")
	fun isFavoriteDriver(@Body body: FavoriteDriverEditReq): Observable<FavoriteDriverGetResult>
}
