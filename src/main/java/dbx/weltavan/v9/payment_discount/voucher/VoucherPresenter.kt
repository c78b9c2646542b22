/*
 * Drives the voucher screen by taking user actions (adding a promo code, importing a coupon code,
 * checking or viewing a coupon), passing each one to the interactor, and pushing the result back
 * to the view. Every view call goes through getVoucherView(), so when that returns null the update
 * is skipped. couponList, isHouseKeepingVoucherAdd and addCouponCode are shared between calls:
 * importCouponCode sets the flag and code, getCouponLists consumes them once the refreshed list
 * arrives, and checkCouponIsValid looks up coupons in the cached list. The fields set by
 * initBundleData feed later requests, and onDestroyView releases the interactor and router.
 */
package dbx.weltavan.v9.payment_discount.voucher

import android.content.Context
import android.os.Build
import android.os.Bundle

import dbx.weltavan.R
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventHouseCouponAdded
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForCouponAdded
import dbx.weltavan.v9.base.model.api_object.CouponObj
import dbx.weltavan.v9.base.model.api_object.CouponStatus
import dbx.weltavan.v9.base.model.api_request.GetCouponNotesRequest
import dbx.weltavan.v9.base.model.api_request.ImportCouponCodeRequest
import dbx.weltavan.v9.base.model.api_request.ValidateCouponStatusRequest
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.State
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.payment.base.BasePresenter
import dbx.weltavan.v9.payment_discount.enum_.PaymentStyleEnum

class VoucherPresenter(
    private val appContext: Context,
    private val interactor: VoucherInteractor,
    private val router: VoucherRouter
): BasePresenter(appContext), VoucherContract.Presenter{
    /**
     * Stays null when no bundle is given, and is passed unchanged into the coupon query.
     */
    private var orderInfoSvcType: OrderInfoSvcType? = null//叫車類型
    private var svcType: SvcType = SvcType.SVCTYPE_IMMEDIATECALLCAR_TYPE//預約/即時
    private var isEnterFromMine: Boolean = false

    private fun getVoucherView(): VoucherContract.View? = this.getView() as? VoucherContract.View

    /** 塞入傳進來的引數值 (ex: orderInfoSvcType...etc) **/
    override fun initBundleData(bundle: Bundle?) {
        // If a bundle is present but has no such key, getInt yields 0, and that 0 is still handed
        // to OrderInfoSvcType.valueOf.
        this.orderInfoSvcType = bundle?.getInt("EXTRA_KEY_ORDER_INFO_SVC_TYPE_VALUE")?.let { OrderInfoSvcType.valueOf(it) }
        // From TIRAMISU on, the typed getSerializable is used; older versions use a safe cast. In
        // both cases a missing value or wrong type falls back to the immediate-call type.
        this.svcType = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle?.getSerializable("EXTRA_KEY_SVC_TYPE", SvcType::class.java)
        } else {
            bundle?.getSerializable("EXTRA_KEY_SVC_TYPE") as? SvcType
        }) ?: SvcType.SVCTYPE_IMMEDIATECALLCAR_TYPE
        this.isEnterFromMine = bundle?.getBoolean("EXTRA_KEY_ENTER_FROM_MINE") ?: false
    }

    /** 新增優惠券(禮券) **/
    override fun addPromoCode(promoCode: String) {
        // Empty input is rejected locally with the generic add-fail text, and no request is sent.
        // Whitespace-only input is not empty, so it is still sent.
        if(promoCode.isEmpty()){
            getVoucherView()?.getViewContext()?.getString(R.string.coupon_title_add_coupon_fail)?.let { getVoucherView()?.setAddPromoCodeError(it) }
        }else{
            this.getVoucherView()?.setProgressDialog(true)
            // On success the coupon list is fetched again with the stored orderInfoSvcType and
            // svcType, so the new coupon shows up.
            interactor.postTikReferReg(promoCode,
                onSuccess = {
                    this.getVoucherView()?.setProgressDialog(false)
                    this.getVoucherView()?.setHideKeyboard()//收鍵盤
                    this.getVoucherView()?.showSuccessPopUpDialog()
                    this.getAllCouponApi(orderInfoSvcType, svcType)
                    this.getVoucherView()?.clearPromoCodeInputText()//清空輸入框
                    setMixpanelEventForCouponAdded()
                },
                onError = {
                    this.getVoucherView()?.setProgressDialog(false)
                    when(it.code) {
                        // These four codes mean the entered code itself was refused, so the
                        // message goes to the input's error state. Any other code only shows a
                        // general error.
                        State.FAIL_MEMBER_ALREADY_USE_PROMO_CODE.value,
                        State.FAIL_PROMO_CODE_ERROR.value,
                        State.FAIL_ACTIVITY_MEMBERS_LIMITED.value,
                        State.FAIL_MEMBER_PROMO_CODE_PERMISSION.value -> {
                            //Message:一顯示錯誤訊息就給他需要改變的UI狀況
                            getVoucherView()?.setAddPromoCodeError(it.msg)
                        }
                        else -> {
                            //直接顯示錯誤訊息即可
                            getVoucherView()?.showErrorMsgUI(it.msg)
                        }
                    }
                }
            )
        }
    }

    /** 查出各式各樣服務項目的票券 **/
    override fun getAllCouponApi() {
        this.getAllCouponApi(orderInfoSvcType, svcType)
    }
    /**
     * Shows a loading view until the callback arrives. Errors of any kind end in the empty-list
     * state, not an error message.
     */
    private fun getAllCouponApi(orderInfoSvcType: OrderInfoSvcType?,svcType: SvcType) {
        this.getVoucherView()?.setLoadingView(true)
        interactor.getAllCouponApi(orderInfoSvcType, svcType,
            onSuccess = {
                this.getVoucherView()?.setLoadingView(false)
                this.getVoucherView()?.refreshTicketList(it.data)
                this.getVoucherView()?.setFirstSelectTicket()
            },
            onError = {
                this.getVoucherView()?.setLoadingView(false)
                this.getVoucherView()?.showEmptyTicketList(true)
            }
        )
    }

    /** 我的QR Code view  **/
    override fun launchQrView(paymentStyleEnum: PaymentStyleEnum?) {
        this.router.toQrView(paymentStyleEnum)
    }

    /**
     * Raw, unfiltered coupons, replaced on each successful getCouponLists. It is null before the
     * first success or when the response carries no coupon list.
     */
    private var couponList: List<CouponObj>? = null //未篩選過優惠券的原始資料
    private var isHouseKeepingVoucherAdd: Boolean = false//是否為家管禮券新增成功
    private var addCouponCode: String = ""//目前匯入家管禮券成功之券碼
    /** 被叫起時此Api會自己判斷是否有家管禮券 **/
    override fun getCouponLists() {
        this.getVoucherView()?.setLoadingView(true)
        interactor.postCouponListsApi(BaseRequest(),
            onSuccess = {
                couponList = it.data?.coupon
                this.getVoucherView()?.setLoadingView(false)
                this.getVoucherView()?.resetCouponList(couponList = couponList)
                //是否為匯入家管禮券成功
                if(addCouponCode.isNotEmpty() && isHouseKeepingVoucherAdd){
                    // find returns null when the imported code is not in the refreshed list, and
                    // the event is still sent with that null.
                    setMixpanelEventHouseCouponAdded(couponList?.find { it.couponCode == addCouponCode })
                    // Both values are cleared so later list refreshes do not report the same
                    // import again.
                    isHouseKeepingVoucherAdd = false
                    addCouponCode = ""
                }
            },
            onError = {
                this.getVoucherView()?.setLoadingView(false)
                this.getVoucherView()?.showErrorMsgUI(it)
            }
        )
    }

    override fun getCouponNotes(couponCode: String) {
        interactor.postCouponNotesApi(
            GetCouponNotesRequest(couponCode = couponCode),
            onSuccess = {
                this.getVoucherView()?.showCouponInfoPage(it.data)
            },
            onError = {
                this.getVoucherView()?.showErrorMsgUI(it)
            }
        )
    }

    /** 匯入券碼 **/
    override fun importCouponCode(couponCode: String) {
        // Same local empty-input rejection as addPromoCode.
        if(couponCode.isEmpty()){
            this.getVoucherView()?.getViewContext()?.getString(R.string.coupon_title_add_coupon_fail)?.let { getVoucherView()?.setAddPromoCodeError(it) }
        }else{
            // The flag and code are set before getCouponLists, so the refreshed list can report
            // the housekeeping import.
            interactor.postImportCouponCodeApi(
                ImportCouponCodeRequest(couponCode = couponCode),
                onSuccess = {
                    isHouseKeepingVoucherAdd = true
                    addCouponCode = couponCode
                    getCouponLists()
                    if(isEnterFromMine){//顯示頂端 hint
                        this.getVoucherView()?.showImportCouponSuccessHint()
                    }else{//顯示Dialog
                        this.getVoucherView()?.showImportCouponSuccessDialog()
                    }
                },
                onError = { intCode, strMsg ->
                    when(intCode){
                        // A housekeeping import failure is shown as a hint. For any other code the
                        // message is shown only when it is non-null.
                        State.FAIL_HOUSEKEEPING_IMPORT_COUPON_FAILED.value -> {
                            this.getVoucherView()?.showImportCouponFailHint(strMsg)
                        } else -> {//直接顯示錯誤訊息即可
                            strMsg?.let { this.getVoucherView()?.showErrorMsgUI(it) }
                        }
                    }
                }
            )
        }
    }

    /** 判斷優惠券是否可用 (ex:優惠券是否過期、是否已使用過...etc) **/
    override fun checkCouponIsValid(couponCode: String, isInputCoupon: Boolean) {
        //從「我的」進入時不作券碼判斷
        if(isEnterFromMine){ return }

        this.getVoucherView()?.setProgressDialog(true)
        // Only COUPON_EXCHANGEABLE counts as usable. The coupon handed to selectCoupon is looked
        // up by code in the cached couponList, so it is null if the list has not loaded or does
        // not contain that code.
        interactor.postValidateCouponStatusApi(
            ValidateCouponStatusRequest(couponCode = couponCode),
            onSuccess = {
                this.getVoucherView()?.setProgressDialog(false)
                if (it.data?.statusCode == CouponStatus.COUPON_EXCHANGEABLE.value) {
                    //回傳可使用的優惠券
                    this.getVoucherView()?.selectCoupon(couponObj = this.couponList?.find { it.couponCode == couponCode }, isInputCoupon)
                } else {//非可用優惠券 顯示不可用Dilog
                    this.getVoucherView()?.showCouponDisableDialog()
                }
            },
            onError = {
                this.getVoucherView()?.setProgressDialog(false)
                getVoucherView()?.showErrorMsgUI(it)
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The interactor is disposed first, then the router drops its fragment reference, so later
        // navigation calls do nothing.
        this.interactor.disposable()
        this.router.unregister()
    }
}
