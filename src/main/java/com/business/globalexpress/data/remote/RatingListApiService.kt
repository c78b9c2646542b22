/*
 * Retrofit contract for one parameterless GET of the rating list, with its path written inline
 * rather than as a shared constant.
 */
package com.business.globalexpress.data.remote

import com.business.globalexpress.data.model.api.response.RatingListResponse
import retrofit2.Response
import retrofit2.http.GET

interface RatingListApiService {

    @GET("api/cApp/RatingList")
    suspend fun ratingList(): Response<RatingListResponse>

}
