/*
 * Runs a two-step phone OTP screen for registration or password reset. The user enters a phone
 * number on the send-OTP panel, which may be prefilled from the phone-hint picker, and the
 * presenter validates the number and sends the code. The presenter then calls switchOTPView, which
 * shows the verification panel and a 60-second resend countdown. The code can be typed by the user
 * or filled in from an SMS Retriever broadcast. verifyType, read from the arguments, sets the
 * title, the analytics events and the type sent with each OTP request, and the presenter holds the
 * userAccount and verifyCode that automatic submission uses.
 */
package dbx.weltavan.v9.login.verification

import android.app.Activity
import android.content.IntentFilter
import android.content.IntentSender
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.IntentSenderRequest
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.phone.SmsRetriever
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentAccountVerificationBinding
import dbx.weltavan.databinding.ViewPhoneOtpVerificationBinding
import dbx.weltavan.databinding.ViewPhoneSendOtpBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.logGAEventForRegisterVerifyOTP
import dbx.weltavan.v9.analytics.logGAEventForRegisterVerifyOTPNextStep
import dbx.weltavan.v9.analytics.insider.setInsiderEventForRegisterVerifyOTP
import dbx.weltavan.v9.base.model.api_request.OTPVerifyType
import dbx.weltavan.v9.base.receiver.SMSReceiver
import dbx.weltavan.v9.base.util.ImageLoadUtil
import dbx.weltavan.v9.login.userlogin.UserLoginFragment
import dbx.weltavan.v9.login.verification.di.AccountVerificationComponent
import dbx.weltavan.v9.login.verification.di.DaggerAccountVerificationComponent
import dbx.weltavan.v9.notification.extension.popBack
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.payment.views.setTextUnderLine
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class AccountVerificationFragment : BaseV9Fragment(), AccountVerificationContract.View {

    /**
     * Created in initBroadCast, registered with the activity in onResume and unregistered in
     * onPause, so OTP broadcasts reach it only while the fragment is resumed.
     */
    private var smsReceiver: SMSReceiver? = null
    /**
     * Matches the SMS Retriever SMS_RETRIEVED action and is passed together with smsReceiver on
     * registration.
     */
    private var intentFilter: IntentFilter? = null
    /**
     * Set to true on each countdown tick above zero and set back to false when the tick reaches
     * zero.
     */
    private var isTimerWorking = false
    private var _binding: FragmentAccountVerificationBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Stays REGISTER unless initView reads another value from the arguments.
     */
    private var verifyType: Int = OTPVerifyType.REGISTER.value


    @Inject
    lateinit var presenter: AccountVerificationPresenter

    private var viewSendOTPBinding: ViewPhoneSendOtpBinding? = null

    private var viewOTPVerification: ViewPhoneOtpVerificationBinding? = null

    /**
     * Built lazily on first use in onViewCreated, so the fragment must already be attached to an
     * activity whose application is WeltaVanApplication.
     */
    val component: AccountVerificationComponent by lazy {
        DaggerAccountVerificationComponent.builder()
                .appComponent((requireActivity().application as WeltaVanApplication)
                        .appComponent)
                .fragment(this)
                .build()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View {
        _binding = FragmentAccountVerificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.isClickable = true
        viewSendOTPBinding = binding.viewSendOTP
        viewOTPVerification = binding.viewOTPVerification
        // inject must run before anything touches the lateinit presenter, and bindView must run
        // before presenter.onViewCreated so that presenter callbacks such as setCountryCode can
        // reach this view.
        with(component) {
            inject(this@AccountVerificationFragment)
            presenter.bindView(this@AccountVerificationFragment)
        }
        presenter.onViewCreated()

        launchIntent()

        initView()

        initListener()

        // Opens the retriever's listening window; matching messages arrive as the broadcast
        // handled by the receiver built in initBroadCast.
        initSmsListener()

        initBroadCast()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Stopping the countdown here means no further tick runs after the views are released.
        rxCounter?.unsubscribe()
    }

    private fun initView() {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        arguments?.let {
            // Bundle.getInt returns 0 when the key is absent, so arguments without VERIFY_TYPE
            // replace the REGISTER default with 0.
            verifyType = it.getInt(VERIFY_TYPE)
        }

        setViewByType(verifyType)

        // The send button starts disabled; checkSendOTPConfirmStatus enables it once a valid
        // number has been entered.
        viewSendOTPBinding?.viewActionButton?.btnCta?.apply {
            text = getString(R.string.register_btn_verify)
            isEnabled = false
        }
    }

    private fun setViewByType(verifyType: Int) {
        val titleBar = binding.titleBar
        // Only FORGOT_PWD gets the forgot-password title; every other value, REGISTER included,
        // shows the register title.
        if (verifyType == OTPVerifyType.FORGOT_PWD.value) {
            titleBar.setTitleText(getString(R.string.loginCommon_text_forgetPwd))
        } else {
            titleBar.setTitleText(getString(R.string.loginCommon_text_register))
        }
    }

    private fun initListener() {
        binding.titleBar.setCloseListener { popBack() }

        viewSendOTPBinding?.llCountryContainer?.setOnClickListener {
            presenter.chooseCountryCode()
        }

        initAccountListener()

        // send otp
        viewSendOTPBinding?.viewActionButton?.btnCta?.setOnClickListener {

            // Clears a stale error before the new request; setSendOTPError shows it again if the
            // presenter reports a failure.
            setAccountErrorVisibility(false)

            // The presenter converts the raw input into the account form used in requests.
            val finalAccount = presenter.getFinalAccount(
                    viewSendOTPBinding?.etAccount?.text.toString())

            presenter.sendOTPSMS(finalAccount,verifyType)

            // Analytics Event
            if (verifyType == OTPVerifyType.REGISTER.value) {
                logGAEventForRegisterVerifyOTP()
                setInsiderEventForRegisterVerifyOTP()
            }
        }
    }

    private fun initAccountListener() {

        // phone number text changed
        viewSendOTPBinding?.etAccount?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The error visibility must be set first, because checkSendOTPConfirmStatus reads
                // the error label's visibility to decide whether to enable the button.
                setAccountErrorVisibility(!presenter.checkPhoneNumberFormat(s.toString()))

                checkSendOTPConfirmStatus()
            }
        })

        // focus change
        viewSendOTPBinding?.etAccount?.onFocusChangeListener = android.view.View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val s = viewSendOTPBinding?.etAccount?.text.toString()

                setAccountErrorVisibility(!presenter.checkPhoneNumberFormat(s))
            }
        }
    }

    /**
     * Called by the presenter with a flag image URL and a code; after updating its own panel, it
     * asks the login screen to refresh its country code too.
     */
    override fun setCountryCode(url: String, countryCode: String) {

        ImageLoadUtil.loadWithDiskCache(context, viewSendOTPBinding?.ivFlag, url)

        viewSendOTPBinding?.tvCountryCode?.text = countryCode

        setLoginCountryCode()
    }

    private fun setLoginCountryCode() {
        // Looks up the login screen by its class-name tag; nothing happens if that screen is
        // absent or is a different type.
        val fragment = activity?.supportFragmentManager?.findFragmentByTag(UserLoginFragment::class.java.name)

        if (fragment is UserLoginFragment) {
            val presenter = fragment.presenter
            presenter?.setCountryCode()
        }
    }

    override fun setAccount(account: String) {
        // setText fires the afterTextChanged watcher once initAccountListener has attached it, so
        // a prefilled number is validated and the button is updated just like typed input.
        viewSendOTPBinding?.etAccount?.setText(account)
    }

    override fun setSendOTPError(errorMsg: String) {

        setAccountErrorVisibility(true)

        viewSendOTPBinding?.tvAccountError?.text = errorMsg
    }

    /**
     * GONE frees the label's space, and checkSendOTPConfirmStatus treats any state other than
     * VISIBLE as no error.
     */
    private fun setAccountErrorVisibility(isVisible: Boolean) {
        viewSendOTPBinding?.tvAccountError?.visibility = if (isVisible) android.view.View.VISIBLE else android.view.View.GONE
    }

    /**
     * For example, empty text leaves the button disabled, "0912" with the error label shown leaves
     * it disabled, and the same text with the label hidden enables it.
     */
    private fun checkSendOTPConfirmStatus() {

        // Phone number status
        val s = viewSendOTPBinding?.etAccount?.text.toString()

        // Error status
        val errorVisible = viewSendOTPBinding?.tvAccountError?.visibility == android.view.View.VISIBLE

        viewSendOTPBinding?.viewActionButton?.btnCta?.isEnabled = s.isNotEmpty() && !errorVisible
    }

    private fun initSmsListener() {
        val client = SmsRetriever.getClient(requireActivity())
        client.startSmsRetriever()
    }

    private fun initBroadCast() {
        intentFilter = IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")

        smsReceiver = SMSReceiver()

        smsReceiver?.setOTPListener(object : SMSReceiver.OTPReceiveListener {

            // setText also fires the OTP watcher if it is attached, and that watcher starts
            // verification itself when the text is six characters long; for any other length,
            // verification is started here instead.
            override fun onOTPReceived(otp: String?) {

                viewOTPVerification?.etOTP?.setText(otp)

                if (viewOTPVerification?.etOTP?.text?.length != 6) {
                    toVerifyOTP(presenter.userAccount, presenter.verifyCode)
                }
            }
        })
    }

    private fun launchIntent() {

        // The presenter supplies the phone-number hint intent, which is launched through an
        // IntentSender.
        val intent = presenter.phoneHintIntent
        try {

            // 執行intent的ActivityResultLauncher
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // credential 包含了電話號碼資訊
                    val credential: Credential? = result.data?.getParcelableExtra(Credential.EXTRA_KEY)

                    // 處理電話號碼
                    presenter.formatCurrentPhoneNumber(credential?.id)
                }
            }.launch(IntentSenderRequest.Builder(intent).build())
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()

        // Passing SmsRetriever.SEND_PERMISSION means only broadcasters that hold that permission
        // can deliver to this receiver.
        requireActivity().registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null)
    }

    override fun onPause() {
        super.onPause()

        requireActivity().unregisterReceiver(smsReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released here; initBroadCast creates a new receiver when the view is created again.
        smsReceiver = null
    }

    // show otp auth view
    override fun switchOTPView(userAccount: String, verifyCode: String?) {

        // Swaps the title and hides the send panel behind the verification panel.
        binding.titleBar.setTitleText(getString(R.string.loginCommon_text_inputVerifyCode))

        viewSendOTPBinding?.root?.visibility = android.view.View.GONE
        viewOTPVerification?.root?.visibility = android.view.View.VISIBLE

        setVerificationView(userAccount, verifyCode)
    }

    private var rxCounter: Subscription? = null

    override fun setResendCounter() {

        // interval emits 0, 1, 2, and so on, once per second, take(60) stops after sixty values,
        // and 59 - it maps them to 59 down to 0. The first tick, after one second, shows 59, and
        // the sixtieth tick, at 60 s, shows 0 and re-enables resend. Results are observed on the
        // main thread because they change views.
        rxCounter = Observable
                .interval(1, TimeUnit.SECONDS)
                .take(60)
                .map { (59 - it) }
                .map(Long::toInt)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { second ->
                    resetResendOTPButton(second)
                }
    }

    // for otp code verify error message
    override fun setOTPVerificationError(errorMsg: String) {
        // The error stays visible until the next edit, verify or resend turns it off.
        viewOTPVerification?.tilOTP?.isErrorEnabled = true
        viewOTPVerification?.tilOTP?.error = errorMsg
    }

    private fun setVerificationView(userAccount: String, verifyCode: String?) {

        // Stays disabled until the OTP watcher sees non-empty text.
        viewOTPVerification?.viewActionButton?.btnCta?.isEnabled = false
        viewOTPVerification?.viewActionButton?.btnCta?.text = getString(R.string.common_title_next)

        viewOTPVerification?.tvNotReceiveSMS?.setTextUnderLine()

        viewOTPVerification?.tvNotReceiveSMS?.setOnClickListener {

            presenter.openExplainLink()
        }

        // The button uses the values passed to switchOTPView, whereas automatic submission uses
        // the presenter's userAccount and verifyCode.
        viewOTPVerification?.viewActionButton?.btnCta?.setOnClickListener {
            toVerifyOTP(userAccount, verifyCode)
        }

        // A resend clears the shown error and asks the presenter to send a new code with the same
        // verifyType.
        viewOTPVerification?.tvResendOTP?.setOnClickListener {

            val finalAccount = presenter.getFinalAccount(userAccount)

            viewOTPVerification?.tilOTP?.isErrorEnabled = false

            presenter.resendOTPSMS(finalAccount,verifyType)
        }

        initOTPCodeListener()
    }

    private fun initOTPCodeListener() {
        viewOTPVerification?.etOTP?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                with(s.toString()) {
                    // Any non-empty text enables the button; the length is not checked here.
                    viewOTPVerification?.viewActionButton?.btnCta?.isEnabled = isNotEmpty()

                    if (viewOTPVerification?.tilOTP?.isErrorEnabled == true) {
                        viewOTPVerification?.tilOTP?.isErrorEnabled = false
                    }

                    // Typing the sixth character, for example completing "123456", submits the
                    // code without a button press.
                    if (length == 6) {
                        toVerifyOTP(presenter.userAccount, presenter.verifyCode)
                    }
                }
            }
        })
    }

    private fun toVerifyOTP(userAccount: String, verifyCode: String?) {
        val finalAccount = presenter.getFinalAccount(userAccount)
        viewOTPVerification?.tilOTP?.isErrorEnabled = false

        val otp = viewOTPVerification?.etOTP?.text.toString()

        // A null verifyCode is sent as an empty string.
        presenter.verifyOTP(finalAccount, otp, verifyCode ?: "",verifyType)

            if (verifyType == OTPVerifyType.REGISTER.value) {
             logGAEventForRegisterVerifyOTPNextStep()
         }

    }

    private fun resetResendOTPButton(second: Int) {

        // Ticks can arrive after the fragment leaves its activity, so views are updated only while
        // it is attached and has a context.
        if (this.isAdded && !this.isDetached && this.context != null) {
            this.isTimerWorking = true

            // A tick of 0 shows the resend text, enables the button and uses grayscale; a tick
            // such as 42 shows the formatted 42-second text, disables the button and uses
            // grayscale_3.
            if (second == 0) {
                viewOTPVerification?.tvResendOTP?.text = context?.getString(R.string.loginCommon_text_resendCode)
                viewOTPVerification?.tvResendOTP?.isEnabled = true

                viewOTPVerification?.tvResendOTP?.setTextColor(ContextCompat.getColor(requireContext(), R.color.grayscale))

                this.isTimerWorking = false
            } else {
                viewOTPVerification?.tvResendOTP?.text = context?.getString(R.string.resend_otp_after_second, second)
                viewOTPVerification?.tvResendOTP?.isEnabled = false

                viewOTPVerification?.tvResendOTP?.setTextColor(ContextCompat.getColor(requireContext(), R.color.grayscale_3))
            }
        }
    }

    override fun setProgressDialog(isShow: Boolean) {
        setLoadingDialog(isShow)
    }

    override fun showErrorMsgUI(errorMsg: String) {
        showHintDialog(errorMsg)
    }

    companion object {

        @JvmStatic
        fun newInstance(): AccountVerificationFragment {
            return AccountVerificationFragment()
        }

        /**
         * The argument key that initView reads to choose between register and forgot-password
         * behaviour.
         */
        const val VERIFY_TYPE = "VERIFY_TYPE"
    }
}
