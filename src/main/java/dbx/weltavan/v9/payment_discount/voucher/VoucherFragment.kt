/*
 * Shows a coupon screen that works in one of two modes, chosen by the payment style passed in the
 * fragment arguments. In housekeeping mode the presenter fetches coupons into a VoucherAdapter
 * list. In designated-driver mode a ticket list is read from the arguments into a TicketAdapter.
 * onViewCreated injects and binds the presenter, then initView reads the arguments, runs the
 * mode-specific branch and wires the input field, add button and scan button. The presenter
 * answers through the View callbacks, and the chosen coupon or ticket is handed back through
 * couponSelected or ticketSelection before the fragment pops itself.
 */
package dbx.weltavan.v9.payment_discount.voucher

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentVoucherBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventCouponViewedForHouseKeeping
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventCouponViewedForDesignatedDriver
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForCouponScanned
import dbx.weltavan.v9.base.common.extension.hideKeyboard
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.model.api_object.CouponNotesObj
import dbx.weltavan.v9.base.model.api_object.CouponObj
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.base.widget.SpaceDividerItemDecoration
import dbx.weltavan.v9.base.widget.viewBinding
import dbx.weltavan.v9.car.extensions.couponSelected
import dbx.weltavan.v9.car.extensions.ticketSelection
import dbx.weltavan.v9.housekeeping.dialog.InfoBottomSheetDialog
import dbx.weltavan.v9.notification.extension.popBack
import dbx.weltavan.v9.payment.base.BaseContract
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.payment.dialog.TicketDetailDialogFragment
import dbx.weltavan.v9.payment.views.setStatusBarPadding
import dbx.weltavan.v9.payment_discount.enum_.PaymentStyleEnum
import dbx.weltavan.v9.payment_discount.voucher.di.DaggerVoucherComponent
import dbx.weltavan.v9.payment_discount.voucher.di.VoucherComponent
import dbx.weltavan.v9.payment_discount.voucher.view.VoucherAdapter
import javax.inject.Inject

/**
 * Acts as the presenter's view and as the ticket adapter's click target; all UI state lives here,
 * and the presenter drives it only through the overridden callbacks.
 */
class VoucherFragment : BaseV9Fragment(R.layout.fragment_voucher), VoucherContract.View, TicketClickInterface {

    /**
     * Argument keys and fragment-result keys shared with the screens that open this fragment and
     * with the QR scanner that reports back.
     */
    companion object {
        const val PAYMENT_STYLE = "PAYMENT_STYLE"
        const val SELECT_COUPON_OBJ = "SELECT_COUPON_OBJ"
        const val EXTRA_KEY_ENTER_FROM_MINE = "EXTRA_KEY_ENTER_FROM_MINE"

        const val VOUCHER_FRAGMENT_REQUEST = "VOUCHER_FRAGMENT_REQUEST"
        const val QR_VOUCHER_FRAGMENT_REQUEST = "QR_VOUCHER_FRAGMENT_REQUEST"
        const val REFRESH_TICKET_LIST = "REFRESH_TICKET_LIST"
    }

    /**
     * Built lazily on first access, which happens in onViewCreated. Building it needs an attached
     * activity whose application is a WeltaVanApplication, otherwise the cast throws.
     */
    val component: VoucherComponent by lazy {
        DaggerVoucherComponent.builder()
            .appComponent((requireActivity().application as WeltaVanApplication).appComponent)
            .fragment(this)
            .build()
    }

    /**
     * Order matters here: inject fills presenter, bindView must precede the presenter's own setup,
     * and initView runs last so any presenter calls it triggers reach a bound view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        component.inject(this)
        presenter.bindView(this)
        presenter.onViewCreated()
        presenter.initBundleData(arguments)
        initView()
    }

    /**
     * Only assigned by component.inject in onViewCreated, which is why onDestroyView checks
     * isInitialized before using it.
     */
    @Inject
    lateinit var presenter: VoucherPresenter
    private val binding: FragmentVoucherBinding by viewBinding(FragmentVoucherBinding::bind)

    /**
     * Stays null if the arguments carry no style; initView then skips all setup, so no listeners
     * are attached and no list is loaded.
     */
    private var paymentStyle: PaymentStyleEnum? = null
    private var currentCouponObj: CouponObj? = null
    /**
     * Code of the coupon currently selected in the housekeeping list; it is reset to an empty
     * string when the selected coupon is tapped a second time.
     */
    private var selection: String = ""
    private var adapter: VoucherAdapter? = null
    private var layoutManager: RecyclerView.LayoutManager? = null

    private lateinit var ticketAdapter: TicketAdapter
    private var selectTicketObj: TicketObj? = null
    /**
     * Ticket list last shown in designated-driver mode; handleBackPress hands it back together
     * with selectTicketObj.
     */
    private var ticketObjList: ArrayList<TicketObj>? = null
    private var buttonTextColor: Int? = null
    /**
     * Stays 0 until a payment style is read; it is passed to every InfoBottomSheetDialog as the
     * button background.
     */
    private var bottomSheetButtonBackground: Int = 0

    private fun initView() {
        // API 33+ uses the typed getParcelable. Older versions use the deprecated untyped call
        // plus a safe cast, so a value of another type becomes null instead of throwing.
        paymentStyle = arguments?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.getParcelable(PAYMENT_STYLE, PaymentStyleEnum::class.java)
            } else {
                @Suppress("DEPRECATION")
                this.getParcelable<Parcelable>(PAYMENT_STYLE) as? PaymentStyleEnum
            }
        }

        // Same version split as above, for the coupon that was already chosen before this screen
        // opened; it is used later to preselect that coupon in the housekeeping list.
        currentCouponObj = arguments?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.getSerializable(
                    SELECT_COUPON_OBJ, CouponObj::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                this.getSerializable(SELECT_COUPON_OBJ) as? CouponObj
            }
        }

        buttonTextColor = paymentStyle?.buttonTextColor
        // All remaining setup happens only when a style exists. The mode branch runs first, and
        // the shared input and button wiring follows.
        paymentStyle?.let { checkedStyle ->
            bottomSheetButtonBackground = checkedStyle.bottomSheetButtonBackground
            checkPaymentStyle(isHouseKeeping = {
                setQRCodeScanIconVisibility(false)
                presenter.getCouponLists()
                setDivider()
                setMixpanelEventCouponViewedForHouseKeeping()
            }, isDesignatedDriver = {
                setQRCodeScanIconVisibility(true)
                setupTicketRecycler(paymentStyle)
                setMixpanelEventCouponViewedForDesignatedDriver()
            })
            setTitleBarPadding()
            setTitleBarLeftButton(paymentStyle)
            setCouponAddBtnTextColor(paymentStyle)
            setCouponAddBtnBackground(paymentStyle)
            setCouponScanClick()
            setCouponInputEndIcon()
            setCouponInputEditTextChangedListener()
            setCouponInputTEditTextFocusChangedListener()
            setCouponAddClickListener()
            setNotifyTicketListListener()
        }
    }

    private fun setQRCodeScanIconVisibility(isShow: Boolean) {
        binding.scanCoupon.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * When the QR screen reports REFRESH_TICKET_LIST as true, the full coupon list is fetched
     * again; any other result is ignored.
     */
    private fun setNotifyTicketListListener() {
        setFragmentResultListener(QR_VOUCHER_FRAGMENT_REQUEST) { _, bundle ->
            if (bundle.getBoolean(REFRESH_TICKET_LIST)) {
                presenter.getAllCouponApi()
            }
        }
    }

    //for house keeping
    override fun resetCouponList(couponList: List<CouponObj>?) {
        // The list is made visible first; showEmptyCouponView hides it again when there is nothing
        // to show.
        binding.couponList.visibility = View.VISIBLE

        when {
            couponList.isNullOrEmpty() -> {
                showEmptyCouponView()
            }
            else -> {
                setHouseKeepingTicketList(paymentStyle, couponList)
            }
        }
    }

    private fun setTitleBarPadding() {
        binding.titleBar.setStatusBarPadding(activity)
    }

    /**
     * adapter setting for house keeping
     */
    private fun setHouseKeepingTicketList(
        paymentStyle: PaymentStyleEnum?, couponList: List<CouponObj>
    ) {
        // The first callback handles info taps: a String is treated as a coupon code whose notes
        // are fetched, and a TicketObj opens its detail dialog. The second callback toggles
        // selection. For example, tapping "A" while selection is "A" clears it and reports null,
        // while tapping "B" stores "B" and asks the presenter to validate it.
        adapter = VoucherAdapter(couponList, {
            when (it) {
                is String -> {
                    presenter.getCouponNotes(it)
                }
                is TicketObj -> {
                    val ticketDetailDialogFragment = TicketDetailDialogFragment.newInstance(it)
                    ticketDetailDialogFragment.show(
                        parentFragmentManager,
                        TicketDetailDialogFragment::class.java.name
                    )
                }
            }
        }, {
            // The adapter is told about the tapped code before the toggle decision, so it also
            // receives the code on a deselecting tap.
            adapter?.setSelectedCoupon(it)
            if (selection == it) {
                selection = ""
                selectCoupon(null, false)
            } else {
                selection = it
                presenter.checkCouponIsValid(it)
            }
        }, paymentStyle)

        // Preselects the coupon passed in the arguments, so a second tap on it deselects it.
        currentCouponObj?.couponCode?.let {
            selection = it
            adapter?.setSelectedCoupon(selection)
        }

        layoutManager = LinearLayoutManager(context)
        binding.couponList.adapter = adapter
        binding.couponList.layoutManager = layoutManager
    }

    override fun showCouponInfoPage(couponNotesObj: CouponNotesObj?) {
        // Nothing is shown when the notes text is null; the photo URL may still be null and is
        // passed on as is.
        couponNotesObj?.couponNotesText?.let {
            val couponNotesPhotoUrl = couponNotesObj.couponNotesPhoto

            // get the data
            val title = getString(R.string.housekeeping_coupon_info_title)
            val content = it
            val rightBtn = getString(R.string.close)

            // set the dialog
            InfoBottomSheetDialog(
                title,
                content,
                couponNotesPhotoUrl,
                rightBtn,
                buttonTextColor = buttonTextColor,
                buttonBackground = bottomSheetButtonBackground
            ).show(parentFragmentManager, InfoBottomSheetDialog::class.java.name)
        }
    }

    private fun setTitleBarLeftButton(paymentStyle: PaymentStyleEnum?) {
        paymentStyle?.let {
            binding.titleBar.setLeftButton(imageId = paymentStyle.leftIcon) {
                handleBackPress()
            }
        }
    }

    /**
     * Clears any previous error first. Housekeeping imports the code only when the text is
     * non-null, while designated driver sends the text's string form directly.
     */
    private fun setCouponAddClickListener() {
        binding.couponAdd.setOnClickListener {
            binding.couponInput.helperText = null
            binding.couponErrorSquare.visibility = View.GONE

            checkPaymentStyle(
                isHouseKeeping = {
                    // import the entered coupon code
                    binding.couponInputEditText.text?.let {
                        presenter.importCouponCode(it.toString())
                    }
                }, isDesignatedDriver = {
                    presenter.addPromoCode(binding.couponInputEditText.text.toString())
                }
            )
        }
    }

    /**
     * housekeeping only
     * show import coupon success dialog
     */
    override fun showImportCouponSuccessDialog() {
        // get the data
        val title = "兌換成功"
        val content = "您已成功兌換優惠券，請問您要立即使用嗎？"
        val useNowButtonText = "立即使用"
        val closeButtonText = getString(R.string.close)

        // set the dialog
        InfoBottomSheetDialog(
            infoTitle = title,
            infoText = content,
            subPositive = useNowButtonText,
            subPositiveCallback = {
                // check the imported coupon and use it directly
                presenter.checkCouponIsValid(
                    couponCode = binding.couponInputEditText.text.toString(), isInputCoupon = true
                )
            },
            subNegative = closeButtonText,
            buttonTextColor = buttonTextColor,
            buttonBackground = bottomSheetButtonBackground
        ).show(parentFragmentManager, InfoBottomSheetDialog::class.java.name)
    }

    override fun showImportCouponSuccessHint() {
        showV9Toast("兌換成功")
    }

    /**
     * Disables the add button; afterTextChanged enables it again after the next edit that leaves
     * the field non-empty.
     */
    override fun showImportCouponFailHint(errMsg: String) {
        binding.couponAdd.isEnabled = false
        setCouponErrorHint(errMsg)
    }

    /**
     * check coupon callback
     * show coupon disabled dialog
     */
    override fun showCouponDisableDialog() {
        // get the data
        val title = "無法使用"
        val content = "很抱歉，此優惠券無法用於目前服務。"
        val rightBtn = getString(R.string.close)

        // set the dialog
        InfoBottomSheetDialog(
            infoTitle = title,
            infoText = content,
            subPositive = rightBtn,
            buttonTextColor = buttonTextColor,
            buttonBackground = bottomSheetButtonBackground
        ).show(parentFragmentManager, InfoBottomSheetDialog::class.java.name)
    }

    private fun showEmptyCouponView() {
        binding.emptyDiscount.visibility = View.VISIBLE
        binding.couponList.visibility = View.GONE
    }

    private fun setCouponInputTEditTextFocusChangedListener() {
        // Losing focus with an empty field only restores the input-prompt hint and returns early,
        // leaving any error state in place. Gaining focus, or losing it with text still present,
        // resets the scan icon, the hint and the error indicators.
        binding.couponInputEditText.setOnFocusChangeListener { view, hasFocus ->

            if (!(hasFocus)) {
                binding.couponInputEditText.text?.let {
                    if (it.isEmpty()) {
                        binding.couponInput.hint =
                            getString(R.string.coupon_title_input_discount_code)
                        return@setOnFocusChangeListener
                    }
                }
            }

            binding.scanCoupon.setImageDrawable(
                ContextCompat.getDrawable(
                    view.context, R.drawable.ic_scan_pay
                )
            )
            binding.couponInput.hint = getString(R.string.coupon_title_discount_code)
            binding.couponInput.helperText = null
            binding.couponErrorSquare.visibility = View.GONE
        }
    }

    private fun setCouponInputEditTextChangedListener() {
        binding.couponInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Keeps the add button enabled only while the field holds at least one character.
            override fun afterTextChanged(editable: Editable?) {
                editable?.let {
                    binding.couponAdd.isEnabled = editable.isNotEmpty()
                }
            }
        })
    }

    private fun setCouponInputEndIcon() {
        // Removes the input layout's end icon, so the scan button beside it is the only action
        // icon.
        binding.couponInput.endIconMode = TextInputLayout.END_ICON_NONE
    }

    private fun setCouponScanClick() {
        // Logs the scan event and lets the presenter open the QR view for the current style;
        // results come back through setNotifyTicketListListener.
        binding.scanCoupon.setOnClickListener {
            setMixpanelEventForCouponScanned()
            presenter.launchQrView(paymentStyle)
        }
    }

    private fun setDivider() {
        // Housekeeping only. addItemDecoration appends a new decoration on each call, so spacing
        // would stack if this ran twice; 12dp is converted to pixels for the current screen.
        context?.let {
            binding.couponList.addItemDecoration(
                SpaceDividerItemDecoration(
                    ScreenUtil().convertDpToPixel(12f, it)
                )
            )
        }
    }

    private fun setCouponAddBtnBackground(paymentStyle: PaymentStyleEnum?) {
        // The add button's drawable comes from the style; nothing is set while no context is
        // attached.
        paymentStyle?.let {
            val addBackground = paymentStyle.addBackground
            context?.let {
                binding.couponAdd.background = ContextCompat.getDrawable(it, addBackground)
            }
        }
    }

    private fun setCouponAddBtnTextColor(paymentStyle: PaymentStyleEnum?) {
        // Loaded as a color state list, so the text color can differ between the enabled and
        // disabled states that the text watcher toggles.
        paymentStyle?.let {
            val textColor = paymentStyle.buttonTextColor
            context?.let {
                binding.couponAdd.setTextColor(ContextCompat.getColorStateList(it, textColor))
            }
        }
    }

    /**
     * driver designated only
     * setting of ticket list, select the first item
     */
    private fun setupTicketRecycler(paymentStyle: PaymentStyleEnum?) {

        // Read as a raw ArrayList because the element type cannot be requested. filterIsInstance
        // drops any element that is not a TicketObj, and a missing key gives null.
        val availableList = arguments?.run {
            val list = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.getSerializable("EXTRA_KEY_AVAILABLE_COUPON_LIST", ArrayList::class.java)
            } else {
                @Suppress("DEPRECATION")
                this.getSerializable("EXTRA_KEY_AVAILABLE_COUPON_LIST") as? ArrayList<*>
            }
            list?.filterIsInstance<TicketObj>()?.let { ArrayList(it) }
        }

        // Same untyped read and filtering as above, for the ticket or tickets that were already
        // applied.
        val previousApplyTicket = arguments?.run {
            val list = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.getSerializable("EXTRA_KEY_PREVIOUS_APPLY_COUPON", ArrayList::class.java)
            } else {
                @Suppress("DEPRECATION")
                this.getSerializable("EXTRA_KEY_PREVIOUS_APPLY_COUPON") as? ArrayList<*>
            }
            list?.filterIsInstance<TicketObj>()?.let { ArrayList(it) }
        }
        // Only the first previously applied ticket counts as the selection; an empty or missing
        // list leaves nothing selected.
        selectTicketObj = previousApplyTicket?.getOrNull(0)
        ticketObjList = availableList

        // The adapter receives the preselected ticket, so it can mark it when the list is
        // submitted.
        ticketAdapter = TicketAdapter(this, selectTicketObj, paymentStyle)

        layoutManager = LinearLayoutManager(context)
        binding.couponList.adapter = ticketAdapter
        binding.couponList.layoutManager = layoutManager
        // Shows either the list or the empty view, and stores a copy of the list in ticketObjList.
        refreshTicketList(availableList)
    }

    /**
     * show hint when add coupon fails
     */
    private fun setCouponErrorHint(errorMsg: String = "錯誤提示") {
        binding.couponInput.helperText = errorMsg
        // Without a context only the helper text changes; the red scan icon and the error square
        // are skipped.
        context?.let {
            binding.scanCoupon.setImageDrawable(
                ContextCompat.getDrawable(
                    it, R.drawable.ic_scan_pay_red
                )
            )

            binding.couponErrorSquare.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter may still be unset if the view was torn down before onViewCreated reached
        // inject.
        if (::presenter.isInitialized) {
            presenter.onDestroyView()
        }
    }

    override fun getViewContext(): Context? {
        return context
    }

    override fun setAddPromoCodeError(string: String) {
        setCouponErrorHint(string)
    }

    override fun setProgressDialog(isShow: Boolean) {
        setLoadingDialog(isShow)
    }

    override fun showToast(string: String?) {
        string?.let { toast -> showV9Toast(toast) }
    }

    override fun showSuccessPopUpDialog() {
        // get the data
        val title = getString(R.string.ticket_pop_title_success)
        val content = getString(R.string.coupon_title_add_coupon_success)
        val rightBtn = getString(R.string.alert_button_IKnow)

        showHintDialog(
            msg = content, title = title, confirmString = rightBtn
        )
    }

    override fun setHideKeyboard() {
        hideKeyboard()
    }

    override fun clearPromoCodeInputText() {
        binding.couponInputEditText.setText(null)
    }

    override fun setLoadingView(isShow: Boolean) {
        // Showing the loader hides both the list and the empty view. Hiding it leaves them hidden
        // until a later callback shows one of them.
        binding.progressBar.visibility = if (isShow) View.VISIBLE else View.GONE
        if (isShow) {
            binding.couponList.visibility = View.GONE
            binding.emptyDiscount.visibility = View.GONE
        }
    }

    /**
     * driver designated only
     */
    override fun refreshTicketList(data: List<TicketObj>?) {
        // Requires setupTicketRecycler to have run, since ticketAdapter is lateinit. Null and
        // empty data both show the empty view, and null is stored as an empty list.
        showEmptyTicketList(data.isNullOrEmpty())
        ticketAdapter.submitList(data)
        ticketObjList = ArrayList(data ?: emptyList())
    }

    /**
     * driver designated only
     */
    override fun setFirstSelectTicket() {
        // A ticket that was already applied keeps priority; the adapter picks its first item only
        // when nothing is selected.
        if (selectTicketObj != null) {
            return
        }
        ticketAdapter.setFirstSelectPosition()
    }

    /**
     * driver designated only
     */
    override fun showEmptyTicketList(isShow: Boolean) {
        binding.emptyDiscount.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.couponList.visibility = if (isShow) View.GONE else View.VISIBLE
    }

    override fun showErrorMsgUI(errorMsg: String) {
        showHintDialog(errorMsg, title = getString(R.string.error_title))
    }

    /**
     * driver designated only
     * onclick ticket select
     */
    override fun onTicketSelected(ticketObj: TicketObj?) {
        // A null value means no ticket is selected; handleBackPress passes on whatever is stored
        // at exit time.
        selectTicketObj = ticketObj
    }

    /**
     * driver designated only
     */
    override fun onInfoClick(ticketObj: TicketObj) {
        // Opens the same detail dialog that housekeeping info taps use for a TicketObj.
        val ticketDetailDialogFragment = TicketDetailDialogFragment.newInstance(ticketObj)
        ticketDetailDialogFragment.show(
            parentFragmentManager, TicketDetailDialogFragment::class.java.name
        )
    }

    override fun onBackPressed(): Boolean {
        // All exits, from the system back action or the title-bar button, go through
        // handleBackPress.
        handleBackPress()
        return false
    }

    private fun handleBackPress() {
        // Only designated-driver mode posts its selection on exit; housekeeping mode posts through
        // selectCoupon as soon as a selection is made.
        if (paymentStyle == PaymentStyleEnum.DESIGNATED_DRIVER) {
            ticketSelection(selectTicketObj, ticketObjList)
        }
        popBack()
    }

    private fun checkPaymentStyle(isHouseKeeping: () -> Unit, isDesignatedDriver: () -> Unit) {
        // A null or unrecognised style runs neither branch and is only logged.
        when (paymentStyle) {
            PaymentStyleEnum.HOUSE_KEEPING -> isHouseKeeping()
            PaymentStyleEnum.DESIGNATED_DRIVER -> isDesignatedDriver()
            else -> LogTool.e("error paymentStyle : $paymentStyle")
        }
    }

    override fun selectCoupon(couponObj: CouponObj?, isInputCoupon: Boolean) {
        // The result is always posted, but the fragment pops only for a code typed into the input;
        // a tap in the list keeps the screen open.
        couponSelected(couponObj, isInputCoupon)
        if (isInputCoupon) popBack()
    }
}
