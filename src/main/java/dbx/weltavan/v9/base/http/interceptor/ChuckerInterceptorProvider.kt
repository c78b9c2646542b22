/*
 * Adds Chucker HTTP inspection only when Constants.Http.isReleaseEnv() is false. initOverlay
 * installs DebugChuckerOverlay for the Application, and addTo appends a newly built
 * ChuckerInterceptor to an OkHttpClient.Builder. The two calls are independent, and each one
 * checks the environment itself.
 */
package dbx.weltavan.v9.base.http.interceptor

import android.app.Application
import android.content.Context

import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager

import dbx.weltavan.v9.base.http.constant.Constants
import dbx.weltavan.v9.debug.DebugChuckerOverlay

import okhttp3.OkHttpClient

/**
 * Chucker Interceptor 集中管理
 *  - 僅在非 Release 環境加入
 */
object ChuckerInterceptorProvider {

    /**
     * Chucker 捕捉內容最大長度（bytes）
     */
    private const val CHUCKER_MAX_CONTENT_LENGTH = 1_000_000L

    /**
     * 初始化 Overlay
     */
    fun initOverlay(application: Application) {
        // 非 Release 環境才顯示 Overlay
        if (!Constants.Http.isReleaseEnv()) {
            DebugChuckerOverlay.install(application)
        }
    }

    /**
     * 將 ChuckerInterceptor 加入 OkHttpClient.Builder
     *  - 僅在非 Release 環境加入
     */
    fun addTo(builder: OkHttpClient.Builder, context: Context) {
        // Returning here means release builds never create a collector or interceptor, and the
        // builder stays as it was; every call in other environments adds one more interceptor.
        if (Constants.Http.isReleaseEnv()) return
        builder.addInterceptor(createInterceptor(context))
    }

    /**
     * 建立 ChuckerInterceptor
     */
    private fun createInterceptor(context: Context): ChuckerInterceptor {
        // The application context keeps the collector from holding an Activity; notifications are
        // off, and captured transactions are kept for one day.
        val collector = ChuckerCollector(
            context = context.applicationContext,
            showNotification = false,
            retentionPeriod = RetentionManager.Period.ONE_DAY
        )
        // Captured bodies are limited to 1,000,000 bytes, and alwaysReadResponseBody(false) leaves
        // Chucker from reading a body the caller does not consume.
        return ChuckerInterceptor.Builder(context.applicationContext)
            .collector(collector)
            .maxContentLength(CHUCKER_MAX_CONTENT_LENGTH)
            .alwaysReadResponseBody(false)
            .build()
    }
}
