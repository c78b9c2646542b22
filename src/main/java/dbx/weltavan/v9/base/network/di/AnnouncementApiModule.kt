/*
 * Dagger module that builds two AnnouncementApi instances from different Retrofit objects and
 * hands both to AnnouncementApiHelper. The announcement instance uses a dedicated Retrofit with
 * short timeouts and no retry. The notification instance uses the unqualified Retrofit. The @Named
 * qualifiers let Dagger tell the two apart.
 */
package dbx.weltavan.v9.base.network.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.http.RetrofitClient
import dbx.weltavan.v9.base.network.api.AnnouncementApi
import dbx.weltavan.v9.base.network.helper.announcement.AnnouncementApiContract
import dbx.weltavan.v9.base.network.helper.announcement.AnnouncementApiHelper

import javax.inject.Named

import retrofit2.Retrofit

@Module
class AnnouncementApiModule {

    /**
     * Both APIs have the same type, so the qualifiers and argument order decide which one the
     * helper treats as announcements and which as notifications.
     */
    @Provides
    fun apiHelper(
        appContext: Context,
        @Named("announcementApi") announcementApi: AnnouncementApi,
        @Named("notificationApi") notificationApi: AnnouncementApi
    ): AnnouncementApiContract {

        return AnnouncementApiHelper(appContext, announcementApi, notificationApi)
    }

    // announcement
    @Provides
    @Named("announcementRetrofit")
    fun announcementRetrofit(): Retrofit {
        // Uses 2 for each timeout, tighter than the advertisement client's 5; RetrofitClient.http
        // sets the unit.
        return RetrofitClient.http(
            connectTimeout = 2L,
            readTimeout = 2L,
            writeTimeout = 2L,
            retryOnConnectionFailure = false
        )
    }

    @Provides
    @Named("announcementApi")
    fun announcementApi(@Named("announcementRetrofit") announcementRetrofit: Retrofit): AnnouncementApi {
        return announcementRetrofit.create(AnnouncementApi::class.java)
    }

    // notification
    @Provides
    @Named("notificationApi")
    fun notificationApi(retrofit: Retrofit): AnnouncementApi {
        // This is the same interface as above but built on the unqualified Retrofit, so its calls
        // use that client's settings instead.
        return retrofit.create(AnnouncementApi::class.java)
    }
}
