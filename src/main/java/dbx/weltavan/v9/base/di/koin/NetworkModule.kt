package dbx.weltavan.v9.base.di.koin

import dbx.weltavan.v9.base.http.RetrofitClient
import dbx.weltavan.v9.base.http.constant.Constants

import org.koin.core.qualifier.named
import org.koin.dsl.module

import retrofit2.Retrofit

/**
 * Koin module that registers four singleton Retrofit instances, all built by RetrofitClient.http.
 * One is unqualified and three are told apart by name qualifiers, so callers must ask for the same
 * name to get a given client.
 */
val networkModule = module {
    // Default Client
    single<Retrofit> {
        RetrofitClient.http()
    }

    // Tiklist API
    single<Retrofit>(named("TikListRetrofit")) {
        // Five-second timeouts for Tiklist calls.
        RetrofitClient.http(connectTimeout = 5, readTimeout = 5, writeTimeout = 5)
    }

    // 30sec
    single<Retrofit>(named("ThirtySecondTimeout")) {
        // Only the connect timeout is changed here; the read and write timeouts keep
        // RetrofitClient.http's defaults.
        RetrofitClient.http(connectTimeout = 30)
    }

    single<Retrofit>(named("signRetrofit")) {
        // Keeps the default timeouts but sends requests to the ticket server domain.
        RetrofitClient.http(domain = Constants.Http.TICKET_SERVER_IP_ADDRESS)
    }
}
