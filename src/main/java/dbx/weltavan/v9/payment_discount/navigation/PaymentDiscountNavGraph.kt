/*
 * Hosts a three-screen flow for choosing payment discounts: the payment discount screen, a voucher
 * list and a coupon QR code screen. The chosen payment option, coupon and reward points go back to
 * the caller through onClose when the payment discount screen navigates up. Selections move
 * between screens through two remembered values that the callbacks overwrite before navigating.
 * The redeem-success flag moves from the QR code screen back to the voucher screen through the
 * voucher entry's saved state handle.
 */
package dbx.weltavan.v9.payment_discount.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import org.koin.androidx.compose.koinViewModel
import dbx.weltavan.v9.base.compose.navigation.Screen
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.api_request.BuildTicketRequestData
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.PaymentDiscountPointShowType
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.mine.coupon.qrcode.CouponQRCodeScreen
import dbx.weltavan.v9.payment_discount.data.model.PaymentOptionType
import dbx.weltavan.v9.payment_discount.ui.screen.PaymentDiscountScreen
import dbx.weltavan.v9.payment_discount.viewmodel.PaymentDiscountViewModel
import dbx.weltavan.v9.payment_discount.viewmodel.PaymentEnterType
import dbx.weltavan.v9.payment_discount.voucher.VoucherScreen
import dbx.weltavan.v9.payment_discount.voucher.VoucherViewModel
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel

/**
 * coupon and pointDiscounts only seed the remembered selections on first composition; remember has
 * no key, so later changes to these two arguments are ignored while the graph stays composed. data
 * is passed only to the voucher screen.
 */
@Composable
fun PaymentDiscountNavGraph(
    modifier: Modifier = Modifier,
    navController: NavHostController,
    callCarType: CallCarType?,
    orderInfoSvcType: OrderInfoSvcType?,
    svcType: SvcType?,
    paymentOptionType: PaymentOptionType?,
    showPointDiscount: Boolean,
    applyPromotion: Boolean?,
    isDiscountEnabled: Boolean,
    isTicketEnabled: Boolean,
    enterType: PaymentEnterType?,
    coupon: TicketObj?,
    pointDiscounts: List<RewardPointsModel>?,
    showPointTypeList: List<PaymentDiscountPointShowType>,
    isMultipleCar: Boolean,
    data: BuildTicketRequestData? = null,
    onClose: (PaymentOptionType?, TicketObj?, List<RewardPointsModel>?) -> Unit,
    onCouponInfoUrlClick: (String) -> Unit
) {
    // Requested outside NavHost, so it resolves against the enclosing ViewModelStoreOwner rather
    // than a back stack entry, and one instance serves every visit to the payment discount
    // destination.
    val model = koinViewModel<PaymentDiscountViewModel>()
    // Remembered state: the destinations read them when they compose, and the
    // callbacks below overwrite them to carry selections between screens.
    var selectCoupon: TicketObj? by remember { mutableStateOf(coupon) } // voucher選取結果
    var selectPointDiscount: List<RewardPointsModel>? by remember { mutableStateOf(pointDiscounts) }

    NavHost(navController = navController,
        startDestination = Screen.PaymentDiscount.route,
        modifier = modifier) {

        composable(route = Screen.PaymentDiscount.route) {

            // 設定 view model 初始值
            model.setApplyPromotion(applyPromotion)
            model.setIsDiscountEnabled(isDiscountEnabled)
            model.setIsTicketEnabled(isTicketEnabled)
            model.setEnterType(enterType)
            // These setters run on every composition of this destination, not once; after
            // returning from Voucher, selectCoupon holds the ticket picked there, so the view
            // model is refreshed with it here.
            model.setSelectedCoupon(selectCoupon)
            // Passes a new mutable copy each time, so the view model receives a copy rather than
            // the remembered list; null stays null.
            model.setSelectPointDiscount(selectPointDiscount?.toMutableList())
            model.setPointShowTypeList(showPointTypeList)
            model.setIsMultipleCar(isMultipleCar)

            // goToCoupon stores the points before navigating, so they are re-applied on
            // return. onNavigateUp reports the result before popping this start destination.
            PaymentDiscountScreen(
                viewModel = model,
                callCarType = callCarType,
                orderInfoSvcType = orderInfoSvcType,
                svcType = svcType,
                selectedPayment = paymentOptionType,
                showInCarPayments = showPointDiscount,
                onNavigateUp = { paymentOptionType, coupon, points ->
                    // 最終回傳 PaymentOption、選取 coupon、點數 reward
                    onClose(paymentOptionType, coupon, points)
                    navController.popBackStack()
                },
                goToCoupon = { points ->
                    // 更新完成之點數 reward
                    selectPointDiscount = points
                    navController.navigate(route = Screen.Voucher.route)
                }
            )

        }

        // Reached only through goToCoupon; the ticket chosen here returns through selectCoupon
        // rather than a navigation result.
        composable(route = Screen.Voucher.route) {
            // 從 CouponQRCode 返回時, 是否顯示兌換成功Sheet
            val bundle = navController.currentBackStackEntry?.savedStateHandle
            // Absent on the first visit, so it defaults to false; after a redeem on the QR code
            // screen it reads true here once, before the reset below.
            val showRedeemSuccessSheet =
                bundle?.get<Boolean>("isShowRedeemSuccessBottomSheet") ?: false

            // Resolved inside the destination, so it is scoped to this back stack entry and a new
            // instance is created each time Voucher is pushed from PaymentDiscount.
            val voucherModel = koinViewModel<VoucherViewModel>()

            // 設定 view model 選取的 coupon
            voucherModel.updateSelectTicketObj(selectCoupon)
            voucherModel.updateNeedShowBottomSheet(showRedeemSuccessSheet)

            // 清除 showRedeemSuccessSheet, 狀態已傳給 updateNeedShowBottomSheet
            navController.currentBackStackEntry?.savedStateHandle?.set(
                "isShowRedeemSuccessBottomSheet", false
            )

            // onNavigateUp stores the chosen ticket before popping, so PaymentDiscount recomposes with
            // it.
            VoucherScreen(
                viewModel = voucherModel,
                orderInfoSvcType = orderInfoSvcType,
                svcType = svcType,
                buildTicketRequestData = data,
                onNavigateUp = { ticket: TicketObj? ->
                    // 更新完成之 coupon
                    selectCoupon = ticket
                    navController.popBackStack()
                },
                onNavigateScanQRCode = {
                    navController.navigate(route = Screen.CouponQRCode.route)
                },
                onCouponInfoUrlClick = onCouponInfoUrlClick,
            )
        }

        // Both callbacks write the flag into the previous entry, which is the Voucher entry that
        // pushed this screen, before popping; closing without a redeem writes false, so no success
        // sheet is shown.
        composable(route = Screen.CouponQRCode.route) {
            CouponQRCodeScreen(
                onClose = {
                    navController.previousBackStackEntry?.savedStateHandle?.set(
                        "isShowRedeemSuccessBottomSheet",
                        false
                    )
                    navController.popBackStack()
                },
                onRedeemSuccess = {
                    navController.previousBackStackEntry?.savedStateHandle?.set(
                        "isShowRedeemSuccessBottomSheet",
                        true
                    )
                    navController.popBackStack()
                }
            )
        }
    }
}
