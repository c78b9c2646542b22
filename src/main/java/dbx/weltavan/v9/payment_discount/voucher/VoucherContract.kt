/*
 * Declares the voucher screen's contract, split into view, presenter, interactor and router roles.
 * The presenter turns user actions and bundle data into interactor calls. The interactor reports
 * results only through success and error callbacks. The presenter then drives the View's list,
 * dialog, toast and loading methods, and the router opens the QR view. Error callbacks differ by
 * API: the ticket APIs pass a RetrofitResultException, the coupon-notes, coupon-list and
 * validation APIs pass a message, and import also passes an integer code.
 */
package dbx.weltavan.v9.payment_discount.voucher

import android.content.Context
import android.os.Bundle
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.model.api_object.CouponNotesObj
import dbx.weltavan.v9.base.model.api_object.CouponObj
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.api_request.GetCouponNotesRequest
import dbx.weltavan.v9.base.model.api_request.ImportCouponCodeRequest
import dbx.weltavan.v9.base.model.api_request.ValidateCouponStatusRequest
import dbx.weltavan.v9.base.model.api_result.GetCouponListsResult
import dbx.weltavan.v9.base.model.api_result.GetCouponNotesResult
import dbx.weltavan.v9.base.model.api_result.ImportCouponCodeResult
import dbx.weltavan.v9.base.model.api_result.TikListResult
import dbx.weltavan.v9.base.model.api_result.TikReferRegResult
import dbx.weltavan.v9.base.model.api_result.ValidateCouponStatusResult
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.payment.base.BaseContract
import dbx.weltavan.v9.payment_discount.enum_.PaymentStyleEnum

interface VoucherContract {
    interface View : BaseContract.View {
        fun setProgressDialog(isShow: Boolean)
        fun showToast(msg: String?)
        fun refreshTicketList(data: List<TicketObj>?)
        fun showEmptyTicketList(isShow: Boolean)
        fun setFirstSelectTicket()

        /**
         * The context is nullable, so callers must handle a view that has no context available.
         */
        fun getViewContext(): Context?
        fun selectCoupon(couponObj: CouponObj?, isInputCoupon: Boolean = false)
        fun setAddPromoCodeError(errorMessage: String)
        fun setHideKeyboard()
        fun setLoadingView(isShow: Boolean)
        fun clearPromoCodeInputText()
        fun showImportCouponSuccessHint()
        fun showImportCouponFailHint(errMsg: String)
        fun showCouponInfoPage(couponNotesObj: CouponNotesObj?)
        fun resetCouponList(couponList: List<CouponObj>?)
        fun showCouponDisableDialog()
        fun showSuccessPopUpDialog()
        fun showImportCouponSuccessDialog()
    }

    /**
     * initBundleData receives a nullable Bundle, so the presenter must cope with arguments that
     * are missing.
     */
    interface Presenter : BaseContract.Presenter {
        fun getAllCouponApi()
        fun initBundleData(bundle: Bundle?)

        fun launchQrView(paymentStyleEnum: PaymentStyleEnum?)
        fun addPromoCode(promoCode: String)
        fun getCouponNotes(couponCode: String)
        fun importCouponCode(couponCode: String)
        fun getCouponLists()
        fun checkCouponIsValid(couponCode: String, isInputCoupon: Boolean = false)
    }

    interface Interactor : BaseContract.Interactor {
        /**
         * A call that omits svcType uses SVCTYPE_IMMEDIATECALLCAR_TYPE. orderInfoSvcType may be
         * null and is passed on as given.
         */
        fun getAllCouponApi(
            orderInfoSvcType: OrderInfoSvcType?,
            svcType: SvcType = SvcType.SVCTYPE_IMMEDIATECALLCAR_TYPE,
            onSuccess: (TikListResult) -> Unit,
            onError: (BaseObserver.RetrofitResultException) -> Unit
        )

        /**
         * Releases whatever the interactor's API calls are holding. It is meant for when the
         * screen no longer needs their results.
         */
        fun disposable()

        fun postTikReferReg(
            promoCode: String,
            onSuccess: (TikReferRegResult) -> Unit,
            onError: (BaseObserver.RetrofitResultException) -> Unit
        )
        fun postCouponNotesApi(
            request: GetCouponNotesRequest,
            onSuccess: (GetCouponNotesResult) -> Unit,
            onError: (String) -> Unit
        )
        /**
         * This is the only error callback here that carries an integer alongside the message.
         */
        fun postImportCouponCodeApi(
            request: ImportCouponCodeRequest,
            onSuccess: (ImportCouponCodeResult) -> Unit,
            onError: (Int, String) -> Unit
        )
        fun postCouponListsApi(
            request: BaseRequest,
            onSuccess: (GetCouponListsResult) -> Unit,
            onError: (String) -> Unit
        )
        fun postValidateCouponStatusApi(
            request: ValidateCouponStatusRequest,
            onSuccess: (ValidateCouponStatusResult) -> Unit,
            onError: (String) -> Unit
        )
    }

    interface Router : BaseContract.Router {
        fun toQrView(paymentStyleEnum: PaymentStyleEnum?)
    }

}
