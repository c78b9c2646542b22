/*
 * Declares a single Retrofit POST call that fetches advertisements from a fixed relative path.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.AdvertisementGetRequest
import dbx.weltavan.v9.base.model.api_result.AdvertisementGetResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface AdvertisementApi {

    /**
     * The request object is serialized as the JSON body by the Retrofit converter.
     */
    @POST("AppApi/Advertisement/Get")
    fun postAdvertisementGet(@Body body: AdvertisementGetRequest): Observable<AdvertisementGetResult>
}
