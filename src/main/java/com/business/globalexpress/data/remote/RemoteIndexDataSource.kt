/*
 * Implements IndexDataSource by delegating getIndex to IndexApiService, and defines the INDEX path
 * that call uses.
 */
package com.business.globalexpress.data.remote

import com.business.globalexpress.data.datasource.IndexDataSource
import com.business.globalexpress.data.model.api.response.IndexResponse
import retrofit2.Response

/**
 * Because this is a data class, its equals, hashCode and toString are derived from apiService
 * alone.
 */
data class RemoteIndexDataSource(
    private val apiService: IndexApiService
) : IndexDataSource {

    override suspend fun getIndex(): Response<IndexResponse> {
        return apiService.getIndex()
    }


}

const val INDEX = "api/cApp/Index"
