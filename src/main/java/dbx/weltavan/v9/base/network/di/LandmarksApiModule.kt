/*
 * Creates LandmarksApi from the shared unqualified Retrofit. LandmarksApiHelper is built with the
 * API first and the Context second, and Dagger hands it out as LandmarksApiContract.
 */
package dbx.weltavan.v9.base.network.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.network.api.LandmarksApi
import dbx.weltavan.v9.base.network.helper.landmarks.LandmarksApiContract
import dbx.weltavan.v9.base.network.helper.landmarks.LandmarksApiHelper

import retrofit2.Retrofit

@Module
class LandmarksApiModule {

    @Provides
    fun landmarksApiHelper(
        landmarksApi: LandmarksApi,
        context: Context
    ): LandmarksApiContract =
        LandmarksApiHelper(landmarksApi, context)

    @Provides
    fun landmarksApi(
        retrofit: Retrofit
    ): LandmarksApi =
        retrofit.create(LandmarksApi::class.java)

}
