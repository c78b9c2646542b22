package dbx.weltavan

import android.app.Application
import android.content.Context
import android.os.Build

import dbx.weltavan.app.di.AppComponent
import dbx.weltavan.app.di.DaggerAppComponent

/**
 * The app object of the mid generation: keeps the application context for the classes that have
 * none of their own, the server domains, and the Dagger graph that the point screens build on.
 */
class WeltaVan : Application() {

    lateinit var appComponent: AppComponent

    override fun onCreate() {
        super.onCreate()
        context = this
        appComponent = DaggerAppComponent.builder().context(this).build()
        appComponent.inject(this)
    }

    companion object {
        /** The application context once the app has started, null before. */
        @JvmField
        var context: Context? = null

        /** The dispatch (DisGW) server; the app's server setting, this machine unless set. */
        @JvmField
        var DISGW_DOMAIN: String = System.getProperty("weltavan.server") ?: "http://127.0.0.1:18080/"

        /** The phone API server; replaced by the one that Loading/GetDefault names. */
        @JvmField
        var PHONE_DOMAIN: String? = DISGW_DOMAIN

        @JvmStatic
        fun getContext(): Context = context!!

        @JvmStatic
        fun getOsVersion(): String = Build.VERSION.RELEASE

        /** Brand, product and model joined with slashes, e.g. "acme/p1/m2". */
        @JvmStatic
        fun getOSType(): String = "" + Build.BRAND + "/" + Build.PRODUCT + "/" + Build.MODEL
    }
}
