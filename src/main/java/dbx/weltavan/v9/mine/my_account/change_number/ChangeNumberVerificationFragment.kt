/*
 * Runs the change-phone-number screen in two stages on one layout: first a form to enter the new
 * number, then a code-entry form that appears when the presenter calls switchOTPView. The fragment
 * is the view half of a presenter pair. It forwards clicks and text to
 * ChangeNumberVerificationPresenter, which calls back through the View methods to set the country
 * code, show errors, toggle loading and start the resend countdown. onViewCreated injects and
 * binds the presenter before any listener can reach it, then opens the phone-number hint picker
 * and starts SMS retrieval. A code that arrives by SMS is written into the code field and
 * submitted through the same toVerifyOTP path as a manual tap.
 */
package dbx.weltavan.v9.mine.my_account.change_number

import android.app.Activity
import android.app.PendingIntent
import android.content.IntentFilter
import android.content.IntentSender
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.phone.SmsRetriever
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentChangePhoneNumberBinding
import dbx.weltavan.databinding.ViewPhoneOtpVerificationBinding
import dbx.weltavan.databinding.ViewPhoneSendOtpBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.logGAEventForChangePhoneResendOTP
import dbx.weltavan.v9.analytics.logGAEventForChangePhoneSMSUnreceived
import dbx.weltavan.v9.analytics.logGAEventForChangePhoneSendOTP
import dbx.weltavan.v9.analytics.logGAEventForChangePhoneVerifyOTP
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.model.api_request.OTPVerifyType
import dbx.weltavan.v9.base.receiver.SMSReceiver
import dbx.weltavan.v9.base.util.ImageLoadUtil
import dbx.weltavan.v9.mine.my_account.change_number.di.ChangeNumberVerificationComponent
import dbx.weltavan.v9.mine.my_account.change_number.di.DaggerChangeNumberVerificationComponent
import dbx.weltavan.v9.notification.extension.popBack
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.payment.views.setTextUnderLine
import javax.inject.Inject
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * Implements ChangeNumberVerificationContract.View and relies on the presenter, through
 * getUserAccount and getVerifyCode, for the account and code used in automatic submission.
 */
class ChangeNumberVerificationFragment : BaseV9Fragment(),
    ChangeNumberVerificationContract.View {

    companion object {
        @JvmStatic
        fun newInstance() = ChangeNumberVerificationFragment()
    }

    private var _binding: FragmentChangePhoneNumberBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; access outside that window throws because
     * onDestroyView clears _binding.
     */
    private val binding get() = _binding!!

    /**
     * These point to the two included sub-layouts and are taken from binding in onViewCreated.
     * Both forms share one screen and switchOTPView swaps them by visibility.
     */
    private var viewSendOTPBinding: ViewPhoneSendOtpBinding? = null
    private var viewOTPVerification: ViewPhoneOtpVerificationBinding? = null

    /**
     * Nothing in this class reassigns it, so every send, resend and verify request carries the
     * REGISTER value of OTPVerifyType.
     */
    private var verifyType: Int = OTPVerifyType.REGISTER.value

    /**
     * Built on first access, which needs an attached activity because it reads the
     * application-wide component; the first access is inject in onViewCreated.
     */
    val component: ChangeNumberVerificationComponent  by lazy {
        DaggerChangeNumberVerificationComponent.builder()
            .appComponent( (requireActivity().application as WeltaVanApplication).appComponent)
            .fragment(this)
            .build()
    }

    @Inject
    lateinit var presenter: ChangeNumberVerificationPresenter

    /**
     * Created in initBroadCast and registered with the activity only from onResume to onPause, so
     * codes arrive only while the screen is resumed.
     */
    private var smsReceiver: SMSReceiver? = null
    private var intentFilter: IntentFilter? = null
    /**
     * Kept so onDestroyView can stop the countdown before its ticks touch released views.
     */
    private var rxCounter: Subscription? = null

    /**
     * True while the countdown shows remaining seconds and false once it reaches zero; only
     * resetResendOTPButton writes it.
     */
    private var isTimerWorking = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View  {
        _binding = FragmentChangePhoneNumberBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A clickable root consumes touches, so taps do not fall through to views beneath this
        // fragment.
        view.isClickable = true

        viewSendOTPBinding = binding.viewSendOTP
        viewOTPVerification = binding.viewOTPVerification

        // Injection must come before bindView and the presenter's onViewCreated because the
        // lateinit presenter is unset until then, and the init steps that follow call into it.
        component.inject(this)
        presenter.bindView(this)
        presenter.onViewCreated()
        // The result launcher is registered here, before the fragment is started, which AndroidX
        // requires for registerForActivityResult.
        launchIntent()
        initView()
        initListener()
        initSmsListener()
        initBroadCast()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null

        rxCounter?.unsubscribe()
    }

    private fun initView() {
        // Resize mode shrinks the layout to fit above the soft keyboard instead of letting the
        // keyboard cover it.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )

        viewSendOTPBinding?.tvTitle?.text = getString(R.string.new_phone_number)
        viewSendOTPBinding?.etAccount?.hint = getString(R.string.enter_new_phone_number_hint)
        viewSendOTPBinding?.tvHint?.visibility = View.VISIBLE
        viewSendOTPBinding?.tvHint?.text = getString(R.string.change_phone_number_remark)
        viewSendOTPBinding?.viewActionButton?.btnCta?.text = getString(R.string.send_otp_code)
        // The button starts disabled, and only checkSendOTPConfirmStatus enables it, once the
        // number is non-empty and passes the format check.
        viewSendOTPBinding?.viewActionButton?.btnCta?.isEnabled = false
    }

    private fun initListener(){
        binding.titleBar.setRightButtonClickListener {
            showConfirmGoBackDialog()
        }

        viewSendOTPBinding?.llCountryContainer?.setOnClickListener {
            presenter.chooseCountryCode()
        }

        initAccountListener()

        viewSendOTPBinding?.viewActionButton?.btnCta?.setOnClickListener {
            logGAEventForChangePhoneSendOTP()
            // Clears any old error before the request, so a new message from setSendOTPError is
            // the only one shown.
            setAccountErrorVisibility(false)
            // The raw field text goes through getFinalAccount, as it does on resend and verify, so
            // all three requests use the same account form.
            val finalAccount = presenter.getFinalAccount(viewSendOTPBinding?.etAccount?.text.toString())
            presenter.sendOTPSMS(finalAccount, verifyType)
        }

        // Both the title bar's right button and system back lead to the same confirmation dialog.
        overideActivityOnBackPress {
            showConfirmGoBackDialog()
        }
    }

    private fun initAccountListener(){
        viewSendOTPBinding?.etAccount?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Error visibility must be set before checkSendOTPConfirmStatus, because that
                // method reads the error label. For example, a number that fails the format check
                // shows the error and disables the button, and an empty field keeps it disabled
                // either way.
                setAccountErrorVisibility(!presenter.checkPhoneNumberFormat(editable.toString()))
                checkSendOTPConfirmStatus()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        viewSendOTPBinding?.etAccount?.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    // Losing focus only shows or hides the error; it does not recompute whether
                    // the send button is enabled.
                    val inputPhoneNumber = viewSendOTPBinding?.etAccount?.text.toString()
                    setAccountErrorVisibility(!presenter.checkPhoneNumberFormat(inputPhoneNumber))
                }
            }
    }

    override fun setCountryCode(url: String, countryCode: String) {
        ImageLoadUtil.loadWithDiskCache(context, viewSendOTPBinding?.ivFlag, url)
        viewSendOTPBinding?.tvCountryCode?.text = countryCode
    }

    override fun setAccount(account: String) {
        viewSendOTPBinding?.etAccount?.setText(account)
    }

    override fun setSendOTPError(errorMsg: String) {
        // Shows the server's message under the field, but the send button's state is not
        // recomputed here, so it changes only on the next edit.
        setAccountErrorVisibility(true)
        viewSendOTPBinding?.tvAccountError?.text = errorMsg
    }

    private fun setAccountErrorVisibility(isVisible: Boolean){
        viewSendOTPBinding?.tvAccountError?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
    private fun checkSendOTPConfirmStatus(){
        val inputAccount = viewSendOTPBinding?.etAccount?.text.toString()
        val isShowAccountError = viewSendOTPBinding?.tvAccountError?.visibility == View.VISIBLE

        viewSendOTPBinding?.viewActionButton?.btnCta?.isEnabled =
            inputAccount.isNotEmpty() && !isShowAccountError
    }


    private fun initSmsListener() {
        // The SMS Retriever API listens for a matching message for a limited time and reports it
        // through the SMS_RETRIEVED_ACTION broadcast, which smsReceiver handles.
        val client = SmsRetriever.getClient(requireActivity())
        client.startSmsRetriever()
    }

    private fun initBroadCast(){
        intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        smsReceiver = SMSReceiver()
        smsReceiver?.setOTPListener(object : SMSReceiver.OTPReceiveListener {
            override fun onOTPReceived(otp: String?) {
                viewOTPVerification?.etOTP?.setText(otp)
                // Fills the field with the received code and submits it, so the user does not have
                // to tap verify. A six-character code is already submitted by the field's watcher.
                if (otp?.length != 6) toVerifyOTP(presenter.getUserAccount(), presenter.getVerifyCode())
            }
        })
    }




    // User choose the phone number and pass it to the callback functions.
    private fun launchIntent() {
        // The presenter supplies the hint PendingIntent. The id of a picked credential goes to
        // formatCurrentPhoneNumber, and any result other than RESULT_OK leaves the number field
        // untouched.
        val intent: PendingIntent = presenter.getPhoneHintIntent()
        try {
            val hintLauncher = registerForActivityResult(
                ActivityResultContracts.StartIntentSenderForResult()
            ) { result ->
                if(result.resultCode == Activity.RESULT_OK){
                    val credential: Credential? = result.data?.getParcelableExtra(
                        Credential.EXTRA_KEY)

                    presenter.formatCurrentPhoneNumber(credential?.id)
                }
            }
            hintLauncher.launch(IntentSenderRequest.Builder(intent).build())
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with unregisterReceiver in onPause, so registration and unregistration alternate
        // with each resume and pause.
        requireActivity().registerReceiver(smsReceiver, intentFilter)
    }

    override fun onPause() {
        super.onPause()
        requireActivity().unregisterReceiver(smsReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        smsReceiver = null
    }




    // SwitchView
    override fun switchOTPView(userAccount: String, verifyCode: String?) {
        // Called by the presenter once a code has been sent. It hides the number form, shows the
        // code form and wires its listeners using the given account and code.
        binding.titleBar.setTitleText(getString(R.string.loginCommon_text_inputVerifyCode))

        viewSendOTPBinding?.root?.visibility = View.GONE
        viewOTPVerification?.root?.visibility = View.VISIBLE

        setVerificationView(userAccount, verifyCode)
    }




    // OTP View
    override fun setResendCounter() {
        // Emits once per second for 60 ticks. Tick n, counted from 0, maps to 60 - n - 1, so the
        // label reads 59 after the first second and 0 after the sixtieth, when resend is enabled
        // again. Values are observed on the main thread because they update views.
        rxCounter = Observable.interval(1, TimeUnit.SECONDS)
            .take(60)
            .map { (60 - it - 1) }
            .map{ it.toInt() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                resetResendOTPButton(it)
            }
    }

    override fun setOTPVerificationError(errorMsg: String) {
        // The error stays until the next keystroke or verify attempt, and both of those turn error
        // display off.
        viewOTPVerification?.tilOTP?.isErrorEnabled = true
        viewOTPVerification?.tilOTP?.error = errorMsg
    }

    private fun setVerificationView(userAccount: String, verifyCode: String?) {
        // Verify stays disabled until the code field has text; the watcher in initOTPCodeListener
        // enforces this.
        viewOTPVerification?.viewActionButton?.btnCta?.isEnabled = false
        viewOTPVerification?.viewActionButton?.btnCta?.text = getString(R.string.verify_otp_code)

        viewOTPVerification?.tvNotReceiveSMS?.setTextUnderLine()
        viewOTPVerification?.tvNotReceiveSMS?.setOnClickListener {
            logGAEventForChangePhoneSMSUnreceived()
            presenter.openExplainLink()
        }

        viewOTPVerification?.viewActionButton?.btnCta?.setOnClickListener {
            toVerifyOTP(userAccount, verifyCode)
        }

        viewOTPVerification?.tvResendOTP?.setOnClickListener {
            logGAEventForChangePhoneResendOTP()
            // Resend reuses the account captured when the code form was shown; it does not read
            // the number field again.
            val finalAccount = presenter.getFinalAccount(userAccount)
            viewOTPVerification?.tilOTP?.isErrorEnabled = false

            presenter.resendOTPSMS(finalAccount, verifyType)
        }

        initOTPCodeListener()
    }

    private fun initOTPCodeListener() {
        viewOTPVerification?.etOTP?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val text = editable.toString()
                viewOTPVerification?.viewActionButton?.btnCta?.isEnabled = text.isNotEmpty()

                // Any edit clears the previous verification error, so an old message does not stay
                // beside a new code.
                val isError = viewOTPVerification?.tilOTP?.isErrorEnabled == true
                if (isError) {
                    viewOTPVerification?.tilOTP?.isErrorEnabled = false
                }

                // At six characters the code is submitted automatically, using the account and
                // code held by the presenter rather than the values passed to setVerificationView.
                val COUNT_OF_OTP = 6
                if (text.length == COUNT_OF_OTP) {
                    toVerifyOTP(presenter.getUserAccount(), presenter.getVerifyCode())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun toVerifyOTP(userAccount: String, verifyCode: String?) {
        logGAEventForChangePhoneVerifyOTP()
        val finalAccount = presenter.getFinalAccount(userAccount)
        viewOTPVerification?.tilOTP?.isErrorEnabled = false
        // A null verifyCode is sent as an empty string. The code in etOTP is read at call time, so
        // a code filled in by the SMS receiver is the one sent.
        presenter.verifyOTP(finalAccount, viewOTPVerification?.etOTP?.text.toString(), verifyCode ?: "", verifyType)
    }

    private fun resetResendOTPButton(second: Int){

        // Ticks can still arrive when the fragment has no host, so the update is skipped when
        // there is no context to load strings and colours from.
        if(!isAdded || isDetached || context == null) return

        isTimerWorking = true
        // Zero re-enables resend in grayscale; any other value shows the seconds left, with the
        // button disabled and in grayscale_3.
        if(second == 0) {
            viewOTPVerification?.tvResendOTP?.text = context?.getString(R.string.loginCommon_text_resendCode)
            viewOTPVerification?.tvResendOTP?.isEnabled = true
            viewOTPVerification?.tvResendOTP?.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.grayscale)
            )
            isTimerWorking = false
        }else {
            viewOTPVerification?.tvResendOTP?.text = context?.getString(R.string.resend_otp_after_second, second)
            viewOTPVerification?.tvResendOTP?.isEnabled = false
            viewOTPVerification?.tvResendOTP?.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.grayscale_3)
            )
        }
    }




    private fun showConfirmGoBackDialog(){
        // Does nothing without a context. Only the cancel button, labelled back, pops this
        // fragment; no callback is passed for the confirm button, labelled edit.
        context?.let {
            AlertDialogBuilder().showTwoButtonPopupDialog(
                it,
                fragmentManager = parentFragmentManager,
                title = getString(R.string.forgetPwdSettingAlert_content_alertContent),
                content = getString(R.string.confirm_back_to_account_page_remark),
                cancelString = getString(R.string.back),
                confirmString = getString(R.string.alert_button_edit),
                cancelCallBack = {
                    popBack()
                }
            )
        }
    }

    /**
     * Presenter-facing hooks that forward to the base fragment's loading and hint dialogs.
     */
    override fun setProgressDialog(isShow: Boolean) {
        setLoadingDialog(isShow)
    }

    override fun showErrorMsgUI(errorMsg: String) {
        showHintDialog(errorMsg)
    }

}
