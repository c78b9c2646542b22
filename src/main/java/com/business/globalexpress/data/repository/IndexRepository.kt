/*
 * Single pass-through to IndexDataSource.getIndex, returning the Retrofit Response as is so
 * callers check success and body.
 */
package com.business.globalexpress.data.repository

import com.business.globalexpress.data.datasource.IndexDataSource
import com.business.globalexpress.data.model.api.response.IndexResponse
import retrofit2.Response

class IndexRepository(private val dataSource: IndexDataSource) {
    suspend fun getIndex(): Response<IndexResponse> {
        return dataSource.getIndex()
    }
}
