/*
 * Declares Retrofit endpoints for deleting, editing and fetching entries under
 * AppApi/MyFavoriteAddr. All three decode into the same MyFavoriteAddrResult, so the reply to a
 * delete or an edit has the same type as the reply to a fetch.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.MyFavoriteAddrDeleteRequest
import dbx.weltavan.v9.base.model.api_request.MyFavoriteAddrEditRequest
import dbx.weltavan.v9.base.model.api_result.MyFavoriteAddrResult
import dbx.weltavan.v9.base.model.base.BaseRequest

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

// MyFavoriteAddr 常用目的/地址 (我的最愛)
interface FavoriteApi {

    @POST("AppApi/MyFavoriteAddr/Delete")
    fun postMyFavoriteAddressDelete(
        @Body myFavoriteAddrDeleteRequest: MyFavoriteAddrDeleteRequest
    ): Observable<MyFavoriteAddrResult>

    @POST("AppApi/MyFavoriteAddr/Edit")
    fun postMyFavoriteAddressEdit(
        @Body myFavoriteAddrEditRequest: MyFavoriteAddrEditRequest
    ): Observable<MyFavoriteAddrResult>

    @POST("AppApi/MyFavoriteAddr/Get")
    fun postMyFavoriteAddressGet(
        @Body baseRequest: BaseRequest
    ): Observable<MyFavoriteAddrResult>
}
