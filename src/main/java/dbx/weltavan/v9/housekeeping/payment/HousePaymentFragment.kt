/*
 * Runs the housekeeping payment screen: it assembles the payment-method, redeem (coupons and
 * points) and price-detail child fragments, collects the invoice choice, and hands the booking to
 * the presenter when the user confirms. The booking object read from the arguments is the shared
 * state, and the child fragments update it through fragment results and interface callbacks:
 * coupon code, point flags and final price. The invoice fields are then written into it just
 * before it is sent. The Dagger component must be injected in onViewCreated before any presenter
 * call, and setViewBaseOnPaymentInfo must run before the next button can read the booking.
 */
package dbx.weltavan.v9.housekeeping.payment

import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BulletSpan
import android.view.View
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentHousePaymentBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPaymentSettingViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventHouseCouponUsed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventHousePaidSent
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_object.CouponObj
import dbx.weltavan.v9.base.model.api_object.DonationOrgObj
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_object.PayOptInfoObj
import dbx.weltavan.v9.base.model.api_object.PointSettingObj
import dbx.weltavan.v9.base.model.enums.PointType
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.base.widget.viewBinding
import dbx.weltavan.v9.base.wrapper.dialog.ShowDialogManager
import dbx.weltavan.v9.car.extensions.couponSelectedReserve
import dbx.weltavan.v9.homeservice.model.MoreServiceType
import dbx.weltavan.v9.housekeeping.data.HouseBookingObj
import dbx.weltavan.v9.housekeeping.data.InvoiceObj
import dbx.weltavan.v9.housekeeping.dialog.AttentionDialogFragment
import dbx.weltavan.v9.housekeeping.payment.detail.HousekeepingPaymentDetailFragment
import dbx.weltavan.v9.housekeeping.payment.di.DaggerHousePaymentComponent
import dbx.weltavan.v9.housekeeping.payment.di.HousePaymentComponent
import dbx.weltavan.v9.notification.extension.popBack
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.payment.main.data.ValidCreditCardDataSingleton
import dbx.weltavan.v9.payment.views.setHintText
import dbx.weltavan.v9.payment_discount.PaymentInterface
import dbx.weltavan.v9.payment_discount.PointAndTicketInterFace
import dbx.weltavan.v9.payment_discount.enum_.PaymentStyleEnum
import dbx.weltavan.v9.payment_discount.payment_method.PaymentFragment
import dbx.weltavan.v9.payment_discount.redeem.RedeemFragment
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel
import javax.inject.Inject

/**
 * Acts as the presenter's view, as the payment list's callback target for the chosen method, and
 * as the redeem list's callback target for points and vouchers.
 */
class HousePaymentFragment : BaseV9Fragment(R.layout.fragment_house_payment) ,
    HousePaymentContract.View, PaymentInterface, PointAndTicketInterFace {

    @Inject
    lateinit var commonBean: CommonBean

    @Inject
    lateinit var presenter: HousePaymentPresenter
    /**
     * Booking being paid for, loaded from the arguments. Coupon, point, price and invoice data are
     * written into it before it goes to the presenter.
     */
    private var houseBookingObj: HouseBookingObj? = null
    /**
     * Coupon in use, first from the arguments and later from the coupon-selection result. It is
     * handed back on exit through couponSelectedReserve.
     */
    private var currentCouponObj: CouponObj? = null
    private var currentPaymentObj: NCPMObj? = null
    /**
     * Starts as PERSONAL and is changed only when one of the four invoice radio buttons becomes
     * checked.
     */
    private var invoiceType: InvoiceType? = InvoiceType.PERSONAL
    /**
     * Set only by the DONATE_UNIT_REQUEST result, and required for a DONATE invoice to count as
     * complete.
     */
    private var donationOrgObj: DonationOrgObj? = null
    private val binding by viewBinding { FragmentHousePaymentBinding.bind(it) }

    /**
     * Built once per fragment instance on first access. The cast throws unless the activity's
     * application is a WeltaVanApplication.
     */
    val component : HousePaymentComponent by lazy{
        DaggerHousePaymentComponent.builder()
            .appComponent((requireActivity().application as WeltaVanApplication).appComponent)
            .fragment(this)
            .build()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setMixpanelEventForPaymentSettingViewed(null, false)
        // Injection has to come before the presenter is touched, since presenter and commonBean
        // are lateinit.
        component.inject(this)
        presenter.bindView(this)
        presenter.initView(commonBean)
        presenter.onViewCreated()

        // Called with true at creation, so the detail and invoice sections start visible and the
        // next button starts enabled until a payment callback says otherwise.
        setViewBaseOnPaymentInfo(true)

        addPaymentView()
        setListener()
        setInvoice()
        setNextBtn()
        initView()

    }
    private fun addPaymentView() {
        // When the view is recreated the child manager may already hold the restored
        // PaymentFragment, and this guard stops a second one being stacked in the same container.
        if (childFragmentManager.findFragmentById(R.id.payment_fragment) != null) return
        val paymentFragment = PaymentFragment()
        val arguments = Bundle()
        arguments.putInt("SERVICE_TYPE", MoreServiceType.LIFE.value)
        arguments.putBoolean("SHOW_OTHER_PAYMENTS", false)
        arguments.putSerializable("PAYMENT_STYLE", PaymentStyleEnum.HOUSE_KEEPING)
        arguments.putBoolean("IS_FROM_HOUSE_KEEPING", true)
        paymentFragment.arguments = arguments
        childFragmentManager.beginTransaction()
            .add(R.id.payment_fragment, paymentFragment)
            .commit()
    }

    private fun setNextBtn(){
        // The progress dialog opens before validation. On an incomplete invoice it is closed right
        // away; on a complete one it stays open here after the booking is handed to the presenter.
        // The paid-sent analytics event fires on both paths.
        binding.btnNext.setOnClickListener {
            context?.let {
                ShowDialogManager.showProgressDialog(it, "", "交易中，請稍候", true)
            }
            if(checkInvoiceComplete().equals(true)){
                getInvoiceData()
                presenter.showCompletePage(houseBookingObj, currentPaymentObj)
            }else{
                cancelProgressDialog()
            }
            val fragment = childFragmentManager.findFragmentById(R.id.detail_fragment) as? HousekeepingPaymentDetailFragment
            setMixpanelEventHousePaidSent(houseBookingObj, currentCouponObj,
                currentPaymentObj, fragment?.getHCSolutionPriceObj())
        }
    }
    private fun checkInvoiceComplete() : Boolean {
        // A null invoice type counts as incomplete. PERSONAL only needs a non-empty booking email,
        // while the other types check their own inputs and may show field errors as a side effect.
        return when(invoiceType ?: return false ){
            InvoiceType.PERSONAL -> {
                houseBookingObj?.email.isNullOrEmpty().not()
            }
            InvoiceType.BUSINESS -> {
                checkBusinessInfoComplete()
            }
            InvoiceType.CLOUD_INVOICE -> {
                checkCloudInfoComplete()
            }
            InvoiceType.DONATE -> {
                checkDonateComplete()
            }

        }
    }
    /**
     * Builds a fresh InvoiceObj each time, so fields from a previously chosen type are not carried
     * over. Only the fields of the current type are filled in, and text fields are converted to
     * strings, giving an empty string for empty input.
     */
    private fun getInvoiceData() {
        houseBookingObj?.invoiceObj = InvoiceObj().also {
            it.invoiceType = invoiceType?.value
            when(invoiceType){
                InvoiceType.BUSINESS -> {
                    it.companyTitle = "${binding.houseInvoice.etBusinessName.text}"
                    it.companyOrgId = "${binding.houseInvoice.etBusinessNumber.text}"
                }
                InvoiceType.CLOUD_INVOICE -> {
                    it.carrierNum = "${binding.houseInvoice.etCloudInvoice.text}"
                }
                InvoiceType.DONATE -> {
                    it.loveCode = donationOrgObj?.donationId
                }
                InvoiceType.PERSONAL -> {
                    it.customerEmail = houseBookingObj?.email
                }
                else -> {
                    it.customerEmail = houseBookingObj?.email
                }
            }
        }
    }

    private fun checkDonateComplete(): Boolean {
        if(donationOrgObj == null) return false
        return true
    }

    /**
     * The format is checked twice, once to set the field error and once for the result. The error
     * is not cleared here; the focus listener clears it when the field gains focus.
     */
    private fun checkCloudInfoComplete(): Boolean {
        if(checkFormat(binding.houseInvoice.etCloudInvoice.text?.toString()).not()){
            binding.houseInvoice.tilCloudInvoice.error = "格式錯誤"
        }
        return checkFormat(binding.houseInvoice.etCloudInvoice.text?.toString())
    }
    /**
     * Both emptiness checks run before the result is decided, so an empty name and an empty number
     * show their errors together rather than one at a time.
     */
    private fun checkBusinessInfoComplete() : Boolean{
        if(binding.houseInvoice.etBusinessNumber.text?.isEmpty() == true){
            binding.houseInvoice.tilBusinessNumber.error = "格式錯誤"
        }
        if(binding.houseInvoice.etBusinessName.text?.isEmpty() == true){
            binding.houseInvoice.tilBusinessName.error = "格式錯誤"
        }
        if(binding.houseInvoice.etBusinessName.text?.isNotEmpty() == true &&
            binding.houseInvoice.etBusinessNumber.text?.isNotEmpty() == true){
            return true
        }
        return false
    }
    private fun setInvoice(){
        // The donation selector starts without a chosen value and only shows one after the
        // DONATE_UNIT_REQUEST result arrives.
        binding.houseInvoice.donatePlan.setSelectViewVisibility(false)
        // Each of the four notice texts is split into lines by turnToSpannableString, which gives
        // every line its own bullet.
        binding.houseInvoice.tvCloudInvoice.text =  turnToSpannableString("電子發票開立後會寄到您的電子信箱。 \n" +
                "二聯式發票系統自動為您兌獎，中獎後將email 通知您，並掛號寄出紙本發票。 \n" +
                "提醒您，個人戶(二聯)電子發票一旦開立，不得任意更改或改開公司戶(三聯式)發票。")
        binding.houseInvoice.tvPersonal.text =  turnToSpannableString("電子發票開立後會寄到您的電子信箱。 \n" +
                "二聯式發票系統自動為您兌獎，中獎後將email 通知您，並掛號寄出紙本發票。 \n" +
                "提醒您，個人戶(二聯)電子發票一旦開立，不得任意更改或改開公司戶(三聯式)發票。")
        binding.houseInvoice.tvBusiness.text =  turnToSpannableString("電子發票開立後會寄到您的電子信箱。 \n" +
                "二聯式發票系統自動為您兌獎，中獎後將email 通知您，並掛號寄出紙本發票。 \n" +
                "提醒您，個人戶(二聯)電子發票一旦開立，不得任意更改或改開公司戶(三聯式)發票。")
        binding.houseInvoice.tvDonate.text =  turnToSpannableString("電子發票開立後會寄到您的電子信箱。 \n" +
                "二聯式發票系統自動為您兌獎，中獎後將email 通知您，並掛號寄出紙本發票。 \n" +
                "提醒您，個人戶(二聯)電子發票一旦開立，不得任意更改或改開公司戶(三聯式)發票。")
        setupViewVisibility(binding.houseInvoice.radioButtonPersonal,binding.houseInvoice.clPersonal,InvoiceType.PERSONAL)
        setupViewVisibility(binding.houseInvoice.radioButtonBusiness,binding.houseInvoice.clBusiness,InvoiceType.BUSINESS)
        setupViewVisibility(binding.houseInvoice.radioButtonCloudInvoice,binding.houseInvoice.clCloudInvoice,InvoiceType.CLOUD_INVOICE)
        setupViewVisibility(binding.houseInvoice.radioButtonDonate,binding.houseInvoice.clDonate,InvoiceType.DONATE)
        // Switching the carrier kind only swaps the hint text. Validation reads rbPhone directly
        // each time, so the field is not re-checked when the kind changes.
        binding.houseInvoice.rgCloudInvoice.setOnCheckedChangeListener { _, checkedId ->
            when(checkedId){
                R.id.rb_people -> {
                    binding.houseInvoice.etCloudInvoice.setHintText(binding.houseInvoice.tilCloudInvoice, "請輸入自然人憑證載具條碼", "自然人憑證載具條碼")
                }
                R.id.rb_phone -> {
                    binding.houseInvoice.etCloudInvoice.setHintText(binding.houseInvoice.tilCloudInvoice, "請輸入手機載具條碼", "手機載具條碼")
                }
                else -> {}
            }
        }
        // The error is shown only when focus leaves an empty field and is cleared whenever focus
        // returns, so the user is not flagged while typing.
        binding.houseInvoice.etBusinessName.setOnFocusChangeListener { _, b ->
            binding.houseInvoice.tilBusinessName.error =
                if(!b && binding.houseInvoice.etBusinessName.text?.isEmpty() == true) "格式錯誤" else null
        }
        binding.houseInvoice.etBusinessNumber.setOnFocusChangeListener { _, b ->
            binding.houseInvoice.tilBusinessNumber.error =
                if(!b && binding.houseInvoice.etBusinessNumber.text?.isEmpty() == true) "格式錯誤" else null
        }
        binding.houseInvoice.etCloudInvoice.setOnFocusChangeListener { _, b ->
            binding.houseInvoice.tilCloudInvoice.error = if(!b && checkFormat(binding.houseInvoice.etCloudInvoice.text?.toString()).not()) "格式錯誤" else null
        }
        binding.houseInvoice.donatePlan.setOnClickListener {
            presenter.goInvoiceDonate()
        }
    }
    /**
     * Uses the phone-carrier rule only when rbPhone is checked. Any other state, including neither
     * button checked, falls back to the certificate rule.
     */
    private fun checkFormat(cloudInvoice: String?): Boolean {
        if(binding.houseInvoice.rbPhone.isChecked){
            return checkInvoiceCarrierFormat(cloudInvoice)
        }else{
            return checkPersonCertificateFormat(cloudInvoice)
        }
    }
    private fun checkInvoiceCarrierFormat(cloudInvoice: String?): Boolean{
        if (cloudInvoice.isNullOrEmpty().not()){
            // Matches a slash followed by exactly seven characters drawn from digits, uppercase
            // letters, plus, hyphen and dot. For example "/ABC+123" passes, while "/abc+123" fails
            // on the lowercase letters. The not-null assertion holds because the empty and null
            // case returns false first.
            return Regex("""/[0-9A-Z+\-.]{7}""").matches(cloudInvoice!!)
        }
        return false
    }
    private fun checkPersonCertificateFormat(cloudInvoice: String?): Boolean{
        if (cloudInvoice.isNullOrEmpty().not()){
            // Requires exactly two uppercase letters and then fourteen digits, sixteen characters
            // in all, so "AB12345678901234" passes and a trailing space fails.
            return Regex("[A-Z]{2}[0-9]{14}").matches(cloudInvoice!!)
        }
        return false
    }
    /**
     * Puts a 16-pixel-gap BulletSpan over each newline-separated line. The index moves past the
     * line and its newline, so "ab\ncd" gets spans [0,2) and [3,5). Trailing spaces before a
     * newline stay inside their line's span.
     */
    private fun turnToSpannableString(string: String) : SpannableString{
        val spannableString = SpannableString(string)
        var index = 0
        string.split("\n").onEach {
            spannableString.setSpan(
                BulletSpan(16),
                index,
                it.length + index,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            index += it.length + 1
        }
        return spannableString
    }

    /**
     * Each radio button shows or hides its own panel. The scroll to the bottom is posted so that
     * it runs after the visibility change has been laid out and the new height is known.
     */
    private fun setupViewVisibility(radioButton: RadioButton ,view: View,type : InvoiceType) {
        radioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                invoiceType = type
            }
            view.visibility = if (isChecked) View.VISIBLE else View.GONE
            view.post {
                binding.scrollView.fullScroll(View.FOCUS_DOWN)
            }
        }
    }
    private fun setListener(){
        // This ktx extension registers on the parent fragment manager with this fragment as
        // lifecycle owner, so it receives results from sibling screens such as the donation
        // picker. API 33 and up use the typed getSerializable overload, and older versions cast
        // the result.
        setFragmentResultListener("DONATE_UNIT_REQUEST") { _, bundle ->
            donationOrgObj = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("DONATE_UNIT", DonationOrgObj::class.java)
            } else {
                bundle.getSerializable("DONATE_UNIT") as? DonationOrgObj
            }
            binding.houseInvoice.donatePlan.setSelectViewVisibility(true)
            binding.houseInvoice.donatePlan.selectionView.text = donationOrgObj?.name
            binding.houseInvoice.donatePlan.hintView.text = "捐贈單位"
            binding.houseInvoice.donatePlan.selectionView.post {
                binding.scrollView.fullScroll(View.FOCUS_DOWN)
            }
        }
        setFragmentResultListener("coupon-selection-request") { _, bundle ->
            currentCouponObj = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("coupon-data", CouponObj::class.java)
            } else {
                bundle.getSerializable("coupon-data") as? CouponObj
            }
            // The redeem fragment is found by its class-name tag, the tag given when
            // setViewBaseOnPaymentInfo adds it.
            val fragment = childFragmentManager.findFragmentByTag(RedeemFragment::class.java.name)
            val isUseCouponNow = bundle.getBoolean("use_coupon_now", false)
            if (isUseCouponNow){
                setMixpanelEventHouseCouponUsed(currentCouponObj, houseBookingObj)
            }
            (fragment as? RedeemFragment)?.let {
                it.setHouseKeepingDiscount(currentCouponObj)
            }
            // A null coupon clears the booking's coupon code to an empty string, and the detail
            // fragment is then told about the change.
            houseBookingObj?.couponCode = currentCouponObj?.couponCode ?: ""
            updateCouponSelection(currentCouponObj)
        }
        // Listeners on the child manager receive results sent by the embedded child fragments and
        // are tied to this fragment's lifecycle.
        childFragmentManager.setFragmentResultListener(NOT_BINDING_PAYMENT, this) { _, _ ->
            setNoBoundPaymentOtherItemView()
        }
        // Error state: the scroll content and next button are hidden, only the empty-discount view
        // shows, and the background is switched to white.
        childFragmentManager.setFragmentResultListener(SHOW_ERROR_VIEW, this) { _, _ ->
            binding.emptyDiscount.visibility = View.VISIBLE
            binding.scrollView.visibility = View.GONE
            binding.clNextBtn.visibility = View.GONE
            binding.clHousePayment.background = context?.let { ContextCompat.getDrawable(it, R.color.white) }
        }
        childFragmentManager.setFragmentResultListener(FINAL_PRICE, this) { _, bundle ->
            if (bundle.containsKey(FINAL_PRICE)) {
                houseBookingObj?.finalPrice = bundle.getInt(FINAL_PRICE)
            }
        }
    }

    /**
     * Does nothing if no HousekeepingPaymentDetailFragment is in the detail container.
     */
    private fun updatePointSelection(select: Boolean) {
        val detailFragment = childFragmentManager.findFragmentById(R.id.detail_fragment) as? HousekeepingPaymentDetailFragment
        detailFragment?.updateSelectPointStatus(select)

    }

    private fun updateCouponSelection(coupon: CouponObj?) {
        val detailFragment = childFragmentManager.findFragmentById(R.id.detail_fragment) as? HousekeepingPaymentDetailFragment
        detailFragment?.updateCouponStatus(coupon?.couponCode)
    }

    private fun initView() {
        setTitleBarPadding()
        binding.titleBar.setLeftButton(R.drawable.housekeeping_left_green) {
            // Returns the current coupon to the previous screen before popping, in the same way as
            // onBackPressed.
            couponSelectedReserve("SELECT_COUPON_CONFIRM_REQUEST", currentCouponObj)
            popBack()
        }
        // Starts from the stored default mobile payment. getPaymentData replaces it once the
        // payment list reports a selection.
        currentPaymentObj = ValidCreditCardDataSingleton.getDefaultMobilePayment()
    }

    private fun setTitleBarPadding() {
        binding.titleBar.setPadding(
            0,
            ScreenUtil().getStatusBarHeight(resources),
            0,
            0
        )
    }

    /**
     * Runs when the payment child reports no bound payment method. The detail and invoice sections
     * are GONE and the next button is disabled, so nothing can be submitted.
     */
    private fun setNoBoundPaymentOtherItemView() {
        val redeemFragment = childFragmentManager.findFragmentByTag(RedeemFragment::class.java.name)

        binding.detailFragment.visibility = View.GONE
        binding.houseInvoice.root.visibility = View.GONE
        binding.viewEmpty.visibility = View.VISIBLE
        binding.viewEmptyLine.visibility = View.VISIBLE
        binding.btnNext.isEnabled = false
        (redeemFragment as? RedeemFragment)?.setEmptyDiscountView()
    }

    /**
     * Counterpart of setNoBoundPaymentOtherItemView: it restores the sections, enables the next
     * button and reloads point settings for the default payment's bank code.
     */
    private fun setBoundPaymentOtherItemView() {
        setRedeemView()
        binding.detailFragment.visibility = View.VISIBLE
        binding.houseInvoice.root.visibility = View.VISIBLE
        binding.viewEmpty.visibility = View.GONE
        binding.viewEmptyLine.visibility = View.GONE
        binding.btnNext.isEnabled = true
    }

    private fun setRedeemView() {
        // The hard cast throws if the redeem container holds no RedeemFragment.
        // setViewBaseOnPaymentInfo places one there at view creation.
        val redeemFragment = childFragmentManager.findFragmentById(R.id.redeem_fragment) as RedeemFragment
        redeemFragment.setPointRecyclerVisibility(true)
        redeemFragment.getPointSettingsApi(ValidCreditCardDataSingleton.getDefaultMobilePayment()?.content?.bankCode)
    }

    /**
     * Every call re-reads coupon and booking from the arguments and replaces both the redeem and
     * detail fragments. A coupon picked since then is therefore reset to the argument value.
     */
    override fun setViewBaseOnPaymentInfo(hasPaymentInfo: Boolean?) {
        currentCouponObj = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("HOUSE_KEEPING_CURRENT_COUPON", CouponObj::class.java)
            } else {
                it.getSerializable("HOUSE_KEEPING_CURRENT_COUPON") as? CouponObj
            }}
        houseBookingObj = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("HOUSE_BOOKING_DATA", HouseBookingObj::class.java)
            } else {
                it.getSerializable("HOUSE_BOOKING_DATA") as? HouseBookingObj
            }}
        val fragment = RedeemFragment.newInstance()
        val arg = bundleOf(
            "payment_info" to hasPaymentInfo,
            "IS_FROM_HOUSE_KEEPING" to true,
            "HOUSE_KEEPING_CURRENT_COUPON" to currentCouponObj
        )
        arg.putSerializable("PAYMENT_STYLE", PaymentStyleEnum.HOUSE_KEEPING)
        fragment.arguments = arg
        // Tagged with the class name so later findFragmentByTag lookups can find it.
        // commitAllowingStateLoss lets this run even after state has been saved.
        childFragmentManager.beginTransaction().replace(R.id.redeem_fragment, fragment, fragment.javaClass.name).commitAllowingStateLoss()

        val detailFragment = HousekeepingPaymentDetailFragment.newInstance(houseBookingObj, currentCouponObj)
        childFragmentManager.beginTransaction().replace(R.id.detail_fragment, detailFragment).commitAllowingStateLoss()

        // INVISIBLE keeps the sections' layout space when there is no payment info, unlike the
        // GONE used by setNoBoundPaymentOtherItemView.
        binding.detailFragment.visibility = if (hasPaymentInfo == true) View.VISIBLE else View.INVISIBLE
        binding.houseInvoice.root.visibility = if (hasPaymentInfo == true) View.VISIBLE else View.INVISIBLE
        binding.btnNext.isEnabled = (hasPaymentInfo == true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is injected only in onViewCreated, so the check prevents an
        // UninitializedPropertyAccessException if the view is torn down before injection.
        if (::presenter.isInitialized) {
            presenter.onDestroyView()
        }
        parentFragmentManager.findFragmentById(R.id.redeem_fragment)?.let {
            parentFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        parentFragmentManager.findFragmentById(R.id.detail_fragment)?.let {
            parentFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
    }

    override fun showErrorMsgUI(errorMsg: String) {
        showHintDialog(errorMsg)
    }

    override fun onBackPressed(): Boolean {
        couponSelectedReserve("SELECT_COUPON_CONFIRM_REQUEST", currentCouponObj)
        popBack()
        // Performs its own navigation and coupon hand-back, then returns false.
        return false
    }

    /**
     * Delegates to the fragment's own context, which is null while detached.
     */
    override fun getContext() = super.getContext()

    /**
     * Called by the payment list when a method is chosen. The position and option info are not
     * used here; the chosen method is stored and the rest of the screen is enabled.
     */
    override fun getPaymentData(mobilePaymentInfo: NCPMObj?, payOptInfoObj: PayOptInfoObj?, payOptInfoSelectedPosition: Int?) {
        currentPaymentObj = mobilePaymentInfo
        setBoundPaymentOtherItemView()
    }

    private fun setPointDiscount(it: PointSettingObj) {
        // Types other than the three listed leave every flag unchanged.
        when(it.type){
            PointType.SinoPac.value -> houseBookingObj?.isTPointsUsed = true
            PointType.CTBC.value -> houseBookingObj?.isChinaTrustPointsUsed = true
            PointType.HAPPY_GO.value -> houseBookingObj?.isHappyGoPointsUsed = true
        }
    }
    /**
     * All three point flags are reset first, so a point that was unchecked does not stay marked as
     * used. Example: two points with only a CTBC one checked gives isChinaTrustPointsUsed true,
     * the other two false, and status true. A checked point without settings still sets status but
     * no flag.
     */
    override fun pointSelected(point: MutableList<RewardPointsModel>?) {
        var status = false
        houseBookingObj?.isTPointsUsed = false
        houseBookingObj?.isChinaTrustPointsUsed = false
        houseBookingObj?.isHappyGoPointsUsed = false
        point?.onEach {
            if (it.isChecked){
                it.pointSettingObj?.let {
                    setPointDiscount(it)
                }
                status = true
            }
        }
        updatePointSelection(status)
    }

    override fun goToVoucher() {
        // Passes the current coupon so the voucher screen can start from the existing selection.
        presenter.goToVoucher(currentCouponObj)
    }

    override fun cancelProgressDialog() {
        hideProgressDialog()
    }

    override fun showPaymentFail() {
        val fragment = AttentionDialogFragment.newInstance(
            getString(R.string.pay_failed_title),
            "目前出了一點小錯誤，我們正在查看原因，\n請於一分鐘後重新再試一次。\n",
            getString(R.string.alert_button_confirm),
            true
        )
        // Shown on the parent manager and tagged with the dialog's class name.
        fragment.show(parentFragmentManager, AttentionDialogFragment::class.java.name)
    }

    /**
     * These strings are used as request keys for child fragment results, and FINAL_PRICE is also
     * the bundle key that carries the price.
     */
    companion object{
        const val FINAL_PRICE = "FINAL_PRICE"
        const val NOT_BINDING_PAYMENT = "NOT_BINDING_PAYMENT"
        const val SHOW_ERROR_VIEW = "SHOW_ERROR_VIEW"
    }


}
