/*
 * Retrofit interface for the ad backend, resolved against the client's base URL. It fetches a demo
 * ad or a playlist by id, and reports click and play counts as GET path segments.
 */
package com.n010.taiwantaxiads

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface AdApiService {

    @GET("data.json")
    fun getAdDataDemo(): Call<AdData>

    @GET("Playlist3/{adId}")
    fun getAdData(@Path("adId") adId: String): Call<List<AdPost>>

    @GET("ClickCountPost/{click}")
    fun getClickCount(@Path("click") click: String): Call<String>

    @GET("PlayCountPost/{impression}")
    fun getPlayCount(@Path("impression") impression: String): Call<String>
}
