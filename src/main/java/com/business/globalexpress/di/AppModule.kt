/*
 * Declares the Koin modules that build the app's shared singletons. It binds the release flag and
 * session from GlobalConstants and a DataStoreManager built with the Android context. It also
 * provides one named OkHttpClient and Retrofit pair for the API, plus four pollers that run on the
 * IO dispatcher. The Retrofit definition looks up its client by the same qualifier, so the two
 * must stay registered under GlobalExpressName.
 */
package com.business.globalexpress.di

import com.business.globalexpress.data.local.AppSession
import com.business.globalexpress.data.remote.polling.MissionBarPoller
import com.business.globalexpress.data.remote.polling.MissionPopPoller
import com.business.globalexpress.data.remote.polling.OrderDetailPoller
import com.business.globalexpress.data.remote.polling.OrderListPoller
import com.business.globalexpress.data.repository.MissionBarRepository
import com.business.globalexpress.data.repository.OrderRepository
import com.business.globalexpress.link.chuckerInterceptor
import com.business.globalexpress.ui.GlobalConstants
import com.business.globalexpress.utils.DataStoreManager
import com.business.globalexpress.utils.RetrofitManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import org.koin.core.qualifier.named
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The qualifier under which the client and Retrofit are registered and looked up; a plain get()
 * without it would not resolve them.
 */
const val GlobalExpressName = "GlobalExpress"

val appModules = module {

    single(named("isRelease")) {
        GlobalConstants.is55688Release
    }
    single<AppSession> {
        GlobalConstants.appSession
    }
}

val dataStoreManagerModule = module {
    single { DataStoreManager(androidContext()) }
}

val networkModule = module {

    single<OkHttpClient>(named(GlobalExpressName)) {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(15, TimeUnit.SECONDS)
        builder.writeTimeout(15, TimeUnit.SECONDS)
        builder.readTimeout(15, TimeUnit.SECONDS)
        // get() resolves the header interceptor's dependency from the graph. Interceptors run in
        // the order added, so headers are already set when logging and Chucker see the request.
        builder.addInterceptor(RetrofitManager.getHeaderInterceptor(get()))
        builder.addInterceptor(RetrofitManager.getLoggingInterceptor())
        val chucker = chuckerInterceptor
        if (chucker != null) {
            builder.addInterceptor(chucker)
        }
        return@single builder.build()
    }

    single<Retrofit>(named(GlobalExpressName)) {
        return@single Retrofit.Builder()
            .baseUrl(GlobalConstants.BaseUrl ?: "")
            .client(get<OkHttpClient>(named(GlobalExpressName)))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}

val pollerModule = module {
    // Each poller receives its repository from the graph and is created once, so every injection
    // point shares the same polling instance.
    single { OrderListPoller(get<OrderRepository>(), Dispatchers.IO) }
    single { MissionBarPoller(get<MissionBarRepository>(), Dispatchers.IO) }
    single { OrderDetailPoller(get<OrderRepository>(), Dispatchers.IO) }
    single { MissionPopPoller(get<MissionBarRepository>(), Dispatchers.IO) }
}
