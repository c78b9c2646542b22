package dbx.weltavan.v9.payment_discount.redeem

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentRedeemBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.model.api_object.CouponObj
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.widget.LineDividerItemDecoration
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.payment_discount.PaymentDiscountFragment
import dbx.weltavan.v9.payment_discount.PointAndTicketInterFace
import dbx.weltavan.v9.payment_discount.enum_.PaymentStyleEnum
import dbx.weltavan.v9.payment_discount.redeem.di.DaggerRedeemComponent
import dbx.weltavan.v9.payment_discount.redeem.di.RedeemComponent
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel
import javax.inject.Inject

class RedeemFragment : BaseV9Fragment(R.layout.fragment_redeem), RedeemContract.View {

    private lateinit var binding: FragmentRedeemBinding
    private lateinit var layoutManager: RecyclerView.LayoutManager
    private lateinit var pointAdapter: PointAdapter
    private var pointAndTicketInterFace: PointAndTicketInterFace? = null

    @Inject
    lateinit var presenter: RedeemPresenter

    private var isEnableCoupon = true

    private val component: RedeemComponent by lazy {
        (requireActivity().application as WeltaVanApplication).appComponent
            .let {
                DaggerRedeemComponent
                    .builder()
                    .appComponent(it)
                    .fragment(this)
                    .build()
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null when there is no parent fragment. A parent that does not implement
        // PointAndTicketInterFace throws ClassCastException here.
        pointAndTicketInterFace = parentFragment as PointAndTicketInterFace?
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentRedeemBinding.bind(view)
        // Injection must come before any presenter use. The lazy component needs the fragment
        // attached to an activity.
        component.inject(this)
        presenter.bindView(this)
        presenter.onViewCreated()
        initView()
    }

    private fun initView() {
        // The default is true when there are no arguments or the key is absent.
        isEnableCoupon = arguments?.getBoolean(EXTRA_KEY_IS_ENABLE_COUPON, true) ?: true
        val paymentStyle = arguments?.let {
            // The typed getParcelable overload exists only from API 33. Older devices use the
            // untyped call, and as? turns a wrong type into null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(PAYMENT_STYLE, PaymentStyleEnum::class.java)
            } else {
                it.getParcelable<Parcelable>(PAYMENT_STYLE) as? PaymentStyleEnum
            }
        }
        // This is false when there are no arguments or the key is absent.
        val validPaymentInfo = arguments?.getBoolean("payment_info") == true

        setPointRecyclerVisibility(validPaymentInfo)
        setupPointRecycler(paymentStyle)

        // The presenter may push rows through submitToPointRecycler, so this must run after
        // setupPointRecycler has initialised pointAdapter.
        presenter.initPointSettings(arguments)
        setTitleView(paymentStyle)
        setPointRecyclerDivider()
        initTicketSetting(paymentStyle, validPaymentInfo)
    }

    private fun initTicketSetting(paymentStyle: PaymentStyleEnum?, validPaymentInfo: Boolean) {
        setCouponAreaVisibility(isEnableCoupon)
        // Designated-driver bookings show their tickets only with valid payment info and wait for
        // bound-payment results from the parent. Other styles show the housekeeping coupon.
        if (paymentStyle == PaymentStyleEnum.DESIGNATED_DRIVER) {
            if (validPaymentInfo) {
                setupTicketView()
            }
            setFragmentListener()
        } else {
            val previousCoupon = arguments?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable(HOUSE_KEEPING_CURRENT_COUPON, CouponObj::class.java)
                } else {
                    it.getSerializable(HOUSE_KEEPING_CURRENT_COUPON) as? CouponObj
                }
            }
            setHouseKeepingDiscount(previousCoupon)
        }
        setTicketClickListener()
    }

    private fun setCouponAreaVisibility(isShow: Boolean) {
        val visibility = if (isShow) View.VISIBLE else View.GONE
        binding.run {
            couponSection.visibility = visibility
            couponSelection.visibility = visibility
        }
    }

    private fun setPointRecyclerDivider() {
        context?.let { context ->
            ContextCompat.getDrawable(context, R.drawable.divider_line)?.let {
                binding.pointList.addItemDecoration(LineDividerItemDecoration(it))
            }
        }
    }

    private fun setTicketClickListener() {
        binding.couponSelection.setOnClickListener {
            pointAndTicketInterFace?.goToVoucher()
        }
    }

    private fun setTitleView(paymentStyle: PaymentStyleEnum?) {
        paymentStyle ?: return
        val titleColor: Int = paymentStyle.primaryColor
        context?.let { context ->
            binding.serviceTitle.leadingColorView.setBackgroundColor(ContextCompat.getColor(context, titleColor))
        }
    }

    private fun setFragmentListener() {
        setFragmentResultListener(
            REDEEM_FRAGMENT_REQUEST
        ) { _, bundle ->
            val isBoundPayment = bundle.getBoolean(EXTRA_KEY_IS_BOUND_PAYMENT)
            setPointRecyclerVisibility(isBoundPayment)
            if (isBoundPayment) {
                val bankCode = bundle.getString(EXTRA_KEY_DEFAULT_BOUND_PAYMENT_BANK_CODE)
                presenter.getPointSettingsApi(bankCode)
                // Tickets are refreshed only when coupons are enabled, since the coupon area is
                // hidden otherwise.
                if (isEnableCoupon) {
                    updateTicketList()
                }
            }
        }
    }

    private fun updateTicketList() {
        // This holds at most one ticket, the parent's current selection. It is empty when the
        // parent is not a PaymentDiscountFragment or nothing is selected.
        val ticketList = arrayListOf<TicketObj>()
        (parentFragment as? PaymentDiscountFragment)
            ?.getSelectTicket()?.let { selectTicket ->
                ticketList.add(selectTicket)
            }
        presenter.refreshTicketList(ticketList)
    }

    fun setPointRecyclerVisibility(isShow: Boolean) {
        // The empty-discount view and the discount options are mutually exclusive: exactly one is
        // visible.
        binding.emptyDiscount.visibility = if (isShow) View.GONE else View.VISIBLE
        binding.discountOptions.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun setPointViewVisibility(visible: Int) {
        binding.discountSection.visibility = visible
        binding.pointList.visibility = visible
    }

    override fun updateSelectPointList(rewardPointsModels: List<RewardPointsModel>) {
        pointAndTicketInterFace?.pointSelected(rewardPointsModels.toMutableList())
    }

    private fun setupTicketView() {
        val previousApplyTicket =
            arguments?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable(EXTRA_KEY_PREVIOUS_APPLY_COUPON, ArrayList::class.java)
                } else {
                    it.getSerializable(EXTRA_KEY_PREVIOUS_APPLY_COUPON) as? ArrayList<*>
                }
            }?.filterIsInstance<TicketObj>()?.toMutableList()
        setTicketUnSelection(previousApplyTicket)
    }

    override fun setTicketUnSelection(ticketObjCheckedList: List<TicketObj?>?) {
        binding.couponSelection.apply {
            val hasSelect = !ticketObjCheckedList.isNullOrEmpty()
            title.text =
                getString(if (hasSelect) R.string.common_title_selected_coupon else R.string.payment_title_unselected_coupon)
            note.visibility = if (hasSelect) View.VISIBLE else View.GONE
            // Only the first ticket's value is shown. A null value leaves the previous note text
            // in place while the note stays visible.
            ticketObjCheckedList?.getOrNull(0)?.ticketValue?.let { value ->
                note.text = getString(R.string.payment_title_can_be_discounted, value)
            }
        }
    }

    fun setHouseKeepingDiscount(couponObj: CouponObj?) {
        binding.couponSelection.run {
            title.text =
                getString(if (couponObj == null) R.string.payment_title_unselected_coupon else R.string.common_title_selected_coupon)
            note.visibility = if (couponObj == null) View.GONE else View.VISIBLE
            couponObj?.couponPrice?.let { price ->
                if (price.toInt() > 0) {
                    note.text = "折抵$$price"
                    // This return leaves setHouseKeepingDiscount, not just the lambda, so a
                    // positive coupon price always wins and the percentage branch is skipped.
                    return
                }
            }
            couponObj?.discountPercentage?.let { percentage ->
                if (percentage < 1.0F) {
                    // Whole tens drop the trailing zero: 0.5 gives 50 and then 5, shown as "5折";
                    // 0.75 gives 75 and stays "75折". Percentages of 1.0 or more leave the note
                    // text unchanged.
                    var discount = (percentage * 100).toInt()
                    if (discount % 10 == 0) {
                        discount /= 10
                    }
                    note.text = "$discount" + "折"
                }
            }
        }
    }

    fun setEmptyDiscountView() {
        setPointRecyclerVisibility(false)
        binding.emptyDiscount.title.text = getString(R.string.coupon_title_no_coupon)
        binding.emptyDiscount.subTitle.text = getString(R.string.coupon_title_no_enable_coupon)
    }

    fun getPointSettingsApi(defaultBoundPaymentBankCode: String?) {
        presenter.getPointSettingsApi(defaultBoundPaymentBankCode)
    }

    private fun updateTicketsToPaymentDiscountFragment(
        ticketList: List<TicketObj>?,
        selectTicketObjs: TicketObj?,
    ) {
        // Tickets are forwarded only to a PaymentDiscountFragment parent. A null ticketList
        // becomes an empty list.
        if (parentFragment is PaymentDiscountFragment) {
            val newTicketList = arrayListOf<TicketObj>()
            ticketList?.let { newTicketList.addAll(it) }
            (parentFragment as? PaymentDiscountFragment)?.refreshTicketInfo(
                selectTicketObjs,
                newTicketList
            )
        }
    }

    override fun updateSelectTicketAndList(ticketList: List<TicketObj>?, selectTicketObj: TicketObj?) {
        updateTicketsToPaymentDiscountFragment(ticketList, selectTicketObj)
    }

    private fun setupPointRecycler(paymentStyle: PaymentStyleEnum?) {
        pointAdapter =
            PointAdapter(
                { presenter.notifyPointList() },
                paymentStyle
            )

        layoutManager =
            object : LinearLayoutManager(context) {
                // The point list never scrolls on its own.
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }

        binding.pointList.adapter = pointAdapter
        binding.pointList.layoutManager = layoutManager
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is injected only in onViewCreated, so this guards against a teardown that
        // happens before injection.
        if (::presenter.isInitialized) {
            presenter.onDestroyView()
        }
    }

    override fun submitToPointRecycler(rewardPointsList: MutableList<RewardPointsModel>) {
        pointAdapter.submitList(rewardPointsList)
    }

    override fun showErrorMsgUI(errorMsg: String) {
        TODO("Not yet implemented")
    }

    override fun setLoadingView(isShow: Boolean) {
        setLoadingDialog(isShow)
    }

    override fun notifyShowErrorView() {
        // The empty bundle carries no data. Listeners on the parent's fragment manager react to
        // the key alone.
        parentFragmentManager.setFragmentResult(
            "SHOW_ERROR_VIEW",
            bundleOf()
        )
    }

    override fun setDiscountAreaVisibility(isShow: Boolean) {
        setPointRecyclerVisibility(isShow)
    }

    companion object {

        @JvmStatic
        fun newInstance() = RedeemFragment()

        const val EXTRA_KEY_IS_ENABLE_COUPON = "EXTRA_KEY_IS_ENABLE_COUPON"
        const val EXTRA_KEY_SVC_TYPE = "EXTRA_KEY_SVC_TYPE"
        const val EXTRA_KEY_IS_BOUND_PAYMENT = "EXTRA_KEY_IS_BOUND_PAYMENT"
        const val REDEEM_FRAGMENT_REQUEST = "REDEEM_FRAGMENT_REQUEST"
        const val EXTRA_KEY_DEFAULT_BOUND_PAYMENT_BANK_CODE =
            "EXTRA_KEY_DEFAULT_BOUND_PAYMENT_BANK_CODE"

        const val PAYMENT_STYLE = "PAYMENT_STYLE"

        const val IS_FROM_HOUSE_KEEPING = "IS_FROM_HOUSE_KEEPING"
        const val HOUSE_KEEPING_CURRENT_COUPON = "HOUSE_KEEPING_CURRENT_COUPON"
        const val EXTRA_KEY_PREVIOUS_APPLY_COUPON = "EXTRA_KEY_PREVIOUS_APPLY_COUPON"
        const val EXTRA_KEY_AVAILABLE_COUPON_LIST = "EXTRA_KEY_AVAILABLE_COUPON_LIST"
        const val EXTRA_KEY_REWARD_POINTS_MODEL_LIST = "EXTRA_KEY_REWARD_POINTS_MODEL_LIST"
    }
}
