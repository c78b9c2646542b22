/*
 * Hosts the payment-method and discount screen for the designated-driver service, holding a
 * PaymentFragment and a RedeemFragment as children. The children report choices back through the
 * PaymentInterface and PointAndTicketInterFace callbacks, and the coupon and voucher screens
 * report through fragment results. The fragment keeps only the latest choices in its fields and
 * hands them all to sentPaymentSelection when the user leaves. Setup must run in order: bind the
 * view, inject, bind the presenter, then add the children and register the result listeners.
 */
package dbx.weltavan.v9.payment_discount

import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.fragment.app.setFragmentResultListener

import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentPaymentDiscountBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPaymentSettingViewed
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_object.PayOptInfoObj
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.enums.PaymentType
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.car.extensions.sentPaymentSelection
import dbx.weltavan.v9.homeservice.model.MoreServiceType
import dbx.weltavan.v9.notification.extension.popBack
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.payment_discount.di.DaggerPaymentDiscountComponent
import dbx.weltavan.v9.payment_discount.di.PaymentDiscountComponent
import dbx.weltavan.v9.payment_discount.enum_.PaymentStyleEnum
import dbx.weltavan.v9.payment_discount.payment_method.PaymentFragment
import dbx.weltavan.v9.payment_discount.redeem.RedeemFragment
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel

import javax.inject.Inject

class PaymentDiscountFragment : BaseV9Fragment(R.layout.fragment_payment_discount),
    PaymentDiscountContract.View, PaymentInterface, PointAndTicketInterFace {


    /**
     * Set in onViewCreated; initView and everything after it read this binding.
     */
    private lateinit var binding: FragmentPaymentDiscountBinding

    @Inject
    lateinit var commonBean: CommonBean

    private var paymentFragment: PaymentFragment? = null

    /**
     * Available coupons read from the EXTRA_KEY_AVAILABLE_COUPON_LIST argument.
     */
    private var previousTicketObjs: ArrayList<TicketObj>? = null
    /**
     * Previously applied coupons; only the first one seeds selectedTicket.
     */
    private var previousTicketCheckedObjs: ArrayList<TicketObj>? = null
    private var selectedPoint: List<RewardPointsModel>? = null
    private var selectedBoundPayment: NCPMObj? = null
    private var selectedOtherPayment: PayOptInfoObj? = null
    private var selectedOtherPaymentPosition: Int? = null
    private var selectedTicket: TicketObj? = null
    /**
     * Replaced only by a non-empty coupon-update result.
     */
    private var selectedCoupon: String = ""
    private var ticketList: ArrayList<TicketObj>? = null

    @Inject
    lateinit var presenter: PaymentDiscountPresenter

    /**
     * Built once on first access, with the application's appComponent as its parent.
     */
    val component: PaymentDiscountComponent by lazy {
        (requireActivity().application as WeltaVanApplication).appComponent.run {
            DaggerPaymentDiscountComponent.builder()
                .appComponent(this)
                .fragment(this@PaymentDiscountFragment)
                .build()
        }
    }

    /**
     * Injection must come before commonBean and presenter are used, and the binding before
     * initView. A missing KEY_IS_RESERVE argument counts as false.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentPaymentDiscountBinding.bind(view)
        // Resolving the lazy component needs an attached activity whose application is
        // WeltaVanApplication.
        component.inject(this)
        setMixpanelEventForPaymentSettingViewed(
            commonBean.currentCallCarType,
            arguments?.getBoolean(KEY_IS_RESERVE) ?: false
        )
        presenter.bindView(this)
        presenter.onViewCreated()
        initView()
        // System back and the title-bar back icon take the same path, so both report the
        // selections.
        handleBackPressed {
            clickOnBackPress()
        }
    }

    /**
     * Read by the voucher result listener right after refreshTicketInfo, so it returns the ticket
     * that was just chosen.
     */
    fun getSelectTicket(): TicketObj? {
        return selectedTicket
    }

    private fun setListener() {
        // A null coupon-data string returns early, and an empty one is ignored, so the previous
        // coupon is kept.
        setFragmentResultListener("coupon-update-request") { requestKey, bundle ->
            (bundle.getString("coupon-data") ?: return@setFragmentResultListener).run {
                if (this@run.isNotEmpty()) selectedCoupon = this@run
            }
        }

        // The selected ticket and the ticket list come back under the companion keys. API 33 and
        // above use the typed getSerializable, and older versions use a cast.
        setFragmentResultListener("VOUCHER_FRAGMENT_REQUEST") { requestKey, bundle ->
            val ticket = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable(KEY_SELECTED_TICKET, TicketObj::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable(KEY_SELECTED_TICKET) as? TicketObj
            })
            val ticketList = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable(
                    KEY_TICKET_LIST,
                    ArrayList::class.java
                ) as ArrayList<TicketObj>?
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable(KEY_TICKET_LIST) as? ArrayList<TicketObj>
            })
            // Stored before the RedeemFragment is told, so getSelectTicket below sees the new
            // ticket.
            refreshTicketInfo(
                ticket, ticketList
            )
            ((childFragmentManager.findFragmentByTag(RedeemFragment::class.java.name) as? RedeemFragment)).run {
                // Passes a one-item list, or an empty list when no ticket came back. If the
                // RedeemFragment is not found by its tag, nothing is sent.
                this?.setTicketUnSelection(getSelectTicket()?.let { listOf(it) } ?: emptyList())
            }
        }
    }

    private fun initView() {
        setTitleBarPadding()
        setTitleBarBackIconClickListener()
        addPaymentView()
        // A missing key reads as 0, and null arguments compare as not equal, so both give false
        // unless the type equals PaymentType.BOUND.value.
        setViewBaseOnPaymentInfo(arguments?.getInt("EXTRA_KEY_PAYMENT_TYPE") == PaymentType.BOUND.value)
        // Registered after the children are added.
        setListener()
    }

    private fun setTitleBarBackIconClickListener() {
        binding.titleBar.setLeftButton(PaymentStyleEnum.DESIGNATED_DRIVER.leftIcon) {
            clickOnBackPress()
        }
    }

    /**
     * The selections are sent before popBack, so they are passed on even when nothing was changed.
     */
    private fun clickOnBackPress() {
        sentPaymentSelection(
            selectedTicket,
            ticketList,
            selectedPoint,
            selectedBoundPayment,
            selectedOtherPayment,
            selectedOtherPaymentPosition
        )
        popBack()
    }

    private fun setTitleBarPadding() {
        binding.titleBar.setPadding(0, ScreenUtil().getStatusBarHeight(resources), 0, 0)
    }

    private fun addPaymentView() {
        // Defaults to true when the key is absent or there are no arguments, then writes that
        // value back into the same bundle.
        val showOtherPayments = arguments?.getBoolean("SHOW_OTHER_PAYMENTS", true) ?: true
        arguments?.run {
            putInt("SERVICE_TYPE", MoreServiceType.DESIGNATED_DRIVER.value)
            putBoolean("SHOW_OTHER_PAYMENTS", showOtherPayments)
            putParcelable("PAYMENT_STYLE", PaymentStyleEnum.DESIGNATED_DRIVER)
        }
        // After recreation the child manager already holds the restored PaymentFragment, so a
        // second one is not added.
        paymentFragment = childFragmentManager.findFragmentById(R.id.payment_fragment) as? PaymentFragment
        if (paymentFragment != null) return
        // The child gets this fragment's own arguments bundle, including the keys just put into
        // it.
        paymentFragment = PaymentFragment().apply { arguments = this@PaymentDiscountFragment.arguments }
        childFragmentManager.beginTransaction()
            .add(R.id.payment_fragment, paymentFragment ?: return).commitAllowingStateLoss()
    }

    /**
     * hasPaymentInfo is written as payment_info only when it is non-null.
     */
    override fun setViewBaseOnPaymentInfo(hasPaymentInfo: Boolean?) {
        previousTicketObjs =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arguments?.getSerializable(
                "EXTRA_KEY_AVAILABLE_COUPON_LIST", ArrayList::class.java
            ) as ArrayList<TicketObj>?
            else arguments?.getSerializable("EXTRA_KEY_AVAILABLE_COUPON_LIST") as? ArrayList<TicketObj>)
        previousTicketCheckedObjs =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arguments?.getSerializable(
                "EXTRA_KEY_PREVIOUS_APPLY_COUPON", ArrayList::class.java
            ) as ArrayList<TicketObj>?
            else arguments?.getSerializable("EXTRA_KEY_PREVIOUS_APPLY_COUPON") as? ArrayList<TicketObj>)
        // Seeds the selection from the first applied coupon. For example, applied [A, B] makes A
        // the selected ticket and previousTicketObjs the list.
        refreshTicketInfo(previousTicketCheckedObjs?.firstOrNull(), previousTicketObjs)
        val enableCoupon = arguments?.getBoolean("EXTRA_KEY_IS_ENABLE_COUPON", true) ?: true
        // A new instance and its arguments are prepared on every call, but it is added only when
        // no fragment with this tag exists yet. The keys are still put into this fragment's own
        // bundle either way.
        val redeemFragment = RedeemFragment.newInstance()
        redeemFragment.arguments = arguments?.apply {
            hasPaymentInfo?.let { putBoolean("payment_info", it) }
            putInt("SERVICE_TYPE", MoreServiceType.DESIGNATED_DRIVER.value)
            putParcelable("PAYMENT_STYLE", PaymentStyleEnum.DESIGNATED_DRIVER)
            putBoolean("EXTRA_KEY_IS_ENABLE_COUPON", enableCoupon)
        }
        if (childFragmentManager.findFragmentByTag(RedeemFragment::class.java.name) == null) {
            childFragmentManager.beginTransaction().add(
                R.id.redeem_fragment, redeemFragment, redeemFragment::class.java.name
            ).commitAllowingStateLoss()
        }
    }

    /**
     * Both values are overwritten, so a null ticket clears the selection.
     */
    fun refreshTicketInfo(ticket: TicketObj?, ticketList: ArrayList<TicketObj>?) {
        selectedTicket = ticket
        this.ticketList = ticketList
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is injected in onViewCreated, so this guard covers a view that is
        // destroyed before injection ran.
        if (::presenter.isInitialized) {
            presenter.onDestroyView()
        }
    }

    override fun showErrorMsgUI(errorMsg: String) {
        TODO("Not yet implemented")
    }

    /**
     * Called by the payment child. All three values are replaced together, nulls included, so an
     * earlier choice does not linger.
     */
    override fun getPaymentData(
        mobilePaymentInfo: NCPMObj?,
        payOptInfoObj: PayOptInfoObj?,
        payOptInfoSelectedPosition: Int?
    ) {
        selectedBoundPayment = mobilePaymentInfo
        selectedOtherPayment = payOptInfoObj
        selectedOtherPaymentPosition = payOptInfoSelectedPosition
    }

    /**
     * Replaces the whole point selection rather than merging it.
     */
    override fun pointSelected(point: MutableList<RewardPointsModel>?) {
        selectedPoint = point
    }

    /**
     * Sends the full ticket list along with the current selection as a list of zero or one
     * tickets.
     */
    override fun goToVoucher() {
        presenter.launchVoucher(
            arguments, ticketList,
            selectedTicket?.let { arrayListOf(it) } ?: arrayListOf()
        )
    }

    /**
     * The voucher result is read with KEY_SELECTED_TICKET and KEY_TICKET_LIST, and the arguments
     * are read with KEY_IS_RESERVE.
     */
    companion object {
        const val KEY_IS_RESERVE = "KEY_IS_RESERVE"
        const val KEY_SELECTED_OTHER_PAYMENT = "KEY_SELECTED_OTHER_PAYMENT"
        const val KEY_SELECTED_OTHER_PAYMENT_POS = "KEY_SELECTED_OTHER_PAYMENT_POS"
        const val KEY_SELECTED_BOUND_PAYMENT = "KEY_SELECTED_BOUND_PAYMENT"
        const val KEY_SELECTED_TICKET = "KEY_SELECTED_TICKET"
        const val KEY_TICKET_LIST = "KEY_TICKET_LIST"
        const val KEY_SELECTED_POINT = "KEY_SELECTED_POINT"
        const val PAYMENT_DISCOUNT_FRAGMENT_REQUEST = "PAYMENT_DISCOUNT_FRAGMENT_REQUEST"
    }
}
