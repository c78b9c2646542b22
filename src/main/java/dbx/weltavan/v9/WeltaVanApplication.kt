/*
 * Sets up the app process in a fixed order. It stores the application as the shared context,
 * initialises the string and log helpers, builds the Dagger graph and injects commonBean, then
 * points the app-API URLs at the gateway host and starts Koin. The Koin module wraps the injected
 * commonBean as a single, so Dagger and Koin users share one instance. The companion exposes the
 * context and that bean statically, and both need onCreate to have run, because reading an unset
 * lateinit throws.
 */
package dbx.weltavan.v9

import android.content.Context

import com.weltavan.appapi.di.BaseUrl
import com.weltavan.appapi.di.TestUrl
import com.weltavan.appapi.di.initAppApi

import dbx.weltavan.v9.base.BaseApplication
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.di.DaggerMainComponent
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.base.di.MainModule
import dbx.weltavan.v9.base.di.koin.helperModule
import dbx.weltavan.v9.base.di.koin.networkModule
import dbx.weltavan.v9.base.di.koin.useCaseModule
import dbx.weltavan.v9.base.di.koin.viewModelModule
import dbx.weltavan.v9.base.http.constant.Constants
import dbx.weltavan.v9.base.logtool.InitializeLogAdapter
import dbx.weltavan.v9.base.util.CloudFirstStringUtil
import dbx.weltavan.v9.base.util.PackageUtil

import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module

import javax.inject.Inject

/**
 * The app: builds the Dagger graph (one CommonBean for the whole session, injected here) and starts
 * Koin with the app's modules and the app-API module, all on the hosts of Constants.Http.
 */
class WeltaVanApplication : BaseApplication() {

    lateinit var appComponent: MainComponent

    @Inject
    lateinit var commonBean: CommonBean

    override fun onCreate() {
        // Assigned before anything else, so that code run later in onCreate, including
        // super.onCreate, can already read the companion's context.
        context = this
        CloudFirstStringUtil.init(this)
        InitializeLogAdapter().init()
        appComponent = DaggerMainComponent.builder().plus(MainModule(this)).build()
        // Injection has to happen before any Koin lookup of CommonBean, since the single below
        // reads this lateinit field.
        appComponent.inject(this)
        super.onCreate()

        // Both app-API URLs get the same gateway host, and they are set before startKoin builds
        // the modules.
        BaseUrl = Constants.Http.HTTP_DISGW_DOMAIN_SERVER
        TestUrl = Constants.Http.HTTP_DISGW_DOMAIN_SERVER
        startKoin {
            androidContext(this@WeltaVanApplication)
            modules(
                module { single { commonBean } },
                networkModule,
                helperModule,
                useCaseModule,
                viewModelModule,
                initAppApi(Constants.Http.isReleaseEnv(), PackageUtil.getGitTagVersionName())
            )
        }
    }

    companion object {
        lateinit var context: Context

        /** The same context, for the callers that ask for it as a call. */
        @JvmName("appContext")
        fun getContext(): Context = context

        /**
         * The cast holds only because onCreate assigns the application itself to context.
         */
        val commonBean: CommonBean
            get() = (context as WeltaVanApplication).commonBean

        @JvmName("appCommonBean")
        fun getCommonBean(): CommonBean = commonBean

        @JvmField
        val DISGW_DOMAIN: String = Constants.Http.HTTP_DISGW_DOMAIN_SERVER

        @JvmField
        val PHONE_DOMAIN: String = Constants.Http.HTTP_DISGW_DOMAIN_SERVER

        @JvmField
        val ICON_DOMAIN: String = Constants.Http.HTTP_DISGW_DOMAIN_SERVER

        /** The context once the app has started, or null before (e.g. in a plain unit test). */
        internal fun contextOrNull(): Context? = if (::context.isInitialized) context else null
    }
}
