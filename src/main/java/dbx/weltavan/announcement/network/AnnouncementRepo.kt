/*
 * Builds one Retrofit client against the dispatch domain stored in preferences and exposes the
 * announcement endpoints. The domain is read once, at construction, so a changed domain takes
 * effect only in a new repo. getIDsApi creates the AnnouncementApi proxy from that client, and
 * getWebViewUrl joins the same domain with the web view path.
 */
package dbx.weltavan.announcement.network

import android.content.Context

import dbx.weltavan.announcement.api_model.AnnouncementRequest
import dbx.weltavan.announcement.api_model.AnnouncementResult
import dbx.weltavan.util.PreferencesKey
import dbx.weltavan.util.PreferencesManager

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/************************ REPO ************************/
class AnnouncementRepo(context: Context) {

    /************************ domain ********************/
    private val dispatchDomain = PreferencesManager.get(context, PreferencesKey.DISGW_DOMAIN, String::class.java)
    private val DOMAIN = dispatchDomain

    /**
     * Retrofit rejects a base URL that does not end in a slash when building. Logging is off here
     * because build is passed false.
     */
    private val retrofit = Retrofit.Builder()
                                   .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                                   .addConverterFactory(GsonConverterFactory.create())
                                   .baseUrl(DOMAIN)
                                   .client(build(false).build())
                                   .build()

    private fun build(showBodyLog: Boolean = true): OkHttpClient.Builder {
        val builder = OkHttpClient().newBuilder()
                .readTimeout(30L, TimeUnit.SECONDS)
                .connectTimeout(20L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
        val interceptor = HttpLoggingInterceptor()

        // BODY logs full request and response bodies; NONE logs nothing.
        if (showBodyLog) {
            interceptor.level = HttpLoggingInterceptor.Level.BODY
        } else {
            interceptor.level = HttpLoggingInterceptor.Level.NONE
        }
        builder.addInterceptor(interceptor)
        return builder
    }

    /*********** 公告 API ***********/
    fun getIDsApi(body: AnnouncementRequest): Observable<AnnouncementResult> {
        // A new service proxy is created on every call from the shared retrofit instance.
        return retrofit.create(AnnouncementApi::class.java).getIDs(body)
    }

    /************************** 取得 webview 網址 **************************/
    fun getWebViewUrl(): String = DOMAIN + GET_WEB_VIEW_URL_PATH
}
