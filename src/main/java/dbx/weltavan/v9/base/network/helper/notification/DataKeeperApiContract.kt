package dbx.weltavan.v9.base.network.helper.notification

import android.content.Context

interface DataKeeperApiContract {
    /**
     * onComplete reports the outcome as a Boolean.
     */
    fun getDataKeeperApiForDeviceInfo(context: Context, onComplete: (Boolean) -> Unit)
}
