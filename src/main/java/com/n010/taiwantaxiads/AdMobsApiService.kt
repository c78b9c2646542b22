/*
 * Retrofit interface where getTags sends GET tags with the API key as an X-API-KEY header and
 * member_sn as a query parameter.
 */
package com.n010.taiwantaxiads

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface AdMobsApiService {
    @GET("tags")
    fun getTags(
        @Header("X-API-KEY") apiKey: String,@Query("member_sn") memberSn: String
        ): Call<List<String>>
}
