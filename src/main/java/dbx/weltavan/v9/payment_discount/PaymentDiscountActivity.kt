/*
 * Hosts the payment and discount picker. A caller builds the Intent with getLaunchIntent, and
 * onCreate reads the serialized PaymentDiscountLaunchArgs back, fills unset fields with defaults
 * and hands them to a PaymentDiscountBaseFragment placed in the fragment container. When the user
 * finishes, the fragment calls onClosePaymentDiscountPage. That method packs the chosen payment,
 * ticket and point discounts into a result Intent under the EXTRA_ keys and finishes with
 * RESULT_OK.
 */
package dbx.weltavan.v9.payment_discount

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import dbx.weltavan.R
import dbx.weltavan.databinding.ActivityPaymentDiscountBinding
import dbx.weltavan.v9.base.BaseActivity
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.enums.PaymentDiscountPointShowType
import dbx.weltavan.v9.payment_discount.data.model.PaymentOptionType
import dbx.weltavan.v9.payment_discount.viewmodel.PaymentEnterType
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel

import java.util.ArrayList

class PaymentDiscountActivity : BaseActivity() {

  /**
   * Inflated on first access; NONE skips locking, so this relies on the binding being touched only
   * from the main thread.
   */
  private val binding by lazy(LazyThreadSafetyMode.NONE) {
    ActivityPaymentDiscountBinding.inflate(layoutInflater)
  }

  override fun getContentViewBinding(): View = binding.root

  override fun initView() {}

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // On API 33+ the typed getSerializable is used; older versions cast with as?, so an entry of
    // another type yields null instead of throwing. Missing extras also leave args null, and every
    // field below then falls back to its default.
    val args = intent.extras?.let {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        it.getSerializable(
          PaymentDiscountBaseFragment.PAYMENT_DISCOUNT_LAUNCH_ARGS,
          PaymentDiscountLaunchArgs::class.java
        )
      } else {
        @Suppress("DEPRECATION")
        it.getSerializable(PaymentDiscountBaseFragment.PAYMENT_DISCOUNT_LAUNCH_ARGS) as? PaymentDiscountLaunchArgs
      }
    }
    // Rebuilt from args so the fragment always receives a complete object. The booleans default to
    // true except isSetMultipleCar, the point list defaults to ALL_OPEN alone, and enterType
    // defaults to DEFAULT. For example, a launch with no extras gives a fragment with in-car
    // payments, promotion, discount and ticket all switched on.
    val fragment: Fragment = PaymentDiscountBaseFragment.newInstance(
      PaymentDiscountLaunchArgs.forPaymentDiscountBaseFragment(
        PaymentDiscountBaseFragmentParams(
          callCarType = args?.callCarType,
          orderInfoSvcType = args?.orderInfoSvcType,
          svcType = args?.svcType,
          selectedPayment = args?.selectedPayment,
          showInCarPayments = args?.showInCarPayments ?: true,
          isApplyPromotion = args?.isApplyPromotion ?: true,
          isEnableDiscount = args?.isEnableDiscount ?: true,
          isEnableTicket = args?.isEnableTicket ?: true,
          showPointTypeList = args?.showPointTypeList
            ?: arrayListOf(PaymentDiscountPointShowType.ALL_OPEN),
          isSetMultipleCar = args?.isSetMultipleCar ?: false,
          enterType = args?.enterType ?: PaymentEnterType.DEFAULT,
          selectedTicketObj = args?.selectedTicketObj,
          selectPointDiscount = args?.selectPointDiscount,
          buildTicketRequestData = args?.buildTicketRequestData
        )
      )
    )
    // The fragment is added on first creation only; a recreated activity keeps its restored fragment.
    if (savedInstanceState == null) {
      supportFragmentManager.beginTransaction()
        .replace(R.id.fragment_container, fragment)
        .commitAllowingStateLoss()
    }
  }

  fun onClosePaymentDiscountPage(
    selectedPayment: PaymentOptionType?,
    selectedTicketObj: TicketObj?,
    selectPointDiscount: List<RewardPointsModel>?
  ) {
    val intent = Intent()
    val bundle = Bundle().apply {
      putSerializable(EXTRA_SELECTED_PAYMENT, selectedPayment)
      putSerializable(EXTRA_SELECT_TICKET_OBJ, selectedTicketObj)
      // Copied into an ArrayList because putSerializable needs a Serializable value and List gives
      // no such guarantee; a null list is stored as null.
      putSerializable(EXTRA_SELECT_POINT_DISCOUNT, selectPointDiscount?.let { ArrayList(it) })
    }
    intent.putExtras(bundle)
    setResult(RESULT_OK, intent)
    finish()
  }

  companion object {

    const val EXTRA_SELECTED_PAYMENT: String = "EXTRA_SELECTED_PAYMENT"

    const val EXTRA_SELECT_TICKET_OBJ: String = "EXTRA_SELECT_TICKET_OBJ"

    const val EXTRA_SELECT_POINT_DISCOUNT: String = "EXTRA_SELECT_POINT_DISCOUNT"
    /**
     * Pairs with onCreate: the args go under the fragment's PAYMENT_DISCOUNT_LAUNCH_ARGS key,
     * which is the key onCreate reads back.
     */
    fun getLaunchIntent(
      context: Context,
      paymentDiscountLaunchArgs: PaymentDiscountLaunchArgs
    ): Intent {
      return Intent(context, PaymentDiscountActivity::class.java).apply {
        putExtras(Bundle().apply {
          putSerializable(PaymentDiscountBaseFragment.PAYMENT_DISCOUNT_LAUNCH_ARGS, paymentDiscountLaunchArgs)
        })
      }
    }
  }
}
