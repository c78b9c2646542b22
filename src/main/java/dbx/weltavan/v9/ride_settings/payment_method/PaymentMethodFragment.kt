/*
 * Shows a non-draggable bottom sheet in which the rider picks either a bound card from an
 * expandable list or another payment option from a four-column grid. The presenter loads data when
 * the sheet expands, or in onResume after a reload flag is set, and returns it through
 * publishNCPMData, publishOtherPaymentMethods and setAfterPublishAllData. The current choice is
 * kept in mSelectedMobilePaymentInfo or mSelectedPayOptInfoObj, and each click on one side clears
 * the other. On confirm, the bound-card path may show an assist-service hint and then asks the
 * presenter to update the card. The other-option path checks availability and LINE Pay binding.
 * Both paths end by passing the choice to OnConfirmClickedListener and dismissing the sheet.
 */
package dbx.weltavan.v9.ride_settings.payment_method

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentPaymentMethodBottomSheetBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.logGAEventForPaymentMethodChange
import dbx.weltavan.v9.analytics.extension.logGAScreenView
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForCloseClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPaymentEdit
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPaymentSettingViewed
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_object.PayOptInfoObj
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.PaymentType
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.base.wrapper.dialog.ShowDialogManager
import dbx.weltavan.v9.payment.addpay.activity.AddPaymentActivity
import dbx.weltavan.v9.ride_settings.payment_method.adapter.OtherPaymentMethodAdapter
import dbx.weltavan.v9.ride_settings.payment_method.adapter.PaymentMethodAdapter
import dbx.weltavan.v9.ride_settings.payment_method.di.DaggerPaymentMethodComponent
import dbx.weltavan.v9.ride_settings.payment_method.di.PaymentMethodComponent
import dbx.weltavan.v9.ride_settings.payment_method.di.PaymentMethodModule
import javax.inject.Inject

/**
 * Payment Method BottomSheetDialog
 */
class PaymentMethodFragment : WeltaVanV9BottomSheetDialog(), PaymentMethodContract.View {

    /**
     * Keys of the arguments bundle. Most are read once in initView, but EXTRA_KEY_PAYMENT_TYPE and
     * EXTRA_KEY_OTHER_PAYMENT_POSITION are read again when comparing or restoring the original
     * choice.
     */
    companion object {
        /** 付款方式Key */
        const val EXTRA_KEY_PAYMENT_TYPE = "EXTRA_KEY_PAYMENT_TYPE"
        /**
         * Read into previousPaymentId. Bundle.getInt gives 0 when the key is missing, and an id of
         * 0 stops the default card from being highlighted or auto-selected in
         * isHighlightMobilePayment and setDefaultData.
         */
        const val EXTRA_KEY_PAYMENT_ID = "EXTRA_KEY_PAYMENT_ID"
        const val EXTRA_KEY_OTHER_PAYMENT_OBJECT = "EXTRA_KEY_OTHER_PAYMENT_OBJECT"
        /**
         * Index into the grid's filtered option list. It is only read into the selection when the
         * previous type is not BOUND, and RecyclerView.NO_POSITION (-1) means nothing is chosen.
         */
        const val EXTRA_KEY_OTHER_PAYMENT_POSITION = "EXTRA_KEY_OTHER_PAYMENT_POSITION"

        const val EXTRA_KEY_ASSIST_NAME = "EXTRA_KEY_ASSIST_NAME"
        /**
         * Converted with OrderInfoSvcType.valueOf and passed to presenter.bindView.
         */
        const val EXTRA_KEY_ORDER_INFO_SVC_TYPE_VALUE =
            "EXTRA_KEY_ORDER_INFO_SVC_TYPE_VALUE"
        /**
         * Used only for the Mixpanel "payment setting viewed" event.
         */
        const val EXTRA_KEY_IS_RESERVE = "EXTRA_KEY_IS_RESERVE"

        const val TAG = "PaymentMethodFragment"

        /**
         * Lives in the companion, so every instance shares it. Non-null makes onResume reload;
         * true also clears previousPaymentType, restores the grid choice and, during a LINE Pay
         * reload, reports the choice at once. It is reset to null after each full publish.
         */
        var isBoundSetDefault: Boolean? = null
    }

    /**
     * Set in onCreateView; any use before that throws.
     */
    private lateinit var binding: FragmentPaymentMethodBottomSheetBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPaymentMethodBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * 顯示時將BottomSheet展開並禁止拖曳，展開後重新載入資料。
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the dialog is shown. It needs a non-null dialog and the material layout's
        // design_bottom_sheet view, and both are force-unwrapped.
        dialog!!.setOnShowListener { dialogInterface ->
            val dialog = dialogInterface as BottomSheetDialog
            val bottomSheet =
                dialog.findViewById<View>(R.id.design_bottom_sheet)
            val bsb = BottomSheetBehavior.from(bottomSheet!!)
            bsb.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // The presenter loads data only when the sheet reaches the expanded state, so
                    // each expansion reloads.
                    if (newState == BottomSheetBehavior.STATE_EXPANDED)
                        presenter.onViewCreated()
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
            // The callback is registered first, so this expansion is what triggers the first load.
            bsb.state = BottomSheetBehavior.STATE_EXPANDED
            // Dragging is off, so the sheet can only be left through the close or confirm buttons.
            bsb.isDraggable = false
        }
        // Must run before the Mixpanel call and initView, because both use commonBean, and
        // initView's listeners use presenter.
        component.inject(this)
        setMixpanelEventForPaymentSettingViewed(
            commonBean.currentCallCarType,
            arguments?.getBoolean(EXTRA_KEY_IS_RESERVE) ?: false
        )
        initView()
        // initView has already copied the arguments into fields, so the presenter is bound after
        // the previous choice is known.
        presenter.bindView(commonBean, this, orderInfoSvcType)
        // Shows the highlighted arrow when the previous payment was a bound card.
        setIvPaymentImageResource(previousPaymentType == PaymentType.BOUND.value)
    }

    override fun onResume() {
        super.onResume()
        logGAScreenView(
            "screen_select_pay_method",
            javaClass.simpleName
        )
        // On the first resume both flags are unset, so nothing loads here. Reloads happen after a
        // LINE Pay binding attempt or when isBoundSetDefault has been set.
        if (isBoundSetDefault != null || isLINEPayReload) {
            if (isBoundSetDefault == true)
                // Clearing the type sends publishNCPMData down its default-card branch.
                previousPaymentType = null

            presenter.onViewCreated()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (this::presenter.isInitialized) {
            presenter.unbindView()
        }
    }

    /**
     * The default true picks the highlighted arrow drawable.
     */
    private fun setIvPaymentImageResource(isSelected: Boolean = true) {
        binding.ivPaymentSelectedExpand.setImageResource(
            if (isSelected) {
                R.drawable.btn_dropdown_lined_expand_f
            } else {
                R.drawable.btn_dropdown_lined_expand
            }
        )
    }

    override fun setLoadingView(isShow: Boolean) {
        // Does nothing once the fragment is detached. ShowDialogManager owns the progress dialog,
        // so it is hidden there instead of here.
        val context = context ?: return
        if (isAdded.not()) return
        if (isShow.not()) {
            ShowDialogManager.hideProgressDialog()
        } else {
            ShowDialogManager.showProgressDialog(context)
        }
    }

    /**
     * NCPM
     */
    override fun publishNCPMData(mobilePaymentInfoList: List<NCPMObj>?) {
        // Fills the collapsed summary row and builds the card list. previousPaymentIdFromList ends
        // up as the id the adapter preselects.
        var previousPaymentIdFromList: Int? = null
        var mSelectedMobilePayment: NCPMObj? = null
        if (!mobilePaymentInfoList.isNullOrEmpty()) {
            //region 前次付款方式為綁定卡
            if (previousPaymentType == PaymentType.BOUND.value) {
                mSelectedMobilePayment =
                    mobilePaymentInfoList.find { it.paymentID == previousPaymentId }
                mSelectedMobilePayment?.let {
                    loadIconByGlide(it)
                    binding.viewPaymentSelected.tvPaymentName.text = it.displayText
                    setExpiredInfo(it)
                    previousPaymentIdFromList = it.paymentID!!
                    binding.viewPaymentSelected.root.isSelected = true
                    setIvPaymentImageResource()
                } ?: run {
                    // The previous card is no longer in the list, so the code falls back to the
                    // default-flagged card.
                    previousPaymentIdFromList =
                        setDefaultData(mobilePaymentInfoList, previousPaymentIdFromList, true)
                }
            }
            //endregion
            else {
                // The previous choice was not a card, so the default card is shown and highlighted
                // only when isHighlightMobilePayment allows it.
                previousPaymentIdFromList = setDefaultData(
                    mobilePaymentInfoList, previousPaymentIdFromList,
                    isSelected = isHighlightMobilePayment()
                )
                binding.llAddPayment.visibility = View.GONE
                binding.cvChangePayment.visibility = View.VISIBLE
            }
        }
        else {
            // 沒有綁定的付款方式，顯示新增付款方式
            binding.llAddPayment.visibility = View.VISIBLE
            // With no bound cards, only the "add payment" entry is offered.
            binding.cvChangePayment.visibility = View.GONE
        }

        // mSelectedMobilePayment is non-null only when the previous card was found. Otherwise the
        // button is enabled only if other payments are allowed, so it stays disabled for
        // booking-taxi mode.
        checkPrimaryButtonEnabled(mSelectedMobilePayment)

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvPaymentMethod.layoutManager = layoutManager
        // The adapter receives the raw list, which may be null or empty, the preselected id, and
        // whether a grid option is currently chosen.
        paymentMethodAdapter = PaymentMethodAdapter(
            mobilePaymentInfoList,
            previousPaymentIdFromList,
            object : PaymentMethodAdapter.PaymentSelectedListener {
                // A card click collapses the list, shows the card in the summary row, unchecks the
                // grid item and makes the card the only selection.
                override fun onItemClick(mobilePaymentInfo: NCPMObj) {
                    toCollapsePayment()
                    Glide.with(this@PaymentMethodFragment)
                        .load(mobilePaymentInfo?.icon)
                        .apply(
                            RequestOptions()
                                .fitCenter()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                        )
                        .into(binding.viewPaymentSelected.ivPaymentIcon)
                    binding.viewPaymentSelected.tvPaymentName.text =
                        mobilePaymentInfo!!.displayText
                    setExpiredInfo(mobilePaymentInfo)
                    previousPaymentIdFromList = mobilePaymentInfo.paymentID!!
                    binding.viewPaymentSelected.root.isSelected = true
                    setIvPaymentImageResource()
                    otherPaymentSelectedPosition?.let {
                        otherPaymentMethodAdapter.setPaymentMethodChecked(
                            it,
                            false
                        )
                    }
                    mSelectedMobilePaymentInfo = mobilePaymentInfo
                    mSelectedPayOptInfoObj = null
                    // This flag together with a non-null card routes the confirm button to the
                    // bound-card path.
                    mIsChangeMobilePaymentInfo = true

                    // An expired card leaves the button disabled unless other payments are
                    // allowed.
                    checkPrimaryButtonEnabled(mSelectedMobilePaymentInfo)
                }
            },
            isChooseOtherPayment()
        )

        binding.rvPaymentMethod.adapter = paymentMethodAdapter
    }

    /**
     * && binds tighter than ||. The button is enabled for a non-expired card, or whenever other
     * payments are allowed. Example: an expired card in booking-taxi mode gives false.
     */
    private fun checkPrimaryButtonEnabled(mSelectedMobilePayment: NCPMObj?) {
        if (mSelectedMobilePayment != null && mSelectedMobilePayment.expired != true || isOtherPaymentEnable())
            binding.belowPrimaryButton.updateButtonStatus(true)
        else
            binding.belowPrimaryButton.updateButtonStatus(false)
    }

    /**
     * True if a card is already chosen. Otherwise it needs no grid choice and a previousPaymentId
     * that is null or non-zero. Example: no choice and previousPaymentId 0 gives false.
     */
    private fun isHighlightMobilePayment() =
        mSelectedMobilePaymentInfo != null ||
            mSelectedPayOptInfoObj == null &&
            (previousPaymentId == null || previousPaymentId != 0)

    /**
     * A null expired value counts as not expired.
     */
    private fun setExpiredInfo(it: NCPMObj) {
        binding.viewPaymentSelected.tvPaymentExpired.visibility =
            if (it.expired == true) View.VISIBLE else View.GONE

        if (it.expired == true)
            binding.viewPaymentSelected.tvPaymentExpired.text =
                getString(R.string.pay_type_overdue_desc)
    }

    /**
     * 是否有選擇其他付款方式？
     */
    private fun isChooseOtherPayment() = otherPaymentSelectedPosition!! >= 0

    /**
     * data default setting
     */
    private fun setDefaultData(
        mobilePaymentInfoList: List<NCPMObj>,
        previousPaymentIdFromList: Int?,
        isSelected: Boolean
    ): Int? {
        // Uses only the first card flagged as default, because of the break. If no card is
        // flagged, nothing changes and the incoming id is returned.
        var previousPaymentIdNew = previousPaymentIdFromList
        for (mobilePaymentInfo in mobilePaymentInfoList) {
            if (mobilePaymentInfo.content?.default!!) {
                loadIconByGlide(mobilePaymentInfo)
                binding.viewPaymentSelected.root.isSelected = isSelected
                // -1 marks a missing id, so the incoming id is kept in that case.
                val paymentId = mobilePaymentInfo.paymentID ?: -1
                if (paymentId != -1) {
                    previousPaymentIdNew = paymentId
                }
                setIvPaymentImageResource(isSelected)
                binding.viewPaymentSelected.tvPaymentName.text = mobilePaymentInfo.displayText
                setExpiredInfo(mobilePaymentInfo)
                // Example: previousPaymentId 0 outside a LINE Pay reload shows the default card
                // but does not select it, so confirm then takes the other-option path.
                if (previousPaymentId == null || previousPaymentId != 0 ||
                    (isLINEPayReload && isSelected)
                ) {
                    mSelectedMobilePaymentInfo = mobilePaymentInfo
                    mIsChangeMobilePaymentInfo = true
                }
                break
            }
        }
        return previousPaymentIdNew
    }

    /**
     * Glide is tied to the fragment's lifecycle. With DiskCacheStrategy.NONE the icon is not
     * written to Glide's disk cache.
     */
    private fun loadIconByGlide(mobilePaymentInfo: NCPMObj) {
        Glide.with(this)
            .load(mobilePaymentInfo.icon)
            .apply(
                RequestOptions()
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
            )
            .into(binding.viewPaymentSelected.ivPaymentIcon)
    }

    private fun logClickGAEventPaymentMethodChange() {
        val paymentType = getFinalPaidType()
        val originPaymentType = arguments?.getInt(EXTRA_KEY_PAYMENT_TYPE)
        // getInt gives 0 for a missing key, so this returns early only when there are no arguments
        // at all.
        originPaymentType ?: return
        // Logs only a real change. Example: an original CASH with a final BOUND logs, while BOUND
        // to BOUND does not.
        if (paymentType == null || originPaymentType == paymentType) {
            return
        }
        logGAEventForPaymentMethodChange(originPaymentType, paymentType)
    }

    /**
     * A chosen card wins over a grid option.
     */
    private fun getFinalPaidType() = when {
        mSelectedMobilePaymentInfo != null -> PaymentType.BOUND.value
        mSelectedPayOptInfoObj != null -> mSelectedPayOptInfoObj!!.paidType
        else -> null
    }

    /**
     * Set in publishOtherPaymentMethods. autoChoseCashPayment and checkLinePayBindingFlow throw if
     * they run before that.
     */
    private lateinit var otherPaymentMethodAdapter: OtherPaymentMethodAdapter
    override fun publishOtherPaymentMethods(payOptInfoObjList: List<PayOptInfoObj>?) {
        // If the list is null or has no BOUND-type entry, both the add-card and change-card
        // sections are hidden.
        if (payOptInfoObjList?.any { it.paidType == PaymentType.BOUND.value } != true) {
            binding.llAddPayment.visibility = View.GONE
            binding.cvChangePayment.visibility = View.GONE
        }
        // BOUND entries are dropped, so grid positions index this filtered list and not the
        // original one.
        val newList = payOptInfoObjList?.filter { it.paidType != PaymentType.BOUND.value }
        val otherPayments: MutableList<PayOptInfoObj> = ArrayList(newList.orEmpty())
        mOtherPayments = otherPayments
        // When a bound-default reload is under way, the earlier grid choice is restored by
        // position.
        if (isBoundSetDefault == true) {
            if (otherPaymentSelectedPosition != -1) {
                mSelectedPayOptInfoObj = otherPaymentSelectedPosition?.let { newList?.get(it) }
            }
        }
        otherPaymentMethodAdapter = OtherPaymentMethodAdapter(
            otherPayments,
            previousPaymentType,
            otherPaymentSelectedPosition,
            previousPayOptInfoObj,
            object : OtherPaymentMethodAdapter.OtherPaymentSelectedListener {
                override fun onItemClick(position: Int, payOptInfoObj: PayOptInfoObj?) {
                    // Collapses the card list if it is open, so the summary row shows again.
                    if (binding.clExpandablePayments.visibility == View.VISIBLE)
                        toCollapsePayment()
                    otherPaymentSelectedPosition = position
                    // mIsChangeMobilePaymentInfo stays set, but clearing the card below sends
                    // confirm to the other-option path.
                    cancelBoundPaymentSelection()
                    mSelectedPayOptInfoObj = payOptInfoObj
                    mSelectedMobilePaymentInfo = null
                }
            }
        )
        val rvOtherPayment = binding.rvOtherPayments
        // Four columns.
        rvOtherPayment.layoutManager = GridLayoutManager(rvOtherPayment.context, 4)
        rvOtherPayment.adapter = otherPaymentMethodAdapter
    }

    /**
     * Clears the summary row's highlight. The adapter call and the arrow reset happen only when
     * the change-card section is visible and the adapter exists.
     */
    private fun cancelBoundPaymentSelection() {
        if (binding.viewPaymentSelected.root.isSelected)
            binding.viewPaymentSelected.root.isSelected = false
        if (binding.cvChangePayment.visibility == View.VISIBLE) {
            if (this::paymentMethodAdapter.isInitialized) {
                paymentMethodAdapter.setPaymentMethodSelected(0, false)
                setIvPaymentImageResource(false)
            }
        }
    }

    private fun initView() {
        // With arguments present, getInt never gives null, so both fields are non-null, using 0
        // for missing keys.
        previousPaymentType = arguments?.getInt(EXTRA_KEY_PAYMENT_TYPE)
        previousPaymentId = arguments?.getInt(EXTRA_KEY_PAYMENT_ID)
        initCallCarType()
        // API 33 and above use the typed getSerializable; older versions use the deprecated form
        // with a safe cast.
        val otherPaymentObject = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getSerializable(EXTRA_KEY_OTHER_PAYMENT_OBJECT, PayOptInfoObj::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getSerializable(EXTRA_KEY_OTHER_PAYMENT_OBJECT) as? PayOptInfoObj
            }
        }
        if (otherPaymentObject != null)
            previousPayOptInfoObj = otherPaymentObject

        // After a bound card, the grid position stays NO_POSITION.
        if (previousPaymentType != PaymentType.BOUND.value) {
            otherPaymentSelectedPosition = arguments?.getInt(EXTRA_KEY_OTHER_PAYMENT_POSITION)
        }

        orderInfoSvcType =
            arguments?.getInt(EXTRA_KEY_ORDER_INFO_SVC_TYPE_VALUE)?.let { intValue ->
                OrderInfoSvcType.valueOf(intValue)
            }
        // Closing counts as no change: it logs, lets the presenter close and shows the "no change"
        // toast.
        binding.viewPopupTitle.setCloseListener {
            setAnalyticsEventForCloseClicked()
            presenter.onCloseClicked()
            showV9Toast(getString(R.string.callCarOrderDetail_toastTitle_paymentNoChange))
        }
        binding.viewPaymentSelected.root.setBackgroundResource(R.drawable.btn_payment_method_selected_corners)
        // A chosen card goes through the bound-card path; everything else is treated as a grid
        // option.
        binding.belowPrimaryButton.setButtonClickListener {
            // 選擇了綁定的付款方式（從PaymentMethodAdapter選取）
            if (mIsChangeMobilePaymentInfo && mSelectedMobilePaymentInfo != null) {
                //region 檢查代墊服務的付款方式提示
                if (checkNCPMPaymentInAssistServiceHint()) {
                    // The hint dialog is showing, and its callbacks continue the flow.
                    return@setButtonClickListener
                }
                //endregion
                updateNCPMWithToast()
            }
            // 其他付款方式（從OtherPaymentMethodAdapter選取）
            else {
                // With nothing chosen, the "no change" toast is shown and the code still goes on
                // to the checks below.
                if (mSelectedPayOptInfoObj == null && mSelectedMobilePaymentInfo == null) {
                    showChangePaymentToast(
                        isChangePayment = false,
                        isChangeBound = false,
                        paymentName = null
                    )
                }
                // LINE Pay gets no toast here, because checkLinePayBindingFlow diverts it to the
                // binding dialog.
                if (mSelectedPayOptInfoObj?.paidType != PaymentType.LINE_PAY.value) {
                    if (mSelectedPayOptInfoObj?.isAvailable == true) {
                        showOtherPaymentChangedToast()
                    }
                }
                // An unavailable option defers dismissal to the presenter's switch-to-taxi dialog.
                if (checkPaymentIsAvailable()) {
                    confirmClickedToDismissFlow()
                }
            }
        }
        binding.cvChangePayment.setBackgroundResource(R.drawable.view_payment_method_bg)
        // The title row toggles between the expanded list and the collapsed summary.
        binding.clTitleBlock.setOnClickListener {
            if (binding.clExpandablePayments.visibility == View.GONE)
                toExpandPayment()
            else
                toCollapsePayment()
        }
        binding.llAddPayment.setOnClickListener {
            // Returning from AddPaymentActivity reloads in onResume only if a reload flag has been
            // set.
            AddPaymentActivity.launch(it.context)
        }
        binding.tvAddPayment.setOnClickListener {
            AddPaymentActivity.launch(it.context)
        }
        // The grid section is hidden for booking-taxi mode.
        setOtherPaymentVisibility(isOtherPaymentEnable())
    }

    private fun initCallCarType() {
        mCallCarType = commonBean.currentCallCarType
    }

    private fun isOtherPaymentEnable() = mCallCarType == null
        || mCallCarType != CallCarType.BOOKING_TAXI.value

    /**
     * 更新付款方式（NCPM）
     */
    private fun updateNCPMWithToast() {
        // The toast is shown right after the update request. setNCPMEditApiComplete decides
        // between dismissing and closing.
        if (mSelectedMobilePaymentInfo == null) {
            return
        }
        presenter.updateNCPM(mSelectedMobilePaymentInfo!!)
        // 是否換綁定卡
        val isChangeBound = previousPaymentType?.let { it == PaymentType.BOUND.value }
            ?: (arguments?.getInt(EXTRA_KEY_OTHER_PAYMENT_POSITION) == RecyclerView.NO_POSITION)
        // 是否換付款方式
        val isChangePayment = previousPaymentId != mSelectedMobilePaymentInfo?.paymentID
        showChangePaymentToast(
            isChangePayment,
            isChangeBound,
            mSelectedMobilePaymentInfo?.customName
        )
    }

    private fun showOtherPaymentChangedToast() {
        // Compares with the previous option's paidType, or with the argument type if there is no
        // previous option. With no choice the result is false, which gives the "no change" toast.
        val isChangePayment = mSelectedPayOptInfoObj?.let {
            // 是否換付款方式
            val type = previousPayOptInfoObj?.paidType ?: arguments?.getInt(EXTRA_KEY_PAYMENT_TYPE)
            type != mSelectedPayOptInfoObj?.paidType
        } ?: false
        showChangePaymentToast(
            isChangePayment,
            isChangeBound = false,
            paymentName = mSelectedPayOptInfoObj?.name
        )
    }

    private fun checkPaymentIsAvailable(): Boolean {
        // Only an explicit false blocks, so a null choice passes. If the presenter's dialog is
        // confirmed, the code toasts and dismisses with isSwitchToTaxi true.
        return if (mSelectedPayOptInfoObj?.isAvailable == false) {
            presenter.checkCallCarTypeToShowSwitchToTaxiDialog(
                comfirmCallBack = {
                    showOtherPaymentChangedToast()
                    confirmClickedToDismissFlow(isSwitchToTaxi = true)
                },
                cancelCallBack = {}
            )
            false
        } else {
            true
        }
    }

    private fun setOtherPaymentVisibility(isVisible: Boolean) {
        // Shows or hides the grid, its title and dividers together.
        val visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.divider4.visibility = visibility
        binding.divider5.visibility = visibility
        binding.textView47.visibility = visibility
        binding.rvOtherPayments.visibility = visibility
    }

    private fun showChangePaymentToast(
        isChangePayment: Boolean,
        isChangeBound: Boolean,
        paymentName: String?
    ) {
        // Picks one of three toasts: a new bound card, a new other payment, or no change.
        if (isChangePayment) {
            if (isChangeBound) {
                showV9Toast(getString(R.string.you_have_selected_new_bound_payment) + paymentName)
            } else {
                showV9Toast(getString(R.string.you_have_selected_new_payment) + paymentName)
            }
        } else {
            showV9Toast(getString(R.string.callCarOrderDetail_toastTitle_paymentNoChange))
        }
    }

    private fun showV9Toast(text: String) {
        WeltaVanV9Toast().showToast(context, text, Toast.LENGTH_LONG)
    }

    private fun confirmClickedToDismissFlow(isSwitchToTaxi: Boolean = false) {
        // Stored so that a later LINE Pay reload can report the same value in
        // setAfterPublishAllData.
        this.isSwitchToTaxi = isSwitchToTaxi
        // Check line pay is bound on bottom sheet.
        if (checkLinePayBindingFlow()) {
            return
        }
        setMixpanelEventForPaymentEdit(
            commonBean.currentCallCarType,
            getPaymentType()
        )
        onConfirmClickedWithGA(isSwitchToTaxi)
    }

    private fun onConfirmClickedWithGA(isSwitchToTaxi: Boolean) {
        // Logs before reporting, then dismisses. If no host set a callback, the result is dropped.
        logClickGAEventPaymentMethodChange()
        callback?.onConfirmClicked(
            isSwitchToTaxi,
            mSelectedMobilePaymentInfo,
            mSelectedPayOptInfoObj,
            otherPaymentSelectedPosition
        )
        closeThisDialog()
    }

    private fun checkNCPMPaymentInAssistServiceHint(): Boolean {
        if (mSelectedMobilePaymentInfo == null) {
            return false
        }
        // Missing names become empty strings. A true result means the presenter showed a hint:
        // confirm updates the card, and cancel switches to cash.
        val assistServiceName = arguments?.getString(EXTRA_KEY_ASSIST_NAME) ?: ""
        val mobilePaymentName = mSelectedMobilePaymentInfo?.customName ?: ""
        return presenter.checkNCPMPaymentInAssistServiceHint(
            mobilePaymentName,
            assistServiceName,
            confirmCallBack = {
                updateNCPMWithToast()
            },
            cancelCallBack = {
                autoChoseCashPayment()
            }
        )
    }

    /**
     * 點選現金付款
     */
    private fun autoChoseCashPayment() {
        // Checks grid position 0 and records 0 as the position, while the chosen object is looked
        // up by CASH type rather than by index.
        otherPaymentMethodAdapter.setPaymentMethodChecked(0, true)
        cancelBoundPaymentSelection()
        mSelectedMobilePaymentInfo = null
        mSelectedPayOptInfoObj = mOtherPayments?.find { it.paidType == PaymentType.CASH.value }
        otherPaymentSelectedPosition = 0
    }

    override fun setNCPMEditApiComplete(isSuccess: Boolean) {
        // Success continues to dismissal; failure lets the presenter close.
        if (isSuccess) {
            confirmClickedToDismissFlow()
        } else {
            presenter.onCloseClicked()
        }
    }

    override fun setAfterPublishAllData() {
        // After a LINE Pay reload, a bound default is reported at once without dismissing.
        // Otherwise the grid choice is restored from its position.
        if (isLINEPayReload) {
            if (isBoundSetDefault == true) {
                callback?.onConfirmClicked(
                    isSwitchToTaxi,
                    mSelectedMobilePaymentInfo,
                    mSelectedPayOptInfoObj,
                    otherPaymentSelectedPosition
                )
            } else {
                if (otherPaymentSelectedPosition != -1) {
                    mSelectedPayOptInfoObj = otherPaymentSelectedPosition?.let { position ->
                        mOtherPayments?.get(position)
                    }
                }
            }
        }
        // Both flags are reset so the next onResume does not reload again.
        isBoundSetDefault = null
        isLINEPayReload = false
    }

    /**
     * Check line pay is bound on bottom sheet.
     * - 若選擇了LINE Pay，重設選取狀態並顯示新增LINE Pay的對話框，回傳true。
     */
    private fun checkLinePayBindingFlow(): Boolean =
        if (mSelectedPayOptInfoObj?.paidType == PaymentType.LINE_PAY.value) {
            // Undoes the LINE Pay choice, restores the original grid position, sets
            // isLINEPayReload and opens the add-LINE-Pay dialog. The choice is reported only after
            // the reload.
            otherPaymentSelectedPosition?.let {
                otherPaymentMethodAdapter.setPaymentMethodChecked(
                    it,
                    false
                )
            }
            mSelectedMobilePaymentInfo = null
            mSelectedPayOptInfoObj = null
            otherPaymentSelectedPosition = if (previousPaymentType == PaymentType.BOUND.value) {
                RecyclerView.NO_POSITION
            } else {
                arguments?.getInt(EXTRA_KEY_OTHER_PAYMENT_POSITION)
            }
            isLINEPayReload = true
            presenter.showAddLinePayDialog()
            true
        } else {
            false
        }

    /**
     * With nothing chosen, the Mixpanel event reports the original type.
     */
    private fun getPaymentType() =
        if (mSelectedPayOptInfoObj == null && mSelectedMobilePaymentInfo == null) {
            previousPaymentType
        } else {
            getFinalPaidType()
        }

    private fun toExpandPayment() {
        // Expanding hides the summary row and its arrow; collapsing reverses this.
        binding.clExpandablePayments.visibility = View.VISIBLE
        binding.tvChangePaymentTitle.visibility = View.VISIBLE
        binding.viewPaymentSelected.root.visibility = View.GONE
        binding.ivPaymentSelectedExpand.visibility = View.GONE
    }

    private fun toCollapsePayment() {
        binding.clExpandablePayments.visibility = View.GONE
        binding.tvChangePaymentTitle.visibility = View.GONE
        binding.viewPaymentSelected.root.visibility = View.VISIBLE
        binding.ivPaymentSelectedExpand.visibility = View.VISIBLE
    }

    private fun closeThisDialog() {
        dismiss()
    }

    /**
     * The host must call this before confirming, or onConfirmClicked is never delivered.
     */
    fun setOnConfirmClickedListener(callback: OnConfirmClickedListener) {
        this.callback = callback
    }

    internal var callback: OnConfirmClickedListener? = null
    private var mCallCarType: Int? = null
    private var previousPaymentType: Int? = null
    private var previousPaymentId: Int? = null
    private var previousPayOptInfoObj: PayOptInfoObj? = null
    /**
     * NO_POSITION (-1) means no grid option is chosen.
     */
    private var otherPaymentSelectedPosition: Int? = RecyclerView.NO_POSITION
    private var mSelectedMobilePaymentInfo: NCPMObj? = null
    private var mOtherPayments: MutableList<PayOptInfoObj>? = null
    private var mSelectedPayOptInfoObj: PayOptInfoObj? = null
    /**
     * Only ever set to true. Confirm also needs a non-null mSelectedMobilePaymentInfo before it
     * takes the bound-card path.
     */
    private var mIsChangeMobilePaymentInfo = false
    private var orderInfoSvcType: OrderInfoSvcType? = null
    private var isSwitchToTaxi = false
    private var isLINEPayReload = false

    /**
     * Payment method adapter
     */
    private lateinit var paymentMethodAdapter: PaymentMethodAdapter

    /**
     * Injected in onViewCreated; onDestroy checks isInitialized before unbinding.
     */
    @Inject
    lateinit var presenter: PaymentMethodPresenter

    @Inject
    lateinit var commonBean: CommonBean

    /**
     * Built on first access. It casts the activity's application to WeltaVanApplication and
     * throws if there is no activity.
     */
    val component: PaymentMethodComponent by lazy {
        DaggerPaymentMethodComponent.builder()
            .appComponent((activity?.application as WeltaVanApplication).appComponent)
            .fragment(this@PaymentMethodFragment)
            .plus(PaymentMethodModule())
            .build()
    }

    /**
     * 付款方式的設定回傳
     */
    interface OnConfirmClickedListener {
        /**
         * @param otherPayOptInfoObject 其他付款方式
         * @param otherPayOptInfoSelectedPosition 當前選中的其他付款方式
         */
        fun onConfirmClicked(
            isSwitchToTaxi: Boolean,
            selectedMobilePaymentInfo: NCPMObj?,
            otherPayOptInfoObject: PayOptInfoObj?,
            otherPayOptInfoSelectedPosition: Int?
        )
    }
}
