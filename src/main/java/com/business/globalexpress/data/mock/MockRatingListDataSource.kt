/*
 * Answers ratingList with a successful Retrofit response wrapping a RatingListResponse built from
 * null, with no request made.
 */
package com.business.globalexpress.data.mock

import com.business.globalexpress.data.datasource.RatingListDataSource
import com.business.globalexpress.data.model.api.response.RatingListResponse
import retrofit2.Response

class MockRatingListDataSource : RatingListDataSource {

    override suspend fun ratingList(): Response<RatingListResponse> {
        return Response.success(RatingListResponse(null))
    }
}
