/*
 * Implements RatingListDataSource by delegating its single request to RatingListApiService. It
 * returns the Retrofit Response as received, without checking the status or the body.
 */
package com.business.globalexpress.data.remote

import com.business.globalexpress.data.datasource.RatingListDataSource
import com.business.globalexpress.data.model.api.response.RatingListResponse
import retrofit2.Response

class RemoteRatingListDataSource(
    private val apiService: RatingListApiService,
) : RatingListDataSource {
    override suspend fun ratingList(): Response<RatingListResponse> =
        apiService.ratingList()
}
