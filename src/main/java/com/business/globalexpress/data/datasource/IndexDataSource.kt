/*
 * Declares one parameterless suspending call that fetches the index payload as a Retrofit
 * Response.
 */
package com.business.globalexpress.data.datasource

import com.business.globalexpress.data.model.api.response.IndexResponse
import retrofit2.Response

interface IndexDataSource {
    suspend fun getIndex(): Response<IndexResponse>
}
