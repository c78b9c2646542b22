/*
 * Redeems promo codes for the coupon screen: the input is checked locally, sent through the
 * interactor, and the result drives the view through progress, success and error states.
 * Navigation and the success dialog are handed to the router. The view is looked up again on every
 * access, so callbacks that arrive after the view is gone do nothing. When the view is destroyed,
 * the presenter calls the interactor's disposable() and then unregisters the router, which clears
 * the router's fragment reference.
 */
package dbx.weltavan.v9.mine.coupon

import android.content.Context

import dbx.weltavan.R
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForMyCouponRedeemClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForCouponAdded
import dbx.weltavan.v9.base.model.enums.State
import dbx.weltavan.v9.payment.base.BasePresenter

class CouponPresenter(
    private val appContext: Context,
    private val interactor: CouponInteractor,
    private val router: CouponRouter
) : BasePresenter(appContext), CouponContracts.Presenter{

    override fun getAppContext(): Context {
        return appContext
    }

    /**
     * This is re-evaluated on every use; if getView() does not return a CouponContracts.View, each
     * call below on it is skipped.
     */
    private val couponView
        get() = getView() as? CouponContracts.View

    override fun onViewCreated() {
        super.onViewCreated()
    }

    override fun addPromoCode(promoCode: String) {
        // Only a zero-length code is rejected here, so input made only of spaces is still sent to
        // the server.
        if (promoCode.isEmpty()){
            couponView?.setAddPromoCodeError(appContext.getString(R.string.enter_correct_promo_code_hint))
            return
        }
        // Both callbacks below hide this progress dialog first, so it is never left open after a
        // response.
        couponView?.setProgressDialog(true)
        interactor.postTikReferReg(
            promoCode,
            onSuccess = {
                couponView?.setProgressDialog(false)
                couponView?.setHideKeyboard()
                couponView?.showSuccessPopUpDialog()
                couponView?.refreshCouponList()
                couponView?.clearEtPromoCodeText()
                setMixpanelEventForCouponAdded()
                setMixpanelEventForMyCouponRedeemClicked(promoCode)
            },
            onError = {
                couponView?.setProgressDialog(false)
                // Promo code related failures are shown at the input field, others as a general error
                when(it.code){
                    State.FAIL_MEMBER_ALREADY_USE_PROMO_CODE.value, State.FAIL_PROMO_CODE_ERROR.value, State.FAIL_ACTIVITY_MEMBERS_LIMITED.value,
                    State.FAIL_MEMBER_PROMO_CODE_PERMISSION.value -> {
                        // The server's own message is shown at the field, so the wording for these
                        // four codes comes from the response.
                        couponView?.setAddPromoCodeError(it.msg)
                    }
                    else -> {
                        couponView?.showErrorMsgUI(it.msg)
                    }
                }
            })
    }

    override fun startQRCodePage() {
        router.startQRCodePage()
    }

    override fun handleSuccessPopUpDialog() {
        router.showSuccessPopUpDialog()
    }

    /**
     * The base teardown runs first, then pending interactor work and the router's fragment
     * reference are released.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        interactor.disposable()
        router.unregister()
    }
}
