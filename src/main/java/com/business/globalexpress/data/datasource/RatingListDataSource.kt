/*
 * Declares one parameterless suspending call that returns the rating list as a Retrofit Response.
 */
package com.business.globalexpress.data.datasource

import com.business.globalexpress.data.model.api.response.RatingListResponse
import retrofit2.Response

interface RatingListDataSource {
    suspend fun ratingList(): Response<RatingListResponse>
}
