/*
 * Declares two calls without parameters under Loading: a GET for country codes that returns an
 * Observable, and a POST with no body for car picture info that returns a Single, which emits one
 * result or an error.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_result.GetCountryCodeResult
import dbx.weltavan.v9.base.model.api_result.SearchCarPicInfoResult

import io.reactivex.Observable
import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.POST

interface LoadingApi {

    @GET("Loading/GetCountryCode")
    fun getCountryCode(): Observable<GetCountryCodeResult>

    @POST("Loading/SearchCarPicInfo")
    fun searchCarPicInfo(): Single<SearchCarPicInfoResult>

}
