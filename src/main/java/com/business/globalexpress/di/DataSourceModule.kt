/*
 * Registers with Koin eleven Retrofit service interfaces, all created from one Retrofit client
 * looked up by a qualifier, and eleven remote data sources whose constructor arguments Koin
 * injects. Every definition is a single, so each registered type has one shared instance within
 * the Koin context that loads this module.
 */
package com.business.globalexpress.di

import com.business.globalexpress.data.remote.AddressApiService
import com.business.globalexpress.data.remote.CouponApiService
import com.business.globalexpress.data.remote.IndexApiService
import com.business.globalexpress.data.remote.InvoiceApiService
import com.business.globalexpress.data.remote.MissionBarApiService
import com.business.globalexpress.data.remote.OrderApiService
import com.business.globalexpress.data.remote.PaymentApiService
import com.business.globalexpress.data.remote.QuotationApiService
import com.business.globalexpress.data.remote.RatingListApiService
import com.business.globalexpress.data.remote.RemoteAddressDataSource
import com.business.globalexpress.data.remote.RemoteCouponDataSource
import com.business.globalexpress.data.remote.RemoteIndexDataSource
import com.business.globalexpress.data.remote.RemoteInvoiceDataSource
import com.business.globalexpress.data.remote.RemoteMissionBarDataSource
import com.business.globalexpress.data.remote.RemoteOrderDataSource
import com.business.globalexpress.data.remote.RemotePaymentDataSource
import com.business.globalexpress.data.remote.RemoteQuotationDataSource
import com.business.globalexpress.data.remote.RemoteRatingListDataSource
import com.business.globalexpress.data.remote.RemoteTokenDataSource
import com.business.globalexpress.data.remote.RemoteTrackReadDataSource
import com.business.globalexpress.data.remote.TokenApiService
import com.business.globalexpress.data.remote.TrackReadApiService

import org.koin.core.qualifier.named
import org.koin.dsl.module

import retrofit2.Retrofit

/**
 * Koin creates single definitions lazily, on the first lookup rather than when the module loads,
 * so a missing Retrofit binding only fails once one of these types is first requested.
 */
val remoteDataSourceModule = module {
    // The "GlobalExpress" qualifier must match the name a Retrofit instance is declared under in
    // some loaded module, because an unqualified get<Retrofit>() would not find it.
    // Retrofit.create returns a dynamic proxy that turns the interface's annotated methods into
    // HTTP calls, using that client's base URL and converters.
    single<InvoiceApiService> { get<Retrofit>(named("GlobalExpress")).create(InvoiceApiService::class.java) }
    single<TokenApiService> { get<Retrofit>(named("GlobalExpress")).create(TokenApiService::class.java) }
    single<IndexApiService> { get<Retrofit>(named("GlobalExpress")).create(IndexApiService::class.java) }
    single<AddressApiService> { get<Retrofit>(named("GlobalExpress")).create(AddressApiService::class.java) }
    single<QuotationApiService> { get<Retrofit>(named("GlobalExpress")).create(QuotationApiService::class.java) }
    single<MissionBarApiService> { get<Retrofit>(named("GlobalExpress")).create(MissionBarApiService::class.java) }
    single<CouponApiService> { get<Retrofit>(named("GlobalExpress")).create(CouponApiService::class.java) }
    single<PaymentApiService> { get<Retrofit>(named("GlobalExpress")).create(PaymentApiService::class.java) }
    single<OrderApiService> { get<Retrofit>(named("GlobalExpress")).create(OrderApiService::class.java) }
    single<TrackReadApiService> { get<Retrofit>(named("GlobalExpress")).create(TrackReadApiService::class.java) }
    single<RatingListApiService> { get<Retrofit>(named("GlobalExpress")).create(RatingListApiService::class.java) }

    // Each get() is resolved by the constructor's parameter type, so the data source receives the
    // one shared instance registered for that type, such as a service proxy above. If no
    // definition matches, Koin throws when this data source is first requested.
    single { RemoteInvoiceDataSource(get()) }
    single { RemoteTokenDataSource(get()) }
    single { RemoteIndexDataSource(get()) }
    single { RemoteAddressDataSource(get()) }
    single { RemoteQuotationDataSource(get()) }
    single { RemoteMissionBarDataSource(get()) }
    single { RemoteCouponDataSource(get()) }
    single { RemotePaymentDataSource(get()) }
    single { RemoteOrderDataSource(get()) }
    single { RemoteTrackReadDataSource(get()) }
    single { RemoteRatingListDataSource(get()) }

}
