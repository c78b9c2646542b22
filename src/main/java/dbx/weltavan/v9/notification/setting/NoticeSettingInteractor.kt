/*
 * Reads and writes the coupon notification flag in a preference store and forwards the remote
 * enable or disable request to the injected DataKeeperApiContract. Storing and requesting are
 * separate steps: nothing here saves the flag when the request finishes, so the caller decides
 * when to persist it, usually after success.
 */
package dbx.weltavan.v9.notification.setting

import android.content.Context

import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.network.helper.notification.DataKeeperApiContract
import dbx.weltavan.v9.login.model.DataKeeperResult

class NoticeSettingInteractor(val dataKeeperApiHelper: DataKeeperApiContract) : NoticeSettingContract.Interactor {
    override fun getGcmOrAlarmeSetting(context: Context): Boolean {
        // A missing value reads as true, so the switch shows on until something has been saved.
        return PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.COUPON_VOICE,
                                                   PreferenceDataStoreType.TAIWAN_TAXI_NAME) ?: true
    }

    override fun enableCouponGetDataKeeperApiForDeviceInfo(context: Context,
                                                           isEnable: Boolean,
                                                           result: RetrofitNoKeyResultObserver<DataKeeperResult>) {
        // Passes the observer through unchanged, so the caller's onSuccess and onError receive the
        // outcome directly.
        dataKeeperApiHelper.enableCouponGetDataKeeperApiForDeviceInfo(context,
                                                                      isEnable,
                                                                      result)
    }

    override fun saveCouponToPrefs(context: Context,
                                   checked: Boolean) {
        // Uses the same key and store type that getGcmOrAlarmeSetting reads; change both together
        // or the switch will read a different entry than the one written.
        PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.COUPON_VOICE,
                                            checked,
                                            PreferenceDataStoreType.TAIWAN_TAXI_NAME)
    }
}
