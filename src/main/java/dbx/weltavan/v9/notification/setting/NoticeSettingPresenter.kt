/*
 * Drives the notification settings screen. A switch click shows loading and asks the interactor to
 * enable or disable coupons remotely. The preference is saved only on success. On failure the
 * switch is reset from the stored value and the error goes to the base presenter. The router is
 * released when the view is destroyed.
 */
package dbx.weltavan.v9.notification.setting

import android.content.Context

import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.login.model.DataKeeperResult
import dbx.weltavan.v9.payment.base.BasePresenter

class NoticeSettingPresenter(val context: Context,
                             val router: NoticeSettingContract.Router,
                             val interactor: NoticeSettingContract.Interactor) : BasePresenter(context), NoticeSettingContract.Presenter {

    /**
     * Looked up on every read; a null or non-matching view makes each UI call a no-op.
     */
    private val noticeSettingView: NoticeSettingContract.View?
        get() = getView() as? NoticeSettingContract.View

    override fun finishPage() {
        this.router.finish()
    }

    override fun clickCouponSwitch(checked: Boolean) {
        // Lets the anonymous observer reach BasePresenter.onError, since a bare onError inside the
        // object resolves to the observer's own method.
        val presenter: BasePresenter = this
        this.noticeSettingView?.setLoadingView(true)
        this.interactor.enableCouponGetDataKeeperApiForDeviceInfo(context = getAppContext(),
                                                                  isEnable = checked,
                                                                  result = object : RetrofitNoKeyResultObserver<DataKeeperResult>() {
                                                                      override fun onSuccess(data: DataKeeperResult) {
                                                                          noticeSettingView?.setLoadingView(false)
                                                                          // Saving only here means a failed request leaves the
                                                                          // stored value unchanged.
                                                                          interactor.saveCouponToPrefs(context = getAppContext(),
                                                                                                       checked = checked)
                                                                      }

                                                                      override fun onError(e: Throwable) {
                                                                          super.onError(e)
                                                                          noticeSettingView?.setLoadingView(false)
                                                                          // Restores the switch to the last saved value,
                                                                          // undoing the user's toggle.
                                                                          handleCouponSwitchChecked()
                                                                          presenter.onError(e)
                                                                      }

                                                                  })
    }

    override fun handleCouponSwitchChecked() {

        val isChecked: Boolean = this.interactor.getGcmOrAlarmeSetting(getAppContext())
        this.noticeSettingView?.setCouponSwitchChecked(isChecked)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.router.unregister()
    }
}
