/*
 * Answers the index call with a successful Retrofit response whose body is an IndexResponse built
 * from null.
 */
package com.business.globalexpress.data.mock

import com.business.globalexpress.data.datasource.IndexDataSource
import com.business.globalexpress.data.model.api.response.IndexResponse
import retrofit2.Response

class MockIndexDataSource : IndexDataSource {

    override suspend fun getIndex(): Response<IndexResponse> {
        return Response.success(IndexResponse(null))
    }
}
