/*
 * Supplies the app-wide Retrofit as a Dagger singleton, set up for RxJava2 call adapters and Gson
 * conversion over an OkHttp client made by build. The client gets fixed read, connect and write
 * timeouts and a logging interceptor whose level depends on the flag passed in.
 */
package dbx.weltavan.app.di

import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class AppModule {
    companion object {
        private const val SERVER_URL = "https://app-api.example/"
        /**
         * Passed to build by retorfit, so Retrofit traffic is logged at level NONE while this
         * stays false.
         */
        private val isShowLog = false
    }

    @Provides
    @Singleton
    fun retorfit(): Retrofit {
        return Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(SERVER_URL)
            .client(build(isShowLog).build())
            .build()
    }

    @JvmOverloads
    fun build(showBodyLog: Boolean = true): OkHttpClient.Builder {
        val okBuilder = OkHttpClient().newBuilder()
            .readTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        if (showBodyLog) {
            httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        } else {
            httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        }

        okBuilder.addInterceptor(httpLoggingInterceptor)

        return okBuilder
    }
}
