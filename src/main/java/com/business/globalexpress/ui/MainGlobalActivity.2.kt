package com.business.globalexpress.ui

import com.business.globalexpress.di.appModules
import com.business.globalexpress.di.dataStoreManagerModule
import com.business.globalexpress.di.networkModule
import com.business.globalexpress.di.pollerModule
import com.business.globalexpress.di.remoteDataSourceModule
import com.business.globalexpress.di.repositoryModule
import com.business.globalexpress.di.viewModelModule

const val IS_FIRST_OPEN = "isFirstOpen"
/**
 * Mutable top-level state shared across the process and kept only in memory, so it resets to false
 * whenever the process restarts.
 */
var isOpenFirst: Boolean = false
/**
 * Every DI module the app resolves from has to appear in this list; a definition in a module left
 * out cannot be injected.
 */
val globalExpressModules = listOf(
    appModules,
    pollerModule,
    remoteDataSourceModule,
    viewModelModule,
    repositoryModule,
    dataStoreManagerModule,
    networkModule,
)
