/*
 * Supplies the login flow's OkHttpClient: the shared RetrofitClient setup with a retry interceptor
 * and its own connection pool. Because of ActivityScope, the client is created once and reused for
 * each LoginComponent instance.
 */
package dbx.weltavan.v9.login.di

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.http.RetrofitClient
import dbx.weltavan.v9.base.http.interceptor.RetryRequestByFaild

import java.util.concurrent.TimeUnit

import okhttp3.ConnectionPool
import okhttp3.OkHttpClient

@Module
class LoginHttpModule {

    @Provides
    @ActivityScope
    fun loginOkHttpClient(): OkHttpClient {
        // The pool keeps at most 3 idle connections and evicts a connection once it has been idle
        // for 2 minutes, because the keep-alive constant is read in TimeUnit.MINUTES.
        return RetrofitClient
            .build(
                retryRequestByFaild = RetryRequestByFaild.Builder()
                    .executionCount(LOGIN_RETRY_EXECUTION_COUNT)
                    .retryInterval(LOGIN_RETRY_INTERVAL_MS)
                    .build()
            ).connectionPool(
                connectionPool = ConnectionPool(
                    maxIdleConnections = LOGIN_MAX_IDLE_CONNECTIONS,
                    keepAliveDuration = LOGIN_KEEP_ALIVE_DURATION_MINUTES,
                    timeUnit = TimeUnit.MINUTES
                )
            )
            .build()
    }

    private companion object {
        @Deprecated("使用原版")
        const val LOGIN_KEEP_ALIVE_DURATION_MINUTES = 2L

        @Deprecated("使用原版")
        const val LOGIN_MAX_IDLE_CONNECTIONS = 3

        @Deprecated("使用原版")
        const val LOGIN_RETRY_EXECUTION_COUNT = 2

        /**
         * The value is in milliseconds, as the suffix states, and retryInterval receives it
         * unconverted.
         */
        @Deprecated("使用原版")
        const val LOGIN_RETRY_INTERVAL_MS = 500L
    }
}
