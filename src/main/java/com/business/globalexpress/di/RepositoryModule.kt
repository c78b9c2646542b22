/*
 * Wires the app's repositories into Koin dependency injection through two interchangeable modules
 * that bind the same twelve repository types. Each repository is a singleton built from one data
 * source. repositoryModule resolves the Remote implementations and mockRepositoryModule the Mock
 * ones, while ContactsRepository gets an Android Context in both. The data sources and the Context
 * are not defined here, so they must be registered in another module loaded into the same Koin
 * container, or resolving a repository fails at runtime.
 */
package com.business.globalexpress.di

import android.content.Context
import com.business.globalexpress.data.mock.MockAddressDataSource
import com.business.globalexpress.data.mock.MockCouponDataSource
import com.business.globalexpress.data.mock.MockIndexDataSource
import com.business.globalexpress.data.mock.MockInvoiceDataSource
import com.business.globalexpress.data.mock.MockMissionBarDataSource
import com.business.globalexpress.data.mock.MockOrderDataSource
import com.business.globalexpress.data.mock.MockPaymentDataSource
import com.business.globalexpress.data.mock.MockQuotationDataSource
import com.business.globalexpress.data.mock.MockRatingListDataSource
import com.business.globalexpress.data.mock.MockTokenDataSource
import com.business.globalexpress.data.mock.MockTrackReadDataSource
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
import com.business.globalexpress.data.repository.AddressRepository
import com.business.globalexpress.data.repository.ContactsRepository
import com.business.globalexpress.data.repository.CouponRepository
import com.business.globalexpress.data.repository.IndexRepository
import com.business.globalexpress.data.repository.InvoiceRepository
import com.business.globalexpress.data.repository.MissionBarRepository
import com.business.globalexpress.data.repository.OrderRepository
import com.business.globalexpress.data.repository.PaymentRepository
import com.business.globalexpress.data.repository.QuotationRepository
import com.business.globalexpress.data.repository.RatingListRepository
import com.business.globalexpress.data.repository.TokenRepository
import com.business.globalexpress.data.repository.TrackReadRepository
import org.koin.dsl.module

/**
 * single makes Koin build each repository lazily on its first lookup and then hand the same
 * instance to every consumer, so any state a repository keeps is shared across the app.
 */
val repositoryModule = module {
    single { InvoiceRepository(get<RemoteInvoiceDataSource>()) }
    single { TokenRepository(get<RemoteTokenDataSource>()) }
    single { IndexRepository(get<RemoteIndexDataSource>()) }
    single { AddressRepository(get<RemoteAddressDataSource>()) }
    single { QuotationRepository(get<RemoteQuotationDataSource>()) }
    single { MissionBarRepository(get<RemoteMissionBarDataSource>()) }
    // ContactsRepository depends on a Context rather than a data source, so this line is identical
    // in both modules and is unaffected by the choice between remote and mock sources.
    single { ContactsRepository(get<Context>()) }
    single { CouponRepository(get<RemoteCouponDataSource>()) }
    single { PaymentRepository(get<RemotePaymentDataSource>()) }
    single { OrderRepository(get<RemoteOrderDataSource>()) }
    single { TrackReadRepository(get<RemoteTrackReadDataSource>()) }
    single { RatingListRepository(get<RemoteRatingListDataSource>()) }
}

/**
 * Mirrors repositoryModule type for type. Because both declare the same repository types, the
 * module loaded into Koin decides whether callers reach Mock or Remote sources. Adding a
 * repository to one module without the other leaves it unresolvable in that setup.
 */
val mockRepositoryModule = module {
    single { InvoiceRepository(get<MockInvoiceDataSource>()) }
    single { TokenRepository(get<MockTokenDataSource>()) }
    single { IndexRepository(get<MockIndexDataSource>()) }
    single { AddressRepository(get<MockAddressDataSource>()) }
    single { QuotationRepository(get<MockQuotationDataSource>()) }
    single { MissionBarRepository(get<MockMissionBarDataSource>()) }
    single { ContactsRepository(get<Context>()) }
    single { CouponRepository(get<MockCouponDataSource>()) }
    single { PaymentRepository(get<MockPaymentDataSource>()) }
    single { OrderRepository(get<MockOrderDataSource>()) }
    single { TrackReadRepository(get<MockTrackReadDataSource>()) }
    single { RatingListRepository(get<MockRatingListDataSource>()) }
}
