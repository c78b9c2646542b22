/*
 * Contract a host implements so Global Express can open screens the host owns.
 * GlobalExpressManager forwards each call to the instance given to setSinoPacPageLaunch and passes
 * the caller's launcher through unchanged, even when it is null.
 */
package com.business.globalexpress.link

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import com.weltavan.appapi.data.models.credit.result.AutoBindResult
import com.weltavan.appapi.data.models.ncpm.obj.NCPMObj

interface SinoPacPageLaunch {
    fun launchSinopacMainPage(
        startForResult: ActivityResultLauncher<Intent>?
    )

    fun launchSinopacOTPPage(
        startForResult: ActivityResultLauncher<Intent>?
    )

    fun launchPaymentMethodBindingSuccessActivity(
        ncpmObj: NCPMObj,
        startForResult: ActivityResultLauncher<Intent>?
    )

    /**
     * The failure result may be null, while the success path always receives an NCPMObj.
     */
    fun launchPaymentMethodBindingFailedActivity(
        bindCardFailMsg: AutoBindResult?,
        startForResult: ActivityResultLauncher<Intent>?
    )
}
