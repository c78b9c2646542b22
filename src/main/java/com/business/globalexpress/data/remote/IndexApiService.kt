/*
 * Retrofit contract for a single parameterless GET of the index data, called through
 * RemoteIndexDataSource.
 */
package com.business.globalexpress.data.remote

import com.business.globalexpress.data.model.api.response.IndexResponse
import retrofit2.Response
import retrofit2.http.GET

interface IndexApiService {

    @GET(INDEX)
    suspend fun getIndex(): Response<IndexResponse>


}
