/*
 * Builds Retrofits over OkHttp clients. http picks or makes a client and binds it to a base URL
 * with the Gson and RxJava2 adapters. build assembles the client's timeouts and interceptors and
 * returns the builder unbuilt, so callers can add more.
 */
package dbx.weltavan.v9.base.http

import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.http.constant.Constants
import dbx.weltavan.v9.base.http.debug.AutoLoginNetworkEventListenerFactory
import dbx.weltavan.v9.base.http.interceptor.ChuckerInterceptorProvider
import dbx.weltavan.v9.base.http.interceptor.RetryRequestByFaild

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit instances of the v9 APIs: Gson bodies, RxJava2 calls, timeouts in seconds.
 */
object RetrofitClient {

    /**
     * Used for connect, read and write alike, in seconds.
     */
    private const val DEFAULT_TIMEOUT = 15L

    /**
     * A Retrofit on [domain] (the dispatch gateway unless given). A given [okHttpClient] is used as
     * it is, and the timeout and logging arguments are then ignored.
     */
    @JvmStatic
    @JvmOverloads
    fun http(
        domain: String = Constants.Http.HTTP_DISGW_DOMAIN_SERVER,
        connectTimeout: Long = DEFAULT_TIMEOUT,
        readTimeout: Long = DEFAULT_TIMEOUT,
        writeTimeout: Long = DEFAULT_TIMEOUT,
        retryOnConnectionFailure: Boolean = true,
        isLogging: Boolean = true,
        isHeaderNeed: Boolean = true,
        okHttpClient: OkHttpClient? = null,
    ): Retrofit {
        // http never passes networkDebug or retryRequestByFaild, so the timing listener and the
        // replay interceptor come only from calling build directly.
        val client = okHttpClient ?: build(
            useDebug = isLogging,
            connectTimeout = connectTimeout,
            writeTimeout = writeTimeout,
            readTimeout = readTimeout,
            isHeaderNeed = isHeaderNeed
        ).retryOnConnectionFailure(retryOnConnectionFailure).build()
        // Retrofit refuses a base URL whose path does not end in "/", so the domain must end in
        // one.
        return Retrofit.Builder()
            .baseUrl(domain)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    /**
     * The client builder behind [http]: [useDebug] logs bodies (and hands calls to the debug
     * inspector outside release), [networkDebug] times the calls of a traced auto-login, and
     * [retryRequestByFaild] replays failed requests.
     */
    @JvmStatic
    fun build(
        useDebug: Boolean = true,
        connectTimeout: Long = DEFAULT_TIMEOUT,
        writeTimeout: Long = DEFAULT_TIMEOUT,
        readTimeout: Long = DEFAULT_TIMEOUT,
        networkDebug: Boolean = false,
        retryRequestByFaild: RetryRequestByFaild? = null,
        isHeaderNeed: Boolean = true,
    ): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
            .connectTimeout(connectTimeout, TimeUnit.SECONDS)
            .writeTimeout(writeTimeout, TimeUnit.SECONDS)
            .readTimeout(readTimeout, TimeUnit.SECONDS)
        if (isHeaderNeed) {
            // Sets the JSON Content-Type on every request, replacing any header of that name the
            // request had.
            builder.addInterceptor { chain ->
                chain.proceed(
                    chain.request().newBuilder()
                        .header("Content-Type", "application/json; charset=utf-8")
                        .build()
                )
            }
        }
        // Interceptors run in the order they are added, so the replay interceptor sees the header,
        // and the logging added after it sits inside it.
        retryRequestByFaild?.let { builder.addInterceptor(it) }
        if (useDebug) {
            builder.addInterceptor(HttpLoggingInterceptor().apply {
                // isReleaseEnv always returns true, so the level is NONE and no bodies are logged.
                level = if (Constants.Http.isReleaseEnv()) HttpLoggingInterceptor.Level.NONE
                else HttpLoggingInterceptor.Level.BODY
            })
            // The inspector is added only once the application context exists; before that it is
            // skipped.
            WeltaVanApplication.contextOrNull()?.let { ChuckerInterceptorProvider.addTo(builder, it) }
        }
        if (networkDebug) {
            // The one shared factory makes a listener for each call.
            builder.eventListenerFactory(AutoLoginNetworkEventListenerFactory)
        }
        return builder
    }
}
