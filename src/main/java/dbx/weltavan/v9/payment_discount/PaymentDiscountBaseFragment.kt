/*
 * Shows the payment and discount screen as Compose content inside a fragment. onCreateView reads
 * PaymentDiscountLaunchArgs from the arguments set by newInstance, wraps the Compose navigation
 * graph in the app theme and passes it each launch field, with fallbacks for absent values. Two
 * callbacks lead back out of Compose: closing forwards the selection to the hosting
 * PaymentDiscountActivity, which sets the result, and a coupon info link opens a
 * WebViewV9Activity. Each resume logs a screen view.
 */
package dbx.weltavan.v9.payment_discount

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.compose.rememberNavController

import dbx.weltavan.v9.analytics.extension.logGAScreenView
import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.base.compose.theme.transparent
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.webview.WebViewV9Activity
import dbx.weltavan.v9.base.model.enums.PaymentDiscountPointShowType
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.payment_discount.data.model.PaymentOptionType
import dbx.weltavan.v9.payment_discount.navigation.PaymentDiscountNavGraph
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel

class PaymentDiscountBaseFragment : BaseV9Fragment() {

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Same version split as the activity: a typed lookup on API 33+ and a safe cast below it. The
    // result is null when arguments are absent or hold another type.
    val args = arguments?.let {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        it.getSerializable(
          PAYMENT_DISCOUNT_LAUNCH_ARGS,
          PaymentDiscountLaunchArgs::class.java
        )
      } else {
        @Suppress("DEPRECATION")
        it.getSerializable(PAYMENT_DISCOUNT_LAUNCH_ARGS) as? PaymentDiscountLaunchArgs
      }
    }

    return ComposeView(requireContext()).apply {
      setContent {
        Surface {
          ComposeTheme(
            statusBarColor = transparent,
            navigationBarColor = black,
            lightStatusBars = false,
            lightNavigationBars = false
          ) {
            // When the fragment is created by PaymentDiscountActivity, the object already carries
            // every default, so these fallbacks apply only when args is null. In that case
            // showInCarPayments maps to false here, and enterType is passed as null because it has
            // no fallback.
            PaymentDiscountNavGraph(
              modifier = Modifier.fillMaxSize(),
              navController = rememberNavController(),
              callCarType = args?.callCarType,
              orderInfoSvcType = args?.orderInfoSvcType,
              svcType = args?.svcType,
              paymentOptionType = args?.selectedPayment,
              showPointDiscount = args?.showInCarPayments ?: false,
              applyPromotion = args?.isApplyPromotion ?: true,
              isDiscountEnabled = args?.isEnableDiscount ?: true,
              isTicketEnabled = args?.isEnableTicket ?: true,
              enterType = args?.enterType,
              coupon = args?.selectedTicketObj,
              pointDiscounts = args?.selectPointDiscount,
              showPointTypeList = args?.showPointTypeList
                ?: arrayListOf(PaymentDiscountPointShowType.ALL_OPEN),
              isMultipleCar = args?.isSetMultipleCar ?: false,
              data = args?.buildTicketRequestData,
              onClose = ::onClosePaymentDiscountPage,
              onCouponInfoUrlClick = ::onCouponInfoUrlClick
            )
          }
        }
      }
    }
  }

  private fun onClosePaymentDiscountPage(
    selectedPayment: PaymentOptionType?,
    selectedTicketObj: TicketObj?,
    selectPointDiscount: List<RewardPointsModel>?
  ) {
    // Copied to a local so the smart cast to PaymentDiscountActivity holds. Under any other host,
    // or once detached, the close is ignored and no result is set.
    val activity = activity
    if (activity is PaymentDiscountActivity) {
      activity.onClosePaymentDiscountPage(
        selectedPayment,
        selectedTicketObj,
        selectPointDiscount
      )
    }
  }

  private fun onCouponInfoUrlClick(url: String) {
    // Does nothing when the fragment is no longer attached to an activity.
    activity?.let { WebViewV9Activity.launch(it, url) }
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, so returning from the coupon web page logs the screen view again.
    logGAScreenView(
      "screen_select_pay_method",
      javaClass.simpleName
    )
  }

  companion object {

    const val PAYMENT_DISCOUNT_LAUNCH_ARGS = "PAYMENT_DISCOUNT_LAUNCH_ARGS"

    const val BOUND_PAYMENT_RESULT: Int = 1

    /**
     * The args are kept in the fragment's arguments Bundle, so they are restored when the fragment
     * is recreated, and onCreateView reads them under the same key.
     */
    fun newInstance(paymentDiscountNewInstanceArgs: PaymentDiscountLaunchArgs): PaymentDiscountBaseFragment {
      return PaymentDiscountBaseFragment().apply {
        arguments = Bundle().apply {
          putSerializable(PAYMENT_DISCOUNT_LAUNCH_ARGS, paymentDiscountNewInstanceArgs)
        }
      }
    }
  }
}
