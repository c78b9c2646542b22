/*
 * Passes the coupon list result to the presenter, and isFromInit picks where it goes: the init
 * path calls getRewardPoints and any other call goes to resetCouponData.
 */
package dbx.weltavan.v9.ride_settings.designated_drive

import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.model.api_result.TikListResult

class CouponApiObserver(
    private val isFromInit: Boolean,
    private val presenter: DesignatedDrivePresenter
) : RetrofitNoKeyResultObserver<TikListResult>() {
    override fun onSuccess(data: TikListResult) {
        if (isFromInit) {
            this.presenter.getRewardPoints(data.data)
        } else {
            this.presenter.resetCouponData(data.data)
        }
    }

    /**
     * A failure still calls the same presenter method, with null, after the base handling and a
     * log line, so that method runs whether or not the request succeeded.
     */
    override fun onFailure(e: BaseObserver.RetrofitResultException, data: TikListResult?) {
        super.onFailure(e, data)
        LogTool.d(e.toString())
        if (isFromInit) {
            this.presenter.getRewardPoints(null)
        } else {
            this.presenter.resetCouponData(null)
        }
    }
}
