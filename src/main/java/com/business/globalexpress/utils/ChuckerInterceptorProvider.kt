/*
 * Builds a Chucker interceptor on the application context that records traffic without
 * notifications, keeps captured calls for one day, caps stored body content, and does not force
 * reading response bodies. initOverlay takes the application and does nothing.
 */
package com.business.globalexpress.utils

import android.app.Application
import android.content.Context

import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager

object ChuckerInterceptorProvider {

    /**
     * Written as 1000_000, which is one million bytes.
     */
    private const val CHUCKER_MAX_CONTENT_LENGTH = 1000_000L // 1 MB

    fun createInterceptor(context: Context): ChuckerInterceptor {
        val appCtx = context.applicationContext
        val collector = ChuckerCollector(
            context = appCtx,
            showNotification = false,
            retentionPeriod = RetentionManager.Period.ONE_DAY
        )
        return ChuckerInterceptor.Builder(context.applicationContext)
            .collector(collector)
            .maxContentLength(CHUCKER_MAX_CONTENT_LENGTH)
            .alwaysReadResponseBody(false)
            .build()
    }

    /**
     * The call has no effect, so it can be made at any point in startup.
     */
    fun initOverlay(application: Application) {
        // no-op
    }
}
