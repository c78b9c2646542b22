/*
 * An Application subclass whose onCreate, run once per process before any activity, initializes
 * Firebase, AppsFlyer, Mixpanel, the Chucker overlay and Bebit with this context in that order,
 * and finally starts a remote config fetch.
 */
package dbx.weltavan.v9.base

import android.app.Application

import dbx.weltavan.v9.analytics.bebit.BebitManager
import dbx.weltavan.v9.analytics.mixpanel.MixpanelManager
import dbx.weltavan.v9.base.http.interceptor.ChuckerInterceptorProvider
import dbx.weltavan.v9.marketing.AppsFlyerLibManager
import dbx.weltavan.v9.notification.manager.FirebaseManager
import dbx.weltavan.v9.remote_config.RemoteConfigManager

open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        FirebaseManager.initApp(this)
        AppsFlyerLibManager.initLib(this)
        MixpanelManager.initSDK(this)
        ChuckerInterceptorProvider.initOverlay(this)
        BebitManager.initialize(this)

        RemoteConfigManager.fetchRemoteConfig()
    }
}
