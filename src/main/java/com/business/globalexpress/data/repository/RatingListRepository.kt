/*
 * Single pass-through to RatingListDataSource.ratingList with no parameters, returning the
 * Retrofit Response for callers to check status and body.
 */
package com.business.globalexpress.data.repository

import com.business.globalexpress.data.datasource.RatingListDataSource
import com.business.globalexpress.data.model.api.response.RatingListResponse
import retrofit2.Response

class RatingListRepository(private val dataSource: RatingListDataSource) {

    suspend fun ratingList(): Response<RatingListResponse> {
        return dataSource.ratingList()
    }
}
