/*
 * A screen for entering a manual payment, with a credit-card tab and a business-signing tab, where
 * an injected presenter holds the logic and this fragment acts as its view. onCreate reads the pay
 * type and edit type from the arguments, and onViewCreated injects the presenter, binds itself,
 * then wires the custom views' listeners so user input flows to the presenter. The presenter
 * answers by calling the view methods below, which update the bound views. A main-thread handler
 * debounces car-number checks, and flags keep the binding dialog and alert popups from stacking.
 * Injection must come before any presenter call, and pending runnables are cleared in
 * onDestroyView.
 */
package dbx.weltavan.v9.payment.payinfo

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentManualPayEditBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.logGAClickEventForPaymentInfoScanned
import dbx.weltavan.v9.analytics.extension.logGAScreenView
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelForManualPaymentView
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.util.TextToSpeechUtil
import dbx.weltavan.v9.payment.PaymentInfoEditActivity
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.payment.base.type.PaymentViewType
import dbx.weltavan.v9.payment.creditcard.viewholder.CreditCardItemUiInfo
import dbx.weltavan.v9.payment.dialog.BindingPayDialogFragment
import dbx.weltavan.v9.payment.dialog.BoundPaymentListDialogBuilder
import dbx.weltavan.v9.payment.payinfo.di.DaggerManualPayEditComponent
import dbx.weltavan.v9.payment.payinfo.di.ManualPayEditComponent
import dbx.weltavan.v9.payment.payinfo.di.ManualPayEditModule
import dbx.weltavan.v9.payment.views.PaymentTabState
import javax.inject.Inject

/**
 * Implements both contract views, so a single presenter can drive the credit-card UI and the
 * business-signing UI through one object.
 */
class ManualPayEditFragment : BaseV9Fragment(),
    ManualPayEditContract.CreditCardView, ManualPayEditContract.BusinessSigningView {

    /**
     * Assigned in onCreateView, so it is only usable from that point in the lifecycle.
     */
    private lateinit var binding: FragmentManualPayEditBinding

    /**
     * Filled by component.inject in onViewCreated; as a lateinit, touching it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenterAll: ManualPayEditContract.AllPresenter

    /**
     * Both stay null when arguments are missing or hold a value of the wrong type, and the null is
     * passed through to the presenter as is.
     */
    private var payType: PaymentViewType? = null
    private var payEditType: PayEditType? = null

    companion object {
        const val ARG_PAY_TYPE = "payType"
        const val ARG_PAY_EDIT_TYPE = "payEditType"
        const val ARG_VEHICLE_OBJ = "vehicleObj"
        /**
         * Passed to setResult as the result code; 1 equals Activity.RESULT_FIRST_USER, so a caller
         * testing for RESULT_OK (-1) will not match it.
         */
        const val MANUAL_PAY_EDIT_FRAGMENT_RESULT = 1

        @JvmStatic
        fun newInstance(
            payType: PaymentViewType,
            payEditType: PayEditType
        ): ManualPayEditFragment {
            val fragment = ManualPayEditFragment()

            // The enums go into the arguments Bundle rather than fields, so they survive fragment
            // recreation and are read back in onCreate.
            fragment.arguments = Bundle().apply {
                putSerializable(ARG_PAY_TYPE, payType)
                putSerializable(ARG_PAY_EDIT_TYPE, payEditType)
            }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { args ->
            val payType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getSerializable(ARG_PAY_TYPE, PaymentViewType::class.java)
            } else {
                @Suppress("DEPRECATION") args.getSerializable(ARG_PAY_TYPE) as? PaymentViewType
            }
            val payEditType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getSerializable(ARG_PAY_EDIT_TYPE, PayEditType::class.java)
            } else {
                @Suppress("DEPRECATION") args.getSerializable(ARG_PAY_EDIT_TYPE) as? PayEditType
            }
            payType?.let {
                this.payType = it
                // Runs on every onCreate that has a pay type, including recreation after a
                // configuration change.
                setMixpanelForManualPaymentView(it)
            }
            payEditType?.let {
                this.payEditType = it
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentManualPayEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first, because every later step here uses presenterAll; the lazy component
        // needs the activity to be attached.
        component.inject(this)
        presenterAll.bindView(this)
        setPaymentCardSelectListener()
        // The tab is selected from the argument before the presenter loads its data, so the UI
        // already shows the right mode.
        switchPayMode(payType)
        presenterAll.onViewCreated(payType, payEditType, arguments)
        // Logs true only when the edit type is QRCODE.
        logGAClickEventForPaymentInfoScanned(payEditType == PayEditType.QRCODE)
        // 綁定輸入優惠能不能使用
        initCheckEnableAmountDiscountStatus()
        clickPostQRCodePayLaunch()
        setTitleBarClose()
        setEnableCarTipCallBack()
        setEnableEnterAmountDiscountCallBackListener()
        setAvailableDiscountViewListener(arguments)
    }

    private fun setAvailableDiscountViewListener(arguments: Bundle?) {
        binding.paymentTipSettingItemsView.createAvailableDiscountView(arguments)
        // Three callbacks are wired here: the first reloads card info, and the other two both feed
        // point-discount selections into preparePointDiscountObj.
        binding.paymentTipSettingItemsView.setAvailableDiscountViewListener({ presenterAll.reloadCreditCardInfo() },
            { discountDetailList, checkedDiscountPointItems ->
                presenterAll.preparePointDiscountObj(discountDetailList, checkedDiscountPointItems)
            }) { pickInfoList, editInfoList ->
            presenterAll.preparePointDiscountObj(pickInfoList, editInfoList)
        }
    }

    private fun setEnableCarTipCallBack() {
        binding.paymentTipSettingItemsView.setEnableCarTipCallBackListener {
            presenterAll.updateCarTipPrice(it)
        }
    }

    private fun setEnableEnterAmountDiscountCallBackListener() {
        binding.paymentTipSettingItemsView.setEnableEnterAmountDiscountCallBackListener {
            presenterAll.updateEnterAmountDiscount(it)
        }
    }

    private fun setTitleBarClose() {
        binding.titleBar.setCloseIcon(R.mipmap.btn_nav_close)
        binding.titleBar.setCloseListener { finishPage() }
    }

    private fun clickPostQRCodePayLaunch() {
        binding.belowPrimaryButton.setButtonClickListener { presenterAll.clickToCheckPayLaunch() }
    }

    private fun setPaymentCardSelectListener() {
        // The right tab maps to BUSINESS_SIGNING and the left to CREDIT_CARD_PAY; the original
        // arguments go with each switch so the presenter can rebuild that mode.
        binding.clPaymentCard.setSelectListener { paymentTabState: PaymentTabState ->
            when (paymentTabState) {
                PaymentTabState.RIGHT_TAB -> {
                    // 商務簽單
                    presenterAll.handleCardSelectListener(
                        PaymentViewType.BUSINESS_SIGNING, payEditType, arguments
                    )
                }
                PaymentTabState.LEFT_TAB -> {
                    presenterAll.handleCardSelectListener(
                        PaymentViewType.CREDIT_CARD_PAY, payEditType, arguments
                    )
                }
            }
        }
    }

    override fun switchPayMode(payType: PaymentViewType?) {
        // 依據 payType 狀態來改變頁面顯示
        payType?.let { setupPaymentCard(it) }
    }

    override fun onResume() {
        super.onResume()
        logGAScreenView("screen_pay_info", this.javaClass.simpleName)
        presenterAll.onResume()
        // Registered again on each resume, so back presses go through finishPage and not straight
        // to the activity.
        handleBackPressed { finishPage() }
    }

    private fun finishPage() {
        // The presenter's record step runs before the back press, so anything it records is in
        // place before the activity handles back.
        presenterAll.recordIntentPayTypeResult()
        (activity as? PaymentInfoEditActivity)?.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        presenterAll.onPause()
    }

    override fun setActivityPayTypeResult(payType: PaymentViewType?) {
        // With a null type no result is set; otherwise the type is stored under "result_type" for
        // the calling activity.
        if (payType != null) {
            val intent = Intent()
            intent.putExtra("result_type", payType)
            activity?.setResult(MANUAL_PAY_EDIT_FRAGMENT_RESULT, intent)
        }
    }

    private fun setupPaymentCard(type: PaymentViewType) {
        binding.clPaymentCard.setSelectTab(type)
        // The checkbox state goes to the presenter; updateVoiceCheckbox shows it checked when
        // voice is on.
        binding.clPaymentCard.setCheckboxListener { presenterAll.saveCheckBoxStatus(it) }
    }

    override fun onDestroyView() {
        // The pending car-number runnable is removed last, so a debounced check cannot fire after
        // the view is gone.
        super.onDestroyView()
        presenterAll.onDestroyView()
        binding.paymentTipSettingItemsView.releaseAvailableDiscountView()
        releaseRunnable()
    }

    /**
     * Holds the single pending debounced car-number check; it is replaced on each edit.
     */
    private var carNoRunnable: CarNoRunnable? = null
    private val handler: Handler = Handler(Looper.getMainLooper())

    private fun releaseRunnable() {
        carNoRunnable?.let {
            handler.removeCallbacks(it)
        }
        carNoRunnable = null
    }

    override fun setDefaultCompanyInfo(
        iconUrl: String,
        companyName: String,
        companyId: String,
        employeeId: String,
        isUpdateCompanyData: Boolean,
        isShowChangeCompanyBtn: Boolean,
        isNeedNote: Boolean
    ) {
        // Fills the business-signing row; the reason row shows only when isNeedNote is true, and
        // both edit actions go back to the presenter.
        binding.paymentSettingItemView.setPaymentName(companyName)
        binding.paymentSettingItemView.setPayInfoVisiable(true)
        binding.paymentSettingItemView.setPaymentLineInfo(companyId, employeeId)
        binding.paymentSettingItemView.setPayIcon(iconUrl, R.mipmap.icon_signing_manual_payment)
        binding.paymentSettingItemView.setModifiedListener { presenterAll.handleCompanyListPage() }
        binding.reasonView.visibility = if (isNeedNote) View.VISIBLE else View.GONE
        binding.reasonView.setOnReasonEditClickListener { presenterAll.handleSigningDataInput() }
    }

    override fun showCreditCardListDialog(
        lastPaymentId: Int,
        list: ArrayList<CreditCardItemUiInfo>
    ) {
        // If the context is null, the elvis returns from the method and no dialog is shown;
        // picking a card sends both the previous and the new id to the server.
        BoundPaymentListDialogBuilder().showDialog(context?.getString(R.string.call_car_select_pay_type)
            ?: return, childFragmentManager, list,
            { presenterAll.goToAddPaymentPage(it) },
            { id, _ -> presenterAll.notifyDefaultCreditCardDataToServer(lastPaymentId, id) },
            lastPaymentId)
    }

    override fun selectTab(paymentViewType: PaymentViewType) {
        // 綁定切換 UI 跟 Presenter 邏輯：需要一起修改
        switchPayMode(paymentViewType)
        // The UI switch and the presenter switch go together here, unlike switchPayMode alone,
        // which changes only the UI.
        presenterAll.handleCardSelectListener(paymentViewType, payEditType, arguments)
    }

    override fun switchBusinessInfoPage() {
        switchBusinessUIPayMode()
    }

    override fun enableBusinessInputType(supportQRCodePayment: Boolean) {
        binding.clPaymentCard.enablePaymentInputTexts(supportQRCodePayment)
    }

    override fun updateChooseReasonStatus(chooseReason: String?) {
        binding.reasonView.setReason(chooseReason)
    }

    override fun handlePaymentStatement(reason: String?) {
        // The reason is both shown and passed on to decide whether the primary button becomes
        // enabled.
        updateChooseReasonStatus(reason)
        presenterAll.checkReasonUpdateButtonStatus(reason)
    }

    override fun setBusinessViewPaymentInfoSettingViewVisible(visible: Boolean) {
        // Also records the business-signing state in isBusinessSigning.
        isBusinessSigning = visible
        binding.paymentSettingItemView.visibility = if (visible) View.VISIBLE else View.GONE
        binding.reasonView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun updateVoiceCheckbox(isVoiceOff: Boolean) {
        // Inverted: the checkbox is checked when voice is on.
        binding.clPaymentCard.updateCheckBox(!isVoiceOff)
    }

    override fun getTextToSpeechUtils(): TextToSpeechUtil? {
        // Builds a new TextToSpeechUtil on every call, and returns null once the fragment is
        // detached.
        return context?.let { TextToSpeechUtil(it) }
    }

    private fun handlePresenterTextAfterChange(carNo: String?, amount: String?) {
        presenterAll.checkInputTextToUpdateButtonStatus(carNo, amount)
        // 綁定輸入優惠能不能使用
        presenterAll.checkEnableAmountDiscountStatus(amount)
    }

    override fun initEditTextListener() {
        binding.clPaymentCard.setEditTextAfterTextChangeListener({ carNo, amount ->
            enableBelowButtonStatus(false)
            carNoRunnable?.let(handler::removeCallbacks)
            carNoRunnable = CarNoRunnable(carNo)
            carNoRunnable?.let { handler.postDelayed(it, 800) }
            presenterAll.checkEnableAmountDiscountStatus(amount)
        }) { carNo, amount ->
            // 金額輸入與車資輸入有分別檢查提醒
            presenterAll.checkCorrectAmount(amount)
            handlePresenterTextAfterChange(carNo, amount)
        }
        // Both fields send their raw change events to the same presenter handler for
        // text-to-speech.
        binding.clPaymentCard.setEditTextTextChangeListener(
            { text, start, before, count -> presenterAll.handleTextChangeThenSendTTS(text, start, before, count) },
            { text, start, before, count -> presenterAll.handleTextChangeThenSendTTS(text, start, before, count) })
        binding.clPaymentCard.setOnEditTextHasFocusWithTitleListener { presenterAll.sendTTS(it) }
    }

    override fun updateDiscount(inputCarNo: String?) {
        updateDiscountView(inputCarNo)
    }

    private fun initCheckEnableAmountDiscountStatus() {
        // Sets the first discount state from whatever amount the field holds before any typing.
        presenterAll.checkEnableAmountDiscountStatus(binding.clPaymentCard.getEdSigningManualAmountText())
    }

    override fun enableBelowButtonStatus(isEnable: Boolean) {
        binding.belowPrimaryButton.updateButtonStatus(isEnable)
    }

    /**
     * Set from setBusinessViewPaymentInfoSettingViewVisible to mirror whether the business-signing
     * rows are visible.
     */
    private var isBusinessSigning = false

    /**
     * An inner class, so it can reach presenterAll; it captures the car number at posting time, so
     * the check uses the text from that edit.
     */
    inner class CarNoRunnable(val carNo: String?) : Runnable {
        override fun run() {
            presenterAll.checkCorrectCarNo(carNo)
        }
    }

    override fun setDefaultCardInfo(
        imgUrl: String,
        boundName: String,
        boundInfo: String?,
        isExpired: Boolean
    ) {
        binding.paymentTipSettingItemsView.setDefaultCardInfo(
            imgUrl,
            boundName,
            boundInfo,
            isExpired
        )
        // Tapping modify on the card row asks the presenter to open the bound-card list dialog.
        binding.paymentTipSettingItemsView.setCreditModifiedListener { presenterAll.handleCreditCardListDialog() }
    }

    override fun updateDiscountView(inputCarNo: String?) {
        binding.paymentTipSettingItemsView.updateDiscountItemView(inputCarNo)
    }

    override fun enableCreditCardInputType(supportQRCodePayment: Boolean) {
        binding.clPaymentCard.enablePaymentInputTexts(supportQRCodePayment)
    }

    override fun setCreditViewPaymentInfoSettingViewVisible(visible: Boolean) {
        binding.paymentTipSettingItemsView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Stops a second binding dialog from stacking on the first; it is cleared on close or on
     * dismissCreditCardEmptyDialog.
     */
    private var isShowBindingCreditCardDialog = false
    private var bindingPayDialogFragment: BindingPayDialogFragment? = null

    override fun showCreditCardBindingView() {
        if (isShowBindingCreditCardDialog) return

        bindingPayDialogFragment = BindingPayDialogFragment.newInstance().apply {

            // Only sets a presenter flag that the user is heading to credit settings; the resume
            // listener below then rebuilds the page.
            setOnCreditSettingListener {
                presenterAll.setIsGoToCreditSettingPage(
                    true
                )
            }
            setOnCloseListener {
                // Closing the dialog without binding a card falls back to business-signing mode in
                // both the UI and the presenter.
                switchBusinessUIPayMode()
                isShowBindingCreditCardDialog = false
            }
            setOnResumeListener {
                presenterAll.reCreateCreditInfoPage()
            }
            show(this@ManualPayEditFragment.childFragmentManager, BindingPayDialogFragment::class.java.name)
        }
        // The flag is set only after show, and the early return above relies on it.
        isShowBindingCreditCardDialog = true
    }

    override fun dismissCreditCardEmptyDialog() {
        // Allowing state loss lets the dismiss run even after onSaveInstanceState.
        bindingPayDialogFragment?.dismissAllowingStateLoss()
        isShowBindingCreditCardDialog = false
    }

    private fun switchBusinessUIPayMode() {
        // The UI switches first, then the presenter reconfigures for signing using the fragment
        // arguments.
        switchPayMode(PaymentViewType.BUSINESS_SIGNING)

        presenterAll.switchBusinessSigningMode(arguments)
    }

    override fun showLoadingUI(isShow: Boolean) {
        // Calls that come while detached are ignored, so no progress dialog is shown without a
        // host.
        if (context == null || !isAdded) return
        if (isShow) showProgressDialog() else hideProgressDialog()
    }

    override fun enableAmountDiscount(isEnable: Boolean) {
        binding.paymentTipSettingItemsView.enableEnterAmountDiscount(isEnable)
    }

    override fun showSigningManualAmountError(isShow: Boolean, errorText: String) {
        binding.clPaymentCard.showSigningManualAmountError(isShow, errorText)
    }

    override fun showSigningManualCarNoError(isShow: Boolean, errorText: String) {
        binding.clPaymentCard.showSigningManualCarNoError(isShow, errorText)
    }

    override fun setAllInputTextOnlyRead(carNo: String?, amount: String?) {
        binding.clPaymentCard.setAllInputTextOnlyRead(carNo, amount)
    }

    override fun setInputTextCarNo(carNo: String?) {
        binding.clPaymentCard.setInputTextCarNo(carNo)
    }

    override fun setInputTextAmount(amount: String) {
        binding.clPaymentCard.setInputTextAmount(amount)
    }

    //region Alerts... ===========================================================================

    @Inject
    lateinit var alertDialogBuilder: AlertDialogBuilder
    /**
     * At most one popup is shown at a time; either button, or cancel, clears the flag through
     * clickAction.
     */
    private var isShowingPopupAlert = false

    override fun showErrorMsgUI(errorMsg: String) {
        // Cannot be cancelled, and confirming closes the page via finishPage.
        showAlertDialog(errorMsg, isCancelable = false) { finishPage() }
    }

    override fun showHintUI(text: String) {
        showAlertDialog(text, isCancelable = true)
    }

    override fun showErrorToast(message: String) {
        showV9Toast(message)
    }

    private fun showAlertDialog(
        text: String, isCancelable: Boolean, clickCallBack: (() -> Unit)? = null
    ) {
        val context = context
        // A second alert requested while one is open is dropped, not queued.
        if (context == null || isShowingPopupAlert) return
        val clickAction: () -> Unit = { clickCallBack?.invoke(); isShowingPopupAlert = false }
        alertDialogBuilder.showOneButtonPopupDialog(
            context,
            parentFragmentManager,
            content = text,
            isCancelable = isCancelable,
            confirmCallBack = clickAction,
            cancelCallBack = clickAction
        )
        isShowingPopupAlert = true
    }

    //endregion

    val component: ManualPayEditComponent by lazy {
        // Built on first access in onViewCreated, from the application's app component plus this
        // fragment and a new module; requireActivity throws if that happens while detached.
        DaggerManualPayEditComponent.builder()
            .appComponent((requireActivity().application as WeltaVanApplication).appComponent)
            .fragment(this)
            .plus(ManualPayEditModule())
            .build()
    }

    /**
     * Registered as a field initializer, during fragment construction, which the Activity Result
     * API requires before the fragment is created; every result goes to the presenter.
     */
    var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result: ActivityResult ->
        presenterAll.onActivityResult(result)
    }
}
