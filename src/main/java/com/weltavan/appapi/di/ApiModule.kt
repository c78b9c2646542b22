/*
 * Builds the Koin module for the app's server API: an OkHttpClient with 15-second timeouts and
 * body logging outside release, a Retrofit on top of it, five remote data sources that share that
 * Retrofit, and five repositories, plus a DataStore and UuidUtil. initAppApi must run before the
 * module is first resolved, because each singleton reads is55688Release and the URLs only when it
 * is first created.
 */
package com.weltavan.appapi.di

import androidx.datastore.core.DataStore
import com.weltavan.appapi.data.data_store.DataStoreManager
import com.weltavan.appapi.data.models.base.obj.CustomerInfo
import com.weltavan.appapi.data.remote.CreditRemoteDataSource
import com.weltavan.appapi.data.remote.LoginRemoteDataSource
import com.weltavan.appapi.data.remote.MemberRemoteDataSource
import com.weltavan.appapi.data.remote.NCPMRemoteDataSource
import com.weltavan.appapi.data.remote.SinopacRemoteDataSource
import com.weltavan.appapi.data.repostory.CreditRepository
import com.weltavan.appapi.data.repostory.LoginRepository
import com.weltavan.appapi.data.repostory.MemberRepository
import com.weltavan.appapi.data.repostory.NCPMRepository
import com.weltavan.appapi.data.repostory.SinopacRepository
import com.weltavan.appapi.utils.UuidUtil
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * All three timeouts are applied in seconds by the OkHttpClient below.
 */
const val CONNECT_TIMEOUT = 15L
const val WRITE_TIMEOUT = 15L
const val READ_TIMEOUT = 15L

/**
 * Retrofit rejects a base URL whose path doesn't end in "/", so keep the trailing slash.
 * The host app sets the server here before initAppApi; both default to the app's server setting,
 * the system property "weltavan.server" (this machine unless set).
 */
var TestUrl: String = System.getProperty("weltavan.server") ?: "http://127.0.0.1:18080/"
/**
 * BaseUrl copies TestUrl's value once, at initialization, so later assignments to TestUrl leave
 * BaseUrl unchanged.
 */
var BaseUrl: String = TestUrl

var globalCustomerInfo: CustomerInfo? = null
var appVersion: String = "9.19.0"
var is55688Release: Boolean = false

const val appApiModuleNames = "55688Api"

/**
 * Stores the flags and returns the same module instance on every call; a null version falls back
 * to "9.19.0".
 */
fun initAppApi(isRelease: Boolean, version: String? = null): Module {
    is55688Release = isRelease
    appVersion = version ?: "9.19.0"
    return apiModule
}

private val apiModule = module {
    // The OkHttpClient and the Retrofit share the qualifier "55688Api" but differ in type, so Koin
    // keeps them apart by type plus name.
    single(named(appApiModuleNames)) {
        OkHttpClient.Builder().apply {
            connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
            writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
            readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            // request/response bodies may carry credentials, so they are only logged outside release
            addInterceptor(HttpLoggingInterceptor().apply {
                level = if (is55688Release) HttpLoggingInterceptor.Level.NONE else HttpLoggingInterceptor.Level.BODY
            })
        }.build()
    }

    //region data store
    single<DataStore<*>> { DataStoreManager(androidContext()).dataStore }
    single { UuidUtil(get()) }
    //endregion

    //region retrofit
    single(named(appApiModuleNames)) {
        // The base URL is picked once, when this singleton is first created, so changing BaseUrl,
        // TestUrl or is55688Release afterwards has no effect on it.
        Retrofit.Builder()
            .baseUrl(if (is55688Release) BaseUrl else TestUrl)
            .client(get(named(appApiModuleNames)))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    // Each data source resolves the qualified Retrofit; an unqualified lookup would not match that
    // named definition.
    single { LoginRemoteDataSource(get(named(appApiModuleNames))) }
    single { MemberRemoteDataSource(get(named(appApiModuleNames))) }
    single { NCPMRemoteDataSource(get(named(appApiModuleNames))) }
    single { CreditRemoteDataSource(get(named(appApiModuleNames))) }
    single { SinopacRemoteDataSource(get(named(appApiModuleNames))) }
    //endregion

    //region repository
    single { LoginRepository(get()) }
    single { MemberRepository(get()) }
    single { NCPMRepository(get()) }
    single { CreditRepository(get()) }
    single { SinopacRepository(get()) }
    //endregion
}
