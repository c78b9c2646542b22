/*
 * Collects a phone number with a country prefix for sending an OTP and hands the combined number
 * to a registered listener. The country code and region name live in the application-wide
 * CommonBean. setCountryCode reads them to show a flag image and code, and
 * formatCurrentPhoneNumber can overwrite them by parsing a full number. Each edit validates the
 * number against the current region and toggles an error label. It then enables the action button
 * only for a non-empty number with no error shown.
 */
package dbx.weltavan.v9.base.widget.phoneVerification

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import dbx.weltavan.R
import dbx.weltavan.databinding.ViewPhoneOtpVerificationBinding
import dbx.weltavan.databinding.ViewPhoneSendOtpBinding
import dbx.weltavan.databinding.ViewPhoneVerificationBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.constant.Constants
import dbx.weltavan.v9.base.util.ImageLoadUtil
import dbx.weltavan.v9.base.util.PhoneNumberUtil
import dbx.weltavan.v9.login.userlogin.UserLoginFragment

class PhoneVerificationView : FrameLayout {

    private lateinit var binding: ViewPhoneVerificationBinding
    /**
     * Fetched from WeltaVanApplication.getCommonBean() at construction; this view both reads and
     * writes its currentCountryCode and currentCountryName.
     */
    private lateinit var commonBean: CommonBean

    /**
     * Bindings of the included sub-layouts, assigned in initView; every access goes through safe
     * calls.
     */
    private var viewSendOTPBinding: ViewPhoneSendOtpBinding? = null
    private var viewOTPVerification: ViewPhoneOtpVerificationBinding? = null

    private var onActionClickListener: OnActionClickListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ViewPhoneVerificationBinding.inflate(LayoutInflater.from(context), this, true)
        commonBean = WeltaVanApplication.getCommonBean()

        setCountryCode()

        initView()
        initListener()
    }

    interface OnActionClickListener {
        fun onCountryCodeClick()
        fun onActionClick(finalAccount: String)
    }


    private fun initView() {
        viewSendOTPBinding = binding.viewSendOTP
        viewOTPVerification = binding.viewOTPVerification

        setCountryCode()

        setActionButtonText(context.getString(R.string.common_title_next))
        setActionButtonEnabled(false)
    }


    fun setActionButtonText(text: String) {
        viewSendOTPBinding?.viewActionButton?.btnCta?.text = text
    }

    fun setActionButtonEnabled(enabled: Boolean) {
        viewSendOTPBinding?.viewActionButton?.btnCta?.isEnabled = enabled
    }


    private fun initListener() {
        viewSendOTPBinding?.llCountryContainer?.setOnClickListener {
            onActionClickListener?.onCountryCodeClick()
        }

        // Hides the error label before building the number, then combines the current country code
        // with the raw field text through PhoneNumberUtil.getFinalPhoneNumber.
        viewSendOTPBinding?.viewActionButton?.btnCta?.setOnClickListener {
            setAccountErrorVisibility(false)

            val finalPhoneNumber = PhoneNumberUtil.getFinalPhoneNumber(commonBean.currentCountryCode, viewSendOTPBinding?.etAccount?.text.toString())
            onActionClickListener?.onActionClick(finalPhoneNumber)
        }


        initAccountListener()
    }


    private fun initAccountListener() {
        viewSendOTPBinding?.etAccount?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                val phoneNumber = editable.toString()
                // Order matters: the error label must be updated first, because
                // checkSendOTPConfirmStatus reads its visibility to decide the button state.
                setAccountErrorVisibility(!checkPhoneNumberFormat(phoneNumber))

                checkSendOTPConfirmStatus()
            }

        })

        // Re-checks the number when the field loses focus, so the error label reflects the value
        // at that moment without needing another edit.
        viewSendOTPBinding?.etAccount?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val phoneNumber = viewSendOTPBinding?.etAccount?.text.toString()
                setAccountErrorVisibility(!checkPhoneNumberFormat(phoneNumber))
            }
        }
    }


    fun setOnActionClickListener(onActionClickListener: OnActionClickListener) {
        this.onActionClickListener = onActionClickListener
    }


    /**
     * Refreshes the flag and code from the CommonBean; call it after changing the country so the
     * shown flag and code match it.
     */
    fun setCountryCode() {
        val flagUrl = getFlagUrl()
        val countryCode = getCurrentCountryCode()
        setCountryCode(flagUrl, countryCode)
    }


    private fun setCountryCode(url: String, countryCode: String) {
        ImageLoadUtil.loadWithDiskCache(context, viewSendOTPBinding?.ivFlag, url)
        viewSendOTPBinding?.tvCountryCode?.text = countryCode

        setLoginCountryCode()
    }


    /**
     * Requires the context to be a FragmentActivity. It looks up a UserLoginFragment tagged with
     * its class name and, when one is present, calls setCountryCode on its presenter.
     */
    private fun setLoginCountryCode() {
        val fragment = (context as FragmentActivity).supportFragmentManager.findFragmentByTag(UserLoginFragment::class.java.name)
        (fragment as? UserLoginFragment)?.presenter?.setCountryCode()
    }


    private fun getFlagUrl(): String {
        val countryCode = getCurrentCountryCode()
        // For example, a current code of 886 yields HTTP_DISGW_DOMAIN_SERVER followed by
        // /Images/CountryCode/886.png.
        return Constants.Http.HTTP_DISGW_DOMAIN_SERVER + "/Images/CountryCode/" + countryCode + ".png"
    }


    fun formatCurrentPhoneNumber(phoneNumber: String?) {
        // The country is only updated when a code can be parsed from the number; otherwise the
        // previous one stays. In both cases the field gets the number with its prefix removed,
        // which triggers validation through the TextWatcher.
        val countryCode = PhoneNumberUtil.getCountryCode(context, phoneNumber)
        countryCode?.let {
            commonBean.currentCountryCode = it
            commonBean.currentCountryName = PhoneNumberUtil.getRegionCodeForCountryCode(context, it)
        }

        setCountryCode()
        setPhoneNumber(PhoneNumberUtil.getPhoneNumberWithoutCountryCode(context, phoneNumber))
    }


    fun setPhoneNumber(account: String) {
        viewSendOTPBinding?.etAccount?.setText(account)
    }


    fun getPhoneNumber(): String {
        return viewSendOTPBinding?.etAccount?.text.toString()
    }


    private fun setAccountErrorVisibility(isVisible: Boolean) {
        viewSendOTPBinding?.tvAccountError?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun getCurrentCountryCode() = commonBean.currentCountryCode.toString()

    private fun getCurrentCountryName() = commonBean.currentCountryName

    /**
     * An empty field counts as correctly formatted, so no error is shown for it. The button still
     * stays disabled, because checkSendOTPConfirmStatus also requires non-empty text.
     */
    private fun checkPhoneNumberFormat(userAccount: String): Boolean {
        return PhoneNumberUtil.isPhoneNumberCorrect(context, userAccount, getCurrentCountryName())
                || userAccount.isEmpty()
    }

    private fun checkSendOTPConfirmStatus() {
        val inputPhoneNumber = viewSendOTPBinding?.etAccount?.text.toString()
        val isAccountError = viewSendOTPBinding?.tvAccountError?.visibility == View.VISIBLE
        viewSendOTPBinding?.viewActionButton?.btnCta?.isEnabled =
            inputPhoneNumber.isNotEmpty() && !isAccountError
    }

    /**
     * 如果不是台灣，要在手機號碼前面補上國碼
     */
    private fun getFinalAccount(userAccount: String): String {
        if (commonBean.currentCountryCode.toString() != "886") {
            // 加入國碼
            return commonBean.currentCountryCode.toString() + userAccount
        }

        // 如果手機號碼開頭是9而且是9碼，要加 0
        return if (userAccount.length == 9 && userAccount.startsWith("9")) {
            "0$userAccount"
        } else userAccount
    }


}
