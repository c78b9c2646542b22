/*
 * Wraps Facebook SDK startup and app-activation logging, passing the application context to each
 * SDK call.
 */
package dbx.weltavan.v9.analytics.base

import android.app.Application
import android.content.Context

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger

object FacebookAnalytics {
    val EVENT_PARAM_BINDING_CREDIT_CARD_METHOD = "fb_binding_credit_card_method"
    val EVENT_NAME_COMPLETED_BINDING_CREDIT_CARD = "fb_mobile_binding_credit_card"

    var logger: AppEventsLogger? = null
    fun initSDK(context: Context) {
        FacebookSdk.sdkInitialize(context.applicationContext)
    }

    fun logActivateAppEvent(context: Context) {
        // The application context is cast to Application, so a context whose applicationContext is
        // not an Application throws ClassCastException here.
        AppEventsLogger.activateApp(context.applicationContext as Application)
    }

}
