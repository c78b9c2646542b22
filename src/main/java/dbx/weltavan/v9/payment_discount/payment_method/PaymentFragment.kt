/*
 * Shows the user's bound payment card and, optionally, a four-column grid of other payment
 * options, while an injected presenter does the data loading and selection logic. onViewCreated
 * builds the Dagger component, binds the presenter, hands it the arguments, applies the style
 * colors and requests the bound payments. Results come back through the add-payment activity
 * launcher and a fragment-result listener. Choices are published to sibling fragments as fragment
 * results, and the chosen data goes to the parent through PaymentInterface. Picking another
 * payment option clears the bound-card selection before the presenter is told.
 */
package dbx.weltavan.v9.payment_discount.payment_method

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.View.VISIBLE
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentPaymentBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventPaymentSettingViewed
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_object.PayOptInfoObj
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.util.ImageLoadUtil
import dbx.weltavan.v9.base.widget.viewBinding
import dbx.weltavan.v9.homeservice.model.MoreServiceType
import dbx.weltavan.v9.payment.addpay.activity.AddPaymentActivity
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.payment_discount.PaymentInterface
import dbx.weltavan.v9.payment_discount.enum_.PaymentStyleEnum
import dbx.weltavan.v9.payment_discount.payment_method.di.DaggerPaymentComponent
import dbx.weltavan.v9.payment_discount.payment_method.di.PaymentComponent
import javax.inject.Inject

class PaymentFragment : BaseV9Fragment(R.layout.fragment_payment), PaymentContract.View, OtherPaymentClickListener {

    companion object {
        const val EXTRA_KEY_ORDER_INFO_SVC_TYPE_VALUE = "EXTRA_KEY_ORDER_INFO_SVC_TYPE_VALUE"
        const val SHOW_OTHER_PAYMENTS = "SHOW_OTHER_PAYMENTS"
        const val IS_FROM_HOUSE_KEEPING = "IS_FROM_HOUSE_KEEPING"
        const val PAYMENT_STYLE = "PAYMENT_STYLE"

        const val EXTRA_KEY_PAYMENT_ID = "EXTRA_KEY_PAYMENT_ID"

        // 其他支付方式  key
        const val EXTRA_KEY_PAYMENT_TYPE = "EXTRA_KEY_PAYMENT_TYPE"
        const val EXTRA_KEY_ASSIST_NAME = "EXTRA_KEY_ASSIST_NAME"
        const val EXTRA_KEY_OTHER_PAYMENT_OBJECT = "EXTRA_KEY_OTHER_PAYMENT_OBJECT"
        const val EXTRA_KEY_OTHER_PAYMENT_POSITION = "EXTRA_KEY_OTHER_PAYMENT_POSITION"

        /**
         * Lives in the companion object, so one value is shared by every instance of this
         * fragment.
         */
        var isBoundSetDefault: Boolean? = null
        /**
         * The activity-result callback processes only results whose code equals this value.
         */
        const val BOUND_PAYMENT_RESULT = 1
        const val BOUND_PAYMENT_DIALOG_NOTIFY = "BOUND_PAYMENT_DIALOG_NOTIFY"

        const val SERVICE_TYPE = "SERVICE_TYPE"
    }

    @Inject
    lateinit var presenter: PaymentPresenter

    private val binding: FragmentPaymentBinding by viewBinding { FragmentPaymentBinding.bind(it) }

    private var layoutManager: RecyclerView.LayoutManager? = null
    private var paymentInterface: PaymentInterface? = null

    /**
     * Created only in otherPaymentRecycler, which runs when SHOW_OTHER_PAYMENTS is true;
     * clearSelectedOtherPayment checks isInitialized for this reason.
     */
    private lateinit var otherPaymentMethodAdapter: OtherPaymentAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hard cast: the fragment must be nested in a parent fragment that implements
        // PaymentInterface, or attaching throws.
        paymentInterface = parentFragment as PaymentInterface
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come first, because presenter is lateinit and any earlier use would throw
        // UninitializedPropertyAccessException.
        component.inject(this)
        // The view is bound before the presenter receives any other call, so the presenter can
        // call back into this fragment.
        presenter.bindView(this)
        presenter.onViewCreated()
        presenter.passArgumentsToPresenter(arguments)
        initPaymentStyle()
        presenter.getNCPMApi()
        initView(arguments?.getBoolean(SHOW_OTHER_PAYMENTS))
        setListener()
    }


    private fun initPaymentStyle() {
        // The typed getParcelable overload exists only from API 33; older releases use the untyped
        // one. The result is null when there are no arguments or no style, and then the layout
        // keeps its default colors.
        val paymentStyle = arguments?.run {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                this.getParcelable(PAYMENT_STYLE, PaymentStyleEnum::class.java)
            } else {
                this.getParcelable<PaymentStyleEnum>(PAYMENT_STYLE)
            }
        }
        context?.run {
            if (paymentStyle != null) {
                val color = ContextCompat.getColor(this, paymentStyle.primaryColor)
                binding.paymentTitle.leadingColorView.setBackgroundColor(color)
                binding.tvAddPayment.run {
                    // Places the style's add icon at the end (right) slot; inside run, this is the
                    // TextView, so the fragment's context is named explicitly.
                    setCompoundDrawablesWithIntrinsicBounds(
                        null, null,
                        ContextCompat.getDrawable(this@PaymentFragment.requireContext(), paymentStyle.addIcon), null
                    )
                    setTextColor(color)
                }
            }
        }
    }


    /**
     * Registered as a property initializer because AndroidX requires launchers to be registered
     * before the fragment reaches STARTED.
     */
    private val startForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == BOUND_PAYMENT_RESULT) {
            // Keeps only NCPMObj elements. For example, an extra holding [card, "x"] becomes
            // [card]. A missing extra or non-list value gives null, which is still passed to the
            // presenter.
            val newDataList = result.data?.run {
                val list = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    // Because of type erasure, this class literal is plain ArrayList, so the
                    // element type is checked later by filterIsInstance.
                    getSerializableExtra("BOUND_SUCCESS_NCPM_OBJ_LIST", ArrayList<NCPMObj>()::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    getSerializableExtra("BOUND_SUCCESS_NCPM_OBJ_LIST")
                }
                list as? ArrayList<*>
            }?.run {
                ArrayList(filterIsInstance<NCPMObj>())
            }
            if (binding.clAddPayment.visibility == VISIBLE) {
                // 保護機制，當 addBoundPayment 顯示時，將其關閉
                setAddBountPaymentView(false)
            }
            presenter.updateBoundPaymentList(newDataList)
        }
    }

    /**
     * The ktx setFragmentResultListener registers on parentFragmentManager, so a result posted
     * there under this key reaches this fragment.
     */
    private fun setListener() {
        // 切換預設支付方式 結果回來
        setFragmentResultListener("BOUND_PAYMENT_DIALOG_REQUEST_KEY") { _, bundle ->
            val ncpmObj = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                // Null if the bundle lacks the key or holds another type; the presenter receives
                // that null unchanged.
                bundle.getSerializable("NCPMOBJ", NCPMObj::class.java) as? NCPMObj
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable("NCPMOBJ") as? NCPMObj
            }
            presenter.updateDefaultNCPMObj(ncpmObj)
        }
    }

    /**
     * Marks the card as selected, has the presenter save it, then tells the redeem listener that a
     * bound payment is active and which bank code it has.
     */
    override fun refreshDefaultNCPMObjView(choseNCPMObj: NCPMObj) {
        setSelectedBoundPaymentView(choseNCPMObj, true)
        presenter.saveSelectedPaymentInfo(choseNCPMObj)
        setPointAndTicketVisibility(true, choseNCPMObj)
    }

    /**
     * Posts to the parent manager under REDEEM_FRAGMENT_REQUEST. With no ncpmObj, as on the
     * other-payment path, the bank code is null.
     */
    private fun setPointAndTicketVisibility(isBoundPayment: Boolean, ncpmObj: NCPMObj? = null) {
        val bankCode = ncpmObj?.content?.bankCode
        setFragmentResult(
            "REDEEM_FRAGMENT_REQUEST",
            bundleOf(
                "EXTRA_KEY_IS_BOUND_PAYMENT" to isBoundPayment,
                "EXTRA_KEY_DEFAULT_BOUND_PAYMENT_BANK_CODE" to bankCode
            )
        )
    }

    override fun setLoadingView(isShow: Boolean) {
        setLoadingDialog(isShow)
    }

    override fun showOtherPayments() {
        setOtherPaymentVisibility(true)
    }

    /**
     * The animation is started and stopped together with visibility, so a hidden shimmer does not
     * keep animating.
     */
    override fun setShimmerLoading(isShow: Boolean) {
        binding.shimmerLayout.visibility = if (isShow) VISIBLE else View.GONE
        if (isShow) {
            binding.shimmerLayout.startShimmerAnimation()
        } else {
            binding.shimmerLayout.stopShimmerAnimation()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun setSelectedBoundPaymentView(defaultNcpmObj: NCPMObj?, isSelected: Boolean) {
        binding.run {
            tvCardName.text = defaultNcpmObj?.customName
            tvCardLastNumber.text = "···· ${defaultNcpmObj?.lastFourNumber}"
            // A missing icon is loaded as an empty string.
            ImageLoadUtil.loadWithDiskCache(this@PaymentFragment.context, ivPaymentIcon, defaultNcpmObj?.icon ?: "")
            val serviceType = presenter.getServiceType()
            clPayment.isSelected = isSelected
            // The expired background is used only for a selected card. An expired card that is not
            // selected (expired=true, isSelected=false) gets the normal background but still shows
            // the expired hint.
            if (defaultNcpmObj?.expired == true && isSelected) {
                clPayment.setBackgroundResource(R.drawable.bg_house_payment_expired)
                tvCardExpiredHint.visibility = VISIBLE
            } else {
                setNormalPaymentDrawable(serviceType)
                tvCardExpiredHint.visibility = if (defaultNcpmObj?.expired == true) VISIBLE else View.GONE
            }
        }
    }

    /**
     * Any service type other than LIFE, including null, gets the blue background.
     */
    private fun setNormalPaymentDrawable(serviceType: Int?) {
        if (serviceType != MoreServiceType.LIFE.value) {
            binding.clPayment.setBackgroundResource(R.drawable.bg_payment_blue)
        } else {
            binding.clPayment.setBackgroundResource(R.drawable.bg_house_payment)
        }
    }

    /**
     * The click listener is attached only when the add view is shown. Hiding it only swaps
     * visibility back to the card view.
     */
    override fun setAddBountPaymentView(isShow: Boolean) {
        if (isShow) {
            binding.clPayment.visibility = View.GONE
            binding.clAddPayment.visibility = VISIBLE
            binding.clAddPayment.setOnClickListener {
                startAddPaymentPage()
            }
        } else {
            binding.clPayment.visibility = VISIBLE
            binding.clAddPayment.visibility = View.GONE
        }
    }

    override fun startAddPaymentPage() {
        context?.run {
            AddPaymentActivity.launch(this, startForResult)
        }
    }


    override fun showCreditLimitCountPopUp(msg: String) {
        showHintDialog(
            msg = msg,
            confirmString = getString(R.string.binding_list_alert_title_binding)
        )
    }


    /**
     * An empty bundle: the request key alone is the signal.
     */
    override fun setPaymentOtherItemView() {
        parentFragmentManager.setFragmentResult("NOT_BINDING_PAYMENT", bundleOf())
    }

    override fun notifyShowErrorView() {
        parentFragmentManager.setFragmentResult("SHOW_ERROR_VIEW", bundleOf())
    }

    override fun setOtherPaymentMethodChecked(position: Int) {
        otherPaymentMethodAdapter.setPaymentMethodChecked(position)
    }


    /**
     * Replaces the card's click listener on each list update, so clicks always pass the newest
     * list to goPayment.
     */
    private fun setPaymentCLick(ncpmList: ArrayList<NCPMObj>) {
        binding.clPayment.setOnClickListener {
            presenter.goPayment(ncpmList)
            // 調整支付方式後打點
            if (arguments?.getBoolean(IS_FROM_HOUSE_KEEPING) == true) {
                setMixpanelEventPaymentSettingViewed()
            }
        }
    }


    /**
     * Resets only the background and selection flag; the card text and expired hint stay as they
     * were.
     */
    override fun cancelBoundPaymentSelection() {
        setNormalPaymentDrawable(presenter.getServiceType())
        binding.clPayment.isSelected = false
    }

    override fun passDataOut(
        mobilePaymentInfo: NCPMObj?,
        payOptInfoObj: PayOptInfoObj?,
        payOptInfoSelectedPosition: Int?
    ) {
        paymentInterface?.getPaymentData(
            mobilePaymentInfo,
            payOptInfoObj,
            payOptInfoSelectedPosition
        )
    }


    override fun clearSelectedOtherPayment() {
        if (::otherPaymentMethodAdapter.isInitialized) {
            otherPaymentMethodAdapter.clearSelectedOtherPayment()
        }
    }


    private fun updateOtherPaymentRecycler(payOptInfoObjList: List<PayOptInfoObj>) {
        otherPaymentMethodAdapter.submitList(payOptInfoObjList)
    }

    private fun initView(isNeedShowOtherPayments: Boolean?) {
        if (isNeedShowOtherPayments == true) {
            otherPaymentRecycler()
            val type = arguments?.let {
                // getInt returns 0 when the key is absent; type is null only when there are no
                // arguments.
                val orderInfoSvcTypeValue = it.getInt(EXTRA_KEY_ORDER_INFO_SVC_TYPE_VALUE)
                OrderInfoSvcType.valueOf(orderInfoSvcTypeValue)
            }
            presenter.getOtherPaymentMethods(type)
        } else {
            hideOtherPayments()
        }
    }

    override fun hideOtherPayments() {
        setOtherPaymentVisibility(false)
    }

    /**
     * The empty padding is the inverse of the other views, so it fills the space only when the
     * other-payment section is hidden.
     */
    private fun setOtherPaymentVisibility(isShow: Boolean) {
        binding.run {
            paymentDividerLeft.visibility = if (isShow) VISIBLE else View.GONE
            paymentDividerRight.visibility = if (isShow) VISIBLE else View.GONE
            tvDivider.visibility = if (isShow) VISIBLE else View.GONE
            rvOtherPayments.visibility = if (isShow) VISIBLE else View.GONE
            tvOtherPayments.visibility = if (isShow) VISIBLE else View.GONE
            paymentEmptyPadding.visibility = if (isShow) View.GONE else VISIBLE
        }
    }

    private fun otherPaymentRecycler() {
        otherPaymentMethodAdapter = OtherPaymentAdapter(this)

        // Four columns with vertical scrolling turned off, so the grid does not scroll on its own;
        // for example, nine options take three rows.
        layoutManager = object : GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        binding.rvOtherPayments.layoutManager = layoutManager
        binding.rvOtherPayments.adapter = otherPaymentMethodAdapter
    }


    /**
     * Null once the fragment is detached from its context.
     */
    override fun getViewContext(): Context? {
        return context
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is injected only in onViewCreated, so this guard avoids a throw if the
        // view is destroyed before injection ran.
        if (::presenter.isInitialized) {
            presenter.onDestroyView()
        }
    }

    override fun showErrorMsgUI(errorMsg: String) {
        showV9Toast(errorMsg)
    }


    override fun otherPaymentSelected(payOptInfoObj: PayOptInfoObj, selectedPosition: Int) {
        // The bound-card selection is cancelled first, so only one kind of payment appears
        // selected. The redeem listener is then told that no bound payment is active, with a null
        // bank code.
        cancelBoundPaymentSelection()
        presenter.otherPaymentSelected(payOptInfoObj, selectedPosition)
        setPointAndTicketVisibility(false)
        presenter.confirmPayment() // 選擇完其他支付方式後，將取得的資料 passOut 並執行結帳
    }

    override fun updateNCPMList(ncpmList: List<NCPMObj>) {
        // A copy of the list is handed to the click listener.
        setPaymentCLick(ArrayList(ncpmList))
    }

    override fun updateOtherPaymentList(otherPaymentList: List<PayOptInfoObj>){
        updateOtherPaymentRecycler(otherPaymentList)
    }

    /**
     * Built lazily on first access from onViewCreated. It requires an attached activity whose
     * application is WeltaVanApplication, otherwise requireActivity or the cast throws.
     */
    val component: PaymentComponent by lazy {
        (requireActivity().application as WeltaVanApplication).appComponent.run {
            DaggerPaymentComponent.builder()
                .appComponent(this)
                .fragment(this@PaymentFragment)
                .build()
        }
    }

}
