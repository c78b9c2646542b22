/*
 * Registers a promo code by handing it and the caller's success and error callbacks unchanged to
 * the tik refer API helper. It keeps no subscriptions of its own, so disposable has nothing to
 * release.
 */
package dbx.weltavan.v9.mine.coupon

import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.model.api_result.TikReferRegResult
import dbx.weltavan.v9.base.network.helper.tik.TikReferApiContract

class CouponInteractor(
    private val tikReferApiHelper: TikReferApiContract
) : CouponContracts.Interactor {

    override fun disposable() {
    }

    override fun postTikReferReg(
        promoCode: String,
        onSuccess: (TikReferRegResult) -> Unit,
        onError: (BaseObserver.RetrofitResultException) -> Unit
    ) {
        tikReferApiHelper.postTikReferReg(promoCode, onSuccess, onError)
    }
}
