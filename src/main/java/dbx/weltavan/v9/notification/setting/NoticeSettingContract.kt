/*
 * Defines the view, presenter, router and interactor roles for a notification settings screen with
 * one coupon switch. The presenter turns switch clicks into a remote request through the
 * interactor. It shows or hides loading on the view while the request runs and asks the router to
 * close the screen.
 */
package dbx.weltavan.v9.notification.setting

import android.content.Context

import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.login.model.DataKeeperResult
import dbx.weltavan.v9.payment.base.BaseContract

interface NoticeSettingContract {

    interface View : BaseContract.View {
        fun setCouponSwitchChecked(checked: Boolean)

        fun setLoadingView(show: Boolean)
    }

    interface Presenter : BaseContract.Presenter {
        fun finishPage()

        fun clickCouponSwitch(checked: Boolean)

        /**
         * Re-syncs the switch with the stored value; the presenter also calls it after a failed
         * request.
         */
        fun handleCouponSwitchChecked()

    }

    interface Router : BaseContract.Router {
        fun finish()
    }

    interface Interactor : BaseContract.Interactor {
        fun getGcmOrAlarmeSetting(context: Context): Boolean

        /**
         * The outcome arrives through the observer's callbacks rather than a return value.
         */
        fun enableCouponGetDataKeeperApiForDeviceInfo(context: Context,
                                                      isEnable: Boolean,
                                                      result: RetrofitNoKeyResultObserver<DataKeeperResult>)

        fun saveCouponToPrefs(context: Context,
                              checked: Boolean)
    }
}
