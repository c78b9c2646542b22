package dbx.weltavan.v9.base.network.helper.notification

import android.content.Context

import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.login.model.DataKeeperResult

interface DataKeeperApiContract {
    /**
     * onComplete reports the outcome as a Boolean.
     */
    fun getDataKeeperApiForDeviceInfo(context: Context, onComplete: (Boolean) -> Unit)

    /**
     * Sends the device info with IsEnable (the push-preference coupon switch); [result] gets the
     * reply on the main thread.
     */
    fun enableCouponGetDataKeeperApiForDeviceInfo(
        context: Context,
        isEnable: Boolean,
        result: RetrofitNoKeyResultObserver<DataKeeperResult>
    )
}
