/*
 * Turns Android lifecycle events into app-foregrounded and app-backgrounded analytics events, and
 * sets a push-enabled user property on every resume. A shared nullable flag in the companion
 * remembers whether the last event seen was a start or a stop. An analytics event fires only when
 * that flag flips, so the very first start after launch logs nothing.
 */
package dbx.weltavan.v9.base.observer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForAppBackgrounded
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForAppForegrounded
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelPushEnabledUserProperty

class AppLifecycleObserver : LifecycleEventObserver {

    companion object {
        val TAG: String = AppLifecycleObserver::class.java.name

        /**
         * App 是否真的進入到背景中
         * null: 一開始就進來時
         * true: 從背景轉到前景
         * false: 從前景轉到背景
         */
        var isAppEnterForeground: Boolean? = null
    }

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                // Lifecycle.Event.ON_START 有可能不是App從背景進入前景；有可能是其他頁面finish回到foreground 的起始
                if (isAppEnterForeground == false) {
                    // App 從 background 真的進入到 foreground
                    setAnalyticsEventForAppForegrounded()
                }

                // Set after the check, so repeated starts with no stop in between log nothing.
                isAppEnterForeground = true
            }

            Lifecycle.Event.ON_RESUME -> {
                // Called on every resume, not only on a real return from the background. It uses
                // the application-wide context rather than the owner.
                setMixpanelPushEnabledUserProperty(WeltaVanApplication.context)
            }

            Lifecycle.Event.ON_STOP -> {
                // Lifecycle.Event.ON_STOP 有可能不是App從前景轉到背景；有可能是其他頁面開啟時所觸發
                if (isAppEnterForeground == true) {
                    // App 從 foreground 真的轉移到 background
                    setAnalyticsEventForAppBackgrounded()
                }

                // Set even when the flag was still null, so a stop before any start logs nothing
                // but lets the next start log foregrounded.
                isAppEnterForeground = false
            }

            // Listed explicitly so the when covers every enum value and stays exhaustive.
            Lifecycle.Event.ON_PAUSE,
            Lifecycle.Event.ON_CREATE,
            Lifecycle.Event.ON_DESTROY,
            Lifecycle.Event.ON_ANY -> {
            }
        }
    }
}
