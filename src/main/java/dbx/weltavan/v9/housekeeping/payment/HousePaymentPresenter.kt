/*
 * Drives the housekeeping payment step. showCompletePage first validates the booking's coupon if
 * it has one. It then submits the booking and the chosen payment method as one request, and either
 * routes to the completion page or shows a failure. Network work goes through the interactor's
 * callbacks, navigation through the router, and UI feedback through the attached view, which may
 * be absent. initView must run before submission so the member level can be filled in.
 * onDestroyView releases the interactor and the router.
 */
package dbx.weltavan.v9.housekeeping.payment

import android.content.Context

import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventHousePaidFail
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventHousePaidSuccess
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_object.CouponObj
import dbx.weltavan.v9.base.model.api_object.CouponStatus
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_request.HConeIdTxRequest
import dbx.weltavan.v9.base.model.api_request.ValidateCouponStatusRequest
import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.housekeeping.data.HouseBookingObj
import dbx.weltavan.v9.payment.base.BasePresenter

class HousePaymentPresenter(
    private val appContext: Context,
    private val interactor: HousePaymentInteractor,
    private val router: HousePaymentRouter
) : BasePresenter(appContext), HousePaymentContract.Presenter {

    /**
     * Set only by initView; while it is null, the request's memberLevel stays null.
     */
    private var commonBean: CommonBean? = null

    /**
     * The as? cast yields null when no view is attached or the view is another type, which turns
     * every UI call below into a no-op.
     */
    private val contractView: HousePaymentContract.View?
        get() = getView() as? HousePaymentContract.View


    override fun initView(commonBean: CommonBean) {
        this.commonBean = commonBean
    }


    override fun showCompletePage(houseBookingObj: HouseBookingObj?, currentPaymentObj: NCPMObj?) {
        // A null, empty or whitespace-only code such as "  " skips validation; any other code must
        // pass checkCouponValidate first.
        if (houseBookingObj?.couponCode.isNullOrEmpty() || houseBookingObj?.couponCode.isNullOrBlank()) {
            postHouseKeepingOrder(houseBookingObj, currentPaymentObj) //沒有使用優惠券時
        } else {
            checkCouponValidate(houseBookingObj,currentPaymentObj)

        }
    }

    private fun postHouseKeepingOrder(houseBookingObj: HouseBookingObj?, currentPaymentObj: NCPMObj?) {
        val hConeIdTxRequest = getHConeIdTxRequest(houseBookingObj, currentPaymentObj)

        // Both callbacks dismiss the progress dialog first. The success path navigates only for a
        // non-null booking but records the success event either way.
        interactor.postHConeIdTx(hConeIdTxRequest, onSuccess = {
            contractView?.cancelProgressDialog()
            houseBookingObj?.let { router.showCompletePage(it) }
            setMixpanelEventHousePaidSuccess(houseBookingObj, currentPaymentObj)
        }, onError = {
            contractView?.cancelProgressDialog()
            contractView?.showPaymentFail()
            setMixpanelEventHousePaidFail(houseBookingObj, currentPaymentObj)
        })


    }

    /**
     * Copies booking, payment and member fields into a new request. A null booking or payment
     * object leaves the fields read directly from it null rather than failing.
     */
    private fun getHConeIdTxRequest(houseBookingObj: HouseBookingObj?, currentPaymentObj: NCPMObj?): HConeIdTxRequest = HConeIdTxRequest().apply {
        subServiceId = houseBookingObj?.selectedSolution?.id
        couponCode = houseBookingObj?.couponCode

        cityId = houseBookingObj?.selectedCity?.cityId?.toInt()
        districtId = houseBookingObj?.selectedDistrict?.districtId?.toInt()

        servicedName = houseBookingObj?.name
        servicedPhone = houseBookingObj?.phone
        address = houseBookingObj?.address
        // Date and time are reformatted through TimeUtil.parserDate between the two patterns given
        // in getServiceDate and getServiceTime.
        serviceDate = getServiceDate(houseBookingObj?.date)
        serviceTime = getServiceTime(houseBookingObj?.time)
        advOption = houseBookingObj?.getAdvOptionsMap()
        hKName = houseBookingObj?.hKName
        remark = houseBookingObj?.note


        paymentID = currentPaymentObj?.paymentID?.toString()
        customName = currentPaymentObj?.customName
        isDefault = currentPaymentObj?.content?.default
        memberLevel = commonBean?.customerInfo?.vipLv

        isTPointsUsed = houseBookingObj?.isTPointsUsed
        isChinaTrustPointsUsed = houseBookingObj?.isChinaTrustPointsUsed
        isHappyGoPointsUsed = houseBookingObj?.isHappyGoPointsUsed

        invoiceType = houseBookingObj?.invoiceObj?.invoiceType
        loveCode = houseBookingObj?.invoiceObj?.loveCode
        carrierNum = houseBookingObj?.invoiceObj?.carrierNum
        customerEmail = houseBookingObj?.invoiceObj?.customerEmail
        companyTitle = houseBookingObj?.invoiceObj?.companyTitle
        companyOrgId = houseBookingObj?.invoiceObj?.companyOrgId
    }

    /**
     * Submission proceeds only when the server returns the COUPON_EXCHANGEABLE status code; a
     * missing data block or any other code stops here.
     */
    private fun checkCouponValidate(houseBookingObj: HouseBookingObj?,currentPaymentObj: NCPMObj?) {
        val request = ValidateCouponStatusRequest(houseBookingObj?.couponCode)
        interactor.postValidateCouponStatus(request, onSuccess = { result ->
            when (result.data?.statusCode) {
                CouponStatus.COUPON_EXCHANGEABLE.value -> { //可交換的優惠券
                    postHouseKeepingOrder(houseBookingObj, currentPaymentObj)
                }
                else -> {
                    contractView?.cancelProgressDialog()
                    // Shows the server's couponStatus text when present, otherwise the generic
                    // payment-failure view.
                    result.data?.couponStatus?.let {
                        contractView?.showErrorMsgUI(it)
                    } ?: contractView?.showPaymentFail()
                }
            }
        }, onError = {
            contractView?.cancelProgressDialog()
            contractView?.showErrorMsgUI(it)
        })
    }

    private fun getServiceDate(date: String?): String = TimeUtil.parserDate("yyyy-MM-dd", date, "yyyy/MM/dd")

    private fun getServiceTime(time: String?): String = TimeUtil.parserDate("HH:mm", time, "HH:mm:ss")

    override fun goInvoiceDonate() {
        router.goInvoiceDonate()
    }

    override fun goToVoucher(currentCouponObj: CouponObj?) {
        router.goToVoucher(currentCouponObj)
    }

    /**
     * Releases interactor work through disposable() and unregisters the router after the base
     * teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        interactor.disposable()
        router.unregister()
    }

}
