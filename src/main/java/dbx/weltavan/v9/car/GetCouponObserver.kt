/*
 * Delivers a coupon-list result to one of two consumers chosen at construction: the view's coupon
 * reset when isFromSetting is true, otherwise the presenter's reward-points step.
 */
package dbx.weltavan.v9.car

import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.model.api_result.TikListResult

class GetCouponObserver(
        private val isFromSetting: Boolean,
        private val presenter: CallCarMapPresenter
) : RetrofitNoKeyResultObserver<TikListResult>() {
    override fun onSuccess(data: TikListResult) {
        if (isFromSetting) {
            presenter.contractView?.resetCouponData(data.data)
        } else {
            presenter.getRewardPoints(data.data)
        }
    }

    /**
     * Failure takes the same branch with null data, after the base handling and a debug log, so
     * the chosen consumer is called on both outcomes.
     */
    override fun onFailure(e: BaseObserver.RetrofitResultException, data: TikListResult?) {
        super.onFailure(e, data)
        LogTool.d(e.toString())
        if (isFromSetting) {
            presenter.contractView?.resetCouponData(null)
        } else {
            presenter.getRewardPoints(null)
        }
    }
}
