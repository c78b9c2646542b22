/*
 * Bundles the options for opening the payment and discount page into one Serializable value. The
 * constructor is private, so instances come only from the companion factories. Each factory passes
 * every field explicitly, taking some values from its params object and fixing others to
 * constants. The result carries the call-car context, the current payment, the UI toggles, the
 * point-display types and the entry type. It also carries any coupon or point discount already
 * chosen and an optional ticket build request.
 */
package dbx.weltavan.v9.payment_discount

import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.api_request.BuildTicketRequestData
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.PaymentDiscountPointShowType
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.payment_discount.data.model.PaymentOptionType
import dbx.weltavan.v9.payment_discount.viewmodel.PaymentEnterType
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel

import java.io.Serializable

/**
 * 付款頁面啟動參數
 */
data class PaymentDiscountLaunchArgs private constructor(
    // 叫車參數
    val callCarType: CallCarType?,
    val orderInfoSvcType: OrderInfoSvcType?,
    val svcType: SvcType?,
    
    // 當前選中的付款方式
    val selectedPayment: PaymentOptionType?,
    
    // UI顯示控制
    val showInCarPayments: Boolean = true,
    val isApplyPromotion: Boolean?,
    val isEnableDiscount: Boolean?,
    val isEnableTicket: Boolean = true,
    val showPointTypeList: ArrayList<PaymentDiscountPointShowType>,
    
    // 多車設定
    val isSetMultipleCar: Boolean = false,
    
    // 進入類型
    val enterType: PaymentEnterType = PaymentEnterType.DEFAULT,
    
    // 已選中的優惠券
    val selectedTicketObj: TicketObj?,
    
    // 已選中的點數優惠
    val selectPointDiscount: ArrayList<RewardPointsModel>?,
    
    // 票券構建請求資料
    val buildTicketRequestData: BuildTicketRequestData? = null
) : Serializable {
    
    /**
     * Each factory that fixes showPointTypeList builds a new ALL_OPEN list per call, so instances
     * made that way never share that list.
     */
    companion object {
        
        /**
         * 補登功能 - 最小啟動參數（補登流程專用）
         */
        fun forSupplement(
            selectedPayment: PaymentOptionType?,
            selectedTicketObj: TicketObj?,
            selectPointDiscount: ArrayList<RewardPointsModel>?,
            buildTicketRequestData: BuildTicketRequestData?
        ) = PaymentDiscountLaunchArgs(
            callCarType = null,
            orderInfoSvcType = null,
            svcType = null,
            selectedPayment = selectedPayment,
            showInCarPayments = true,
            isApplyPromotion = true,
            isEnableDiscount = true,
            isEnableTicket = true,
            showPointTypeList = arrayListOf(PaymentDiscountPointShowType.ALL_OPEN),
            isSetMultipleCar = false,
            enterType = PaymentEnterType.SUPPLEMENT,
            selectedTicketObj = selectedTicketObj,
            selectPointDiscount = selectPointDiscount,
            buildTicketRequestData = buildTicketRequestData
        )

        /**
         * Takes the call-car fields, payment, in-car toggle, promotion and discount flags, and the
         * chosen coupon and points from params. Tickets stay enabled, points show as ALL_OPEN,
         * multi-car stays off, entry is DEFAULT and no ticket build request is carried.
         */
        fun forRideSetting(params: RideSettingParams): PaymentDiscountLaunchArgs {
            // isApplyPromotion and isEnableDiscount are copied from params here rather than forced
            // to true as in forNewRideSetting.
            return PaymentDiscountLaunchArgs(
                callCarType = params.callCarType,
                orderInfoSvcType = params.orderInfoSvcType,
                svcType = params.svcType,
                selectedPayment = params.selectedPayment,
                showInCarPayments = params.showInCarPayments,
                isApplyPromotion = params.isApplyPromotion,
                isEnableDiscount = params.isEnableDiscount,
                isEnableTicket = true,
                showPointTypeList = arrayListOf(PaymentDiscountPointShowType.ALL_OPEN),
                isSetMultipleCar = false,
                enterType = PaymentEnterType.DEFAULT,
                selectedTicketObj = params.selectedTicketObj,
                selectPointDiscount = params.selectPointDiscount,
                buildTicketRequestData = null
            )
        }

        /**
         * Promotion and discount are forced to true. The point-type list, multi-car flag and
         * ticket build request come from params, and showInCarPayments is read from
         * params.configShowInCarPayments.
         */
        fun forNewRideSetting(params: NewRideSettingParams): PaymentDiscountLaunchArgs {
            return PaymentDiscountLaunchArgs(
                callCarType = params.callCarType,
                orderInfoSvcType = params.orderInfoSvcType,
                svcType = params.svcType,
                selectedPayment = params.selectedPayment,
                showInCarPayments = params.configShowInCarPayments,
                isApplyPromotion = true,
                isEnableDiscount = true,
                isEnableTicket = true,
                showPointTypeList = params.showPointTypeList,
                isSetMultipleCar = params.isSetMultipleCar,
                enterType = PaymentEnterType.DEFAULT,
                selectedTicketObj = params.selectedTicketObj,
                selectPointDiscount = params.selectPointDiscount,
                buildTicketRequestData = params.buildTicketRequestData
            )
        }

        /**
         * In-car payments and discounts are always on here, only the promotion flag follows
         * params, and neither multi-car nor a ticket build request is set.
         */
        fun forDesignatedDrive(params: DesignatedDriveParams): PaymentDiscountLaunchArgs {
            // showPointTypeList is fixed to ALL_OPEN, as in forRideSetting and forSupplement.
            return PaymentDiscountLaunchArgs(
                callCarType = params.callCarType,
                orderInfoSvcType = params.orderInfoSvcType,
                svcType = params.svcType,
                selectedPayment = params.selectedPayment,
                showInCarPayments = true,
                isApplyPromotion = params.isApplyPromotion,
                isEnableDiscount = true,
                isEnableTicket = true,
                showPointTypeList = arrayListOf(PaymentDiscountPointShowType.ALL_OPEN),
                isSetMultipleCar = false,
                enterType = PaymentEnterType.DEFAULT,
                selectedTicketObj = params.selectedTicketObj,
                selectPointDiscount = params.selectPointDiscount,
                buildTicketRequestData = null
            )
        }

        /**
         * 通用構建方法（PaymentDiscountBaseFragment 使用）
         * 可直接接受所有基礎欄位
         */
        fun forPaymentDiscountBaseFragment(params: PaymentDiscountBaseFragmentParams): PaymentDiscountLaunchArgs {
            // Copies every field from params one to one. This is the only factory here that lets
            // the caller choose enterType and isEnableTicket; the others fix them.
            return PaymentDiscountLaunchArgs(
                callCarType = params.callCarType,
                orderInfoSvcType = params.orderInfoSvcType,
                svcType = params.svcType,
                selectedPayment = params.selectedPayment,
                showInCarPayments = params.showInCarPayments,
                isApplyPromotion = params.isApplyPromotion,
                isEnableDiscount = params.isEnableDiscount,
                isEnableTicket = params.isEnableTicket,
                showPointTypeList = params.showPointTypeList,
                isSetMultipleCar = params.isSetMultipleCar,
                enterType = params.enterType,
                selectedTicketObj = params.selectedTicketObj,
                selectPointDiscount = params.selectPointDiscount,
                buildTicketRequestData = params.buildTicketRequestData
            )
        }
    }
}
