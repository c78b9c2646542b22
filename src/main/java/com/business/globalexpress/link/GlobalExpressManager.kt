/*
 * Lets a host app open the Global Express screens and plug in its own parts.
 * launchGlobalExpressApp starts MainGlobalActivity with the first-open flag and keeps the host's
 * ReadFirstOpenPage. setSinoPacPageLaunch keeps the host's SinoPacPageLaunch, which all four
 * launch methods forward to. These values sit in top-level vars, so they are shared across the
 * process and each setter call replaces the earlier value. setSinoPacPageLaunch must run before
 * the forwarding methods, or those calls do nothing.
 */
package com.business.globalexpress.link

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import com.business.globalexpress.analytics.mixpanel.MixpanelManager
import com.business.globalexpress.ui.MainGlobalActivity
import com.business.globalexpress.utils.ChuckerInterceptorProvider
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.weltavan.appapi.data.models.credit.result.AutoBindResult
import com.weltavan.appapi.data.models.ncpm.obj.NCPMObj
import com.weltavan.appapi.di.is55688Release

import okhttp3.Interceptor

/**
 * Stays null whenever is55688Release is true, because setChuckerContext fills it only when that
 * flag is false.
 */
var chuckerInterceptor: Interceptor? = null
var readFirstOpenPage: ReadFirstOpenPage? = null
var sinoPacPageLaunch: SinoPacPageLaunch? = null

object GlobalExpressManager {

    fun launchGlobalExpressApp(
        context: Context,
        isFirstOpenGlobalExpress : Boolean,
        isReadFirstOpenPageCallBack : ReadFirstOpenPage
    ){
        val intent = Intent(context, MainGlobalActivity::class.java)
        // The key has the same value as IS_FIRST_OPEN, and MainGlobalActivity reads it back with a
        // default of false.
        intent.putExtra("isFirstOpen", isFirstOpenGlobalExpress)
        readFirstOpenPage = isReadFirstOpenPageCallBack
        context.startActivity(intent)
    }

    fun initMixpanelSDK(mixpanel: MixpanelAPI?) {
        MixpanelManager.initSDK(mixpanel)
    }

    fun setSinoPacPageLaunch(sinoPacPage: SinoPacPageLaunch){
        sinoPacPageLaunch = sinoPacPage
    }

    fun setChuckerContext(context: Context) {
        if (!is55688Release) {
            chuckerInterceptor = ChuckerInterceptorProvider.createInterceptor(context)
        }
    }

    fun launchSinoPacMainPage(startForResult: ActivityResultLauncher<Intent>?) {
        sinoPacPageLaunch?.launchSinopacMainPage(startForResult)
    }

    fun launchSinoPacOTPPage(startForResult: ActivityResultLauncher<Intent>?){
        sinoPacPageLaunch?.launchSinopacOTPPage(startForResult)
    }

    fun launchV9PaymentMethodBindingSuccessActivity(ncpmObj: NCPMObj, startForResult: ActivityResultLauncher<Intent>?){
        sinoPacPageLaunch?.launchPaymentMethodBindingSuccessActivity(ncpmObj, startForResult)
    }

    fun launchV9PaymentMethodBindingFailedActivity(bindCardFailMsg: AutoBindResult?, startForResult: ActivityResultLauncher<Intent>?){
        sinoPacPageLaunch?.launchPaymentMethodBindingFailedActivity(bindCardFailMsg, startForResult)
    }
}
