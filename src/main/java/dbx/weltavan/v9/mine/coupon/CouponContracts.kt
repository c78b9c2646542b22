/*
 * Declares four interfaces for the coupon screen: a view, presenter, router and interactor. The
 * Presenter and Router both declare startQRCodePage. The View and Router both declare
 * showSuccessPopUpDialog, and the Presenter has a matching handleSuccessPopUpDialog. A promo code
 * enters through addPromoCode, and the Interactor's postTikReferReg takes the same kind of string.
 */
package dbx.weltavan.v9.mine.coupon

import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.model.api_result.TikReferRegResult
import dbx.weltavan.v9.payment.base.BaseContract

/**
 * Coupon screen contracts, each extending its BaseContract counterpart.
 */
object CouponContracts {

    interface View : BaseContract.View {
        fun setAddPromoCodeError(errorMsg: String)

        fun setHideKeyboard()

        fun showToast(text: String)

        fun clearEtPromoCodeText()

        fun setProgressDialog(isShow: Boolean)

        fun showSuccessPopUpDialog()

        fun refreshCouponList()
    }

    interface Presenter : BaseContract.Presenter {
        fun startQRCodePage()

        fun addPromoCode(promoCode: String)
        fun handleSuccessPopUpDialog()
    }

    interface Router : BaseContract.Router {
        fun startQRCodePage()
        fun showSuccessPopUpDialog()

    }

    interface Interactor : BaseContract.Interactor {
        /**
         * Returns nothing; the outcome arrives through onSuccess, and failures through onError as
         * RetrofitResultException.
         */
        fun postTikReferReg(
            promoCode: String,
            onSuccess: (TikReferRegResult) -> Unit,
            onError: (BaseObserver.RetrofitResultException) -> Unit
        )

        fun disposable()
    }
}
