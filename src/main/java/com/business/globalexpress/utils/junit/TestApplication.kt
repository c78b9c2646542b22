/*
 * Test application whose onCreate starts Koin with appModules, so injected dependencies resolve
 * when this application runs the tests.
 */
package com.business.globalexpress.utils.junit

import android.app.Application

import com.business.globalexpress.di.appModules

import org.koin.core.context.startKoin

class TestApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            modules(appModules)
        }
    }
}
