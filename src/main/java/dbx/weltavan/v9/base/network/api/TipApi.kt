/*
 * Declares one Retrofit GET with no parameters or body, returning an Observable of TipResult.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_result.TipResult

import io.reactivex.Observable

import retrofit2.http.GET

interface TipApi {

    /**
     * Tip/Get API. 取得小費建議數
     */
    @GET("AppApi/Tip/Get")
    fun getTips(): Observable<TipResult>
}
