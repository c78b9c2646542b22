/*
 * Hosts the Global Express Compose UI. onCreate runs in a fixed order: it records any link URI,
 * blocks to load host user data (which also sets isOpenFirst), then registers the Koin modules. It
 * then picks the start route, starts a background user refresh and sets the content. Links that
 * arrive later through onNewIntent go into the same uriFlow the UI holds. Both exit callbacks
 * clear the shared session before finishing.
 */
package com.business.globalexpress.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.business.globalexpress.analytics.mixpanel.MixpanelManager
import com.business.globalexpress.data.local.clear
import com.business.globalexpress.ui.navigation.GlobalExpressScreen
import com.business.globalexpress.ui.screen.GlobalExpressApp
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.utils.refreshUserData
import com.orhanobut.logger.Logger

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext

import com.weltavan.appapi.utils.global_express.GlobalExpressUtils
import com.business.globalexpress.di.appModules
import com.business.globalexpress.di.dataStoreManagerModule
import com.business.globalexpress.di.networkModule
import com.business.globalexpress.di.pollerModule
import com.business.globalexpress.di.remoteDataSourceModule
import com.business.globalexpress.di.repositoryModule
import com.business.globalexpress.di.viewModelModule

class MainGlobalActivity : AppCompatActivity() {
    /**
     * Holds only the latest link URI, and the UI gets the flow itself, so later values from
     * onNewIntent reach it without recreating the screen.
     */
    private val uriFlow = MutableStateFlow<Uri?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent.data != null) {
            uriFlow.value = intent.data
        }
        // Must run before the start route is chosen below, because isOpenFirst is only assigned
        // inside this call.
        set55688PreLoadData(intent)
        initKoin()

        val startRoute = if (isOpenFirst) {
            GlobalExpressScreen.FIRST_OPEN.route
        } else {
            GlobalExpressScreen.MAIN.route
        }

        // Runs without blocking onCreate, and any exception is printed and dropped so a failed
        // refresh does not crash the screen.
        lifecycleScope.launch {
            try {
                refreshUserData()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        setContent {
            // Screens resolve their ViewModels from the Koin that initKoin() used (the host's one
            // when it runs), not from one remembered by an earlier composition.
            KoinContext {
            GlobalExPressTheme {
                GlobalExpressApp(
                    startDestination = startRoute,
                    intentUri = uriFlow,
                    on55688TokenRefreshFail = {
                        clearUserData()
                        finish()
                    },
                    onFinishActivity = {
                        clearUserData()
                        finish()
                    }
                )
            }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A null URI never replaces the current one, and the same URI is not emitted again.
        if (intent.data != null && intent.data != uriFlow.value) {
            uriFlow.value = intent.data
        }
    }

    private fun clearUserData() {
        // Blocks until the session is cleared, so finish() in the callbacks runs only afterwards.
        runBlocking {
            GlobalConstants.appSession.clear()
        }
    }

    private fun initKoin() {
        // If a host has already started Koin, the modules load into that instance and its Android
        // context is set to this activity. Otherwise a new Koin starts with the same module list.
        if (GlobalContext.getOrNull() != null) {
            Logger.d("Koin already started, load modules.")
            val koin = GlobalContext.getKoinApplicationOrNull()?.koin
            GlobalContext.getKoinApplicationOrNull()?.androidContext(this)
            koin?.loadModules(globalExpressModules)
        } else {
            GlobalContext.startKoin {
                androidLogger()
                androidContext(this@MainGlobalActivity)
                modules(globalExpressModules)
            }
        }
    }

    private fun set55688PreLoadData(intent: Intent) {
        // Blocks the main thread until the host user data arrives, so the flags and BaseUrl are
        // set before initKoin and the start route choice run.
        runBlocking {
            val globalExpressUserData = GlobalExpressUtils.getGlobalExpressUserData()
            GlobalConstants.is55688Release = globalExpressUserData.isRelease
            GlobalConstants.BaseUrl = globalExpressUserData.apiUrl
            isOpenFirst = intent.getBooleanExtra("isFirstOpen", false)
            GlobalConstants.appSession.tokenManager.userDataFrom55688 = globalExpressUserData
            MixpanelManager.setIdentity(GlobalConstants.appSession.tokenManager.userDataFrom55688?.customerInfo?.cAliasId.toString())
        }
    }
}

const val IS_FIRST_OPEN = "isFirstOpen"
/**
 * Process-wide, and it is reassigned on each onCreate from the extra, which defaults to false when
 * missing.
 */
var isOpenFirst: Boolean = false
val globalExpressModules = listOf(
    appModules,
    pollerModule,
    remoteDataSourceModule,
    viewModelModule,
    repositoryModule,
    dataStoreManagerModule,
    networkModule,
)
