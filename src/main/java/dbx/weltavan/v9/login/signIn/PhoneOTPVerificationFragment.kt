/*
 * Drives a phone one-time-password step of sign-in: it asks the server to send an SMS code to the
 * phone given in the arguments, checks the code the user types or that the SMS Retriever delivers,
 * then registers the member and hands control back to the login activity. Data runs send, then
 * verify, then register: the send response supplies verifyCode, and the verify and register
 * requests carry it with the entered OTP. The SMS receiver is built once per view and listens only
 * between onResume and onPause. The binding and API helper live from view creation until
 * onDestroyView releases them.
 */
package dbx.weltavan.v9.login.signIn

import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient

import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentPhoneOtpVerificationBinding
import dbx.weltavan.util.PreferencesKey
import dbx.weltavan.util.PreferencesManager
import dbx.weltavan.v9.base.util.SHAUtil
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.mixpanel.RegisterMethod
import dbx.weltavan.v9.analytics.mixpanel.setMixPanelEventForLogin
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForRegisterComplete
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.RetrofitClient
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppTokenInfoObj
import dbx.weltavan.v9.base.model.api_request.MemberRegisterRequest
import dbx.weltavan.v9.base.model.api_request.MessageOTPRequest
import dbx.weltavan.v9.base.model.api_request.OTPVerifyType
import dbx.weltavan.v9.base.model.api_request.ValidateOTPRequest
import dbx.weltavan.v9.base.model.api_result.MemberRegisterResult
import dbx.weltavan.v9.base.model.api_result.MessageOTPResult
import dbx.weltavan.v9.base.model.enums.State
import dbx.weltavan.v9.base.network.api.MemberApi
import dbx.weltavan.v9.base.network.helper.member.MemberApiHelper
import dbx.weltavan.v9.base.receiver.SMSReceiver
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.base.webview.WebViewV9Activity
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import dbx.weltavan.v9.base.widget.phoneVerification.PhoneOTPVerificationView
import dbx.weltavan.v9.login.LoginActivity
import dbx.weltavan.v9.login.data.HelperPagePrefs
import dbx.weltavan.v9.login.data.HelperPagePrefsKey
import dbx.weltavan.v9.notification.extension.popBack
import dbx.weltavan.v9.payment.base.BaseV9Fragment

import com.google.android.gms.auth.api.signin.GoogleSignInAccount

import kotlin.jvm.JvmStatic

class PhoneOTPVerificationFragment : BaseV9Fragment() {

    private var _binding: FragmentPhoneOtpVerificationBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView nulls the backing field, so
     * callbacks that arrive after the view is gone must not reach it.
     */
    private val binding get() = _binding!!

    private var memberApiHelper: MemberApiHelper? = null
    private val toast = WeltaVanV9Toast()
    private var commonBean: CommonBean = WeltaVanApplication.getCommonBean()
    /**
     * Server-issued token from the latest send response; it stays null until a send succeeds.
     */
    private var verifyCode: String? = null
    private var userFinalPhone: String? = null
    private var verifyType = OTPVerifyType.REGISTER.value

    private var intentFilter: IntentFilter? = null
    private var smsReceiver: SMSReceiver? = null
    /**
     * Set by the SMS receiver and never cleared back by any shown path, so once an SMS has filled
     * the code, typing no longer triggers verification and the action button must be used.
     */
    private var isOTPReceived = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPhoneOtpVerificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes the fragment's root consume taps so that they do not fall through to views beneath
        // it.
        view.isClickable = true

        // init
        initView()
        // Must run before the send below, because every request goes through memberApiHelper?. and
        // would be skipped silently if the helper were still null.
        initMemberApiHelper()
        initListener()
        initSmsListener()
        initBroadCast()

        // Trigger
        sendOTPMessage(userFinalPhone, verifyType)
    }

    companion object {
        @JvmStatic
        fun newInstance(): PhoneOTPVerificationFragment {
            return PhoneOTPVerificationFragment()
        }
    }

    private fun initView() {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        arguments?.let {
            // Bundle.getInt returns 0 when the key is absent, which replaces the REGISTER default
            // whenever arguments exist without this key.
            verifyType = it.getInt("VERIFY_TYPE")
            userFinalPhone = it.getString("USER_FINAL_PHONE")
        }
    }

    private fun initMemberApiHelper() {
        val memberApi = RetrofitClient.http().create(MemberApi::class.java)
        memberApiHelper = MemberApiHelper(requireContext(), commonBean, memberApi)
    }

    private fun initListener() {

        // View
        binding.apply {
            titleBar.setCloseListener {
                this@PhoneOTPVerificationFragment.popBack()
            }

            viewPhoneOTPVerification.setOnActionClickListener(object : PhoneOTPVerificationView.OnActionClickListener {
                override fun afterOTPTextChanged() {
                    // Typed input verifies on each text change; this is skipped after an SMS has
                    // filled the field.
                    if (!isOTPReceived){
                        toVerifyOTP()
                        isOTPReceived = false
                    }
                }

                override fun onNotReceiveSMSClick() {
                    openExplainLink()
                }

                override fun onActionClick() {
                    toVerifyOTP()
                }

                override fun onResendClick() {
                    viewPhoneOTPVerification.setOtpErrorEnabled(false)
                    sendOTPMessage(userFinalPhone, verifyType)
                }
            })
        }
    }

    private fun initSmsListener() {
        val client: SmsRetrieverClient = SmsRetriever.getClient(requireActivity())
        // Starts the Play Services SMS Retriever, whose result comes back as the
        // SMS_RETRIEVED_ACTION broadcast handled by the receiver built in initBroadCast.
        client.startSmsRetriever()
    }

    private fun initBroadCast() {
        intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        smsReceiver = SMSReceiver().also {
            it.setOTPListener(object : SMSReceiver.OTPReceiveListener {
                override fun onOTPReceived(otp: String?) {
                    // Set before filling the text so that, if filling fires afterOTPTextChanged,
                    // that callback skips verification and only the explicit call below runs.
                    isOTPReceived = true
                    binding.viewPhoneOTPVerification.setOTPText(otp)
                    toVerifyOTP()
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // The receiver and filter are created in onViewCreated, which runs before onResume, so
        // both are non-null here; this call is paired with the unregister in onPause.
        requireActivity().registerReceiver(smsReceiver, intentFilter)
    }

    override fun onPause() {
        super.onPause()
        requireActivity().unregisterReceiver(smsReceiver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must precede nulling _binding, since the binding getter throws once the field is null.
        binding.viewPhoneOTPVerification.onDestroyView()
        smsReceiver = null
        _binding = null
        memberApiHelper?.dispose()
    }

    private fun setOTPVerificationError(errorMsg: String?) {
        // A null message becomes an empty string, so the field still enters its error state.
        binding.viewPhoneOTPVerification.setOTPErrorStatus(errorMsg.orEmpty())
    }

    private fun openExplainLink() {
        activity?.let {
            val url = HelperPagePrefs().getGetHelpPageObjURL(HelperPagePrefsKey.SMS_ISSUE_KEY)
            WebViewV9Activity.launch(it, url)
        }
    }

    private fun sendOTPMessage(finalPhone: String?, verifyType: Int) {
        setProgressDialog(true)

        val messageOTPRequest = MessageOTPRequest()
        messageOTPRequest.userId = finalPhone
        messageOTPRequest.type = verifyType
        // The signature is a SHA-1 of a fixed prefix joined to the phone; with a null phone,
        // Kotlin string concatenation inserts the text null.
        messageOTPRequest.signature =
            SHAUtil.sha1Hash("YOUR_SIGNATURE_SALT" + finalPhone)

        memberApiHelper?.postMessageOTP(messageOTPRequest, { result: MessageOTPResult ->
            setProgressDialog(false)
            // Restarts the resend countdown only on success, so a failed send leaves the resend
            // control as it was.
            binding.viewPhoneOTPVerification.setResendCounter()
            verifyCode = result.data?.verifyCode
        }, { e: BaseObserver.RetrofitResultException ->
            setProgressDialog(false)
            // These two codes are shown inline beneath the OTP field; any other failure opens a
            // hint dialog with a message built from the exception.
            if (e.code == State.FAIL_9999.value ||
                e.code == State.FAIL_OTP_SEND_LIMIT_REACHED_CONTACT_CS.value) {
                setOTPVerificationError(e.msg)
            } else {
                showErrorMsgUI(NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(requireContext(), e))
            }
        })
    }



    private fun toVerifyOTP(){
        binding.viewPhoneOTPVerification.setOtpErrorEnabled(false)
        val smsPassword = binding.viewPhoneOTPVerification.getOTPText()
        // Before any send has succeeded, verifyCode is null and goes out as an empty string.
        verifyOTP(userFinalPhone, smsPassword, verifyCode.orEmpty(), verifyType)
    }

    private fun verifyOTP(finalPhone: String?, smsPassword: String?, verifyCode: String?, verifyType: Int) {
        setProgressDialog(true)

        val validateOTPRequest = ValidateOTPRequest()
        validateOTPRequest.userId = finalPhone
        validateOTPRequest.otp = smsPassword
        validateOTPRequest.verifyCode = verifyCode
        validateOTPRequest.type = verifyType
        validateOTPRequest.signature =
            SHAUtil.sha1Hash("YOUR_SIGNATURE_SALT" + finalPhone)

        memberApiHelper?.postValidateOTP(validateOTPRequest, {
            setProgressDialog(false)
            // Registration starts only after the server accepts the OTP, and it reuses the same
            // password.
            memberRegister(smsPassword)
        }, { e: BaseObserver.RetrofitResultException ->
            setProgressDialog(false)
            // An unknown or expired code is shown inline so the user can retype or resend; other
            // failures go to a dialog.
            if (e.code == State.FAIL_VERIFICATION_CODE_NOT_EXIST.value ||
                e.code == State.FAIL_VERIFICATION_CODE_EXPIRED.value
            ) {
                setOTPVerificationError(e.msg)
            } else {
                showErrorMsgUI(NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(requireContext(), e))
            }
        })
    }

    private fun memberRegister(smsPassword: String?) {
        setProgressDialog(true)

        // Google info
        val account: GoogleSignInAccount? = commonBean.googleSignInAccount
        // Social-login token data stored earlier under THIRD_PARTY_APP_TOKEN_INFO is sent with the
        // registration and later passed to the login analytics event.
        val socialLoginInfoObj: ThirdPartyAppTokenInfoObj = PreferencesManager.get(
            requireContext(), PreferencesKey.THIRD_PARTY_APP_TOKEN_INFO,
            ThirdPartyAppTokenInfoObj::class.java)

        val memberRegisterRequest = MemberRegisterRequest()
        memberRegisterRequest.userId = userFinalPhone
        memberRegisterRequest.verifyCode = verifyCode
        memberRegisterRequest.otp = smsPassword
        memberRegisterRequest.udid = commonBean.UUID
        // A non-numeric string resource gives a null source, for example "abc" becomes null while
        // "12" becomes 12.
        memberRegisterRequest.source = getString(R.string.MDSID).toIntOrNull()
        // Both name and email are null when no Google account is held in commonBean.
        memberRegisterRequest.name = account?.displayName // 暱稱
        memberRegisterRequest.email = account?.email
        memberRegisterRequest.thirdPartyAppTokenInfo = socialLoginInfoObj
        memberRegisterRequest.signature =
            SHAUtil.sha1Hash("YOUR_SIGNATURE_SALT" + userFinalPhone)


        memberApiHelper?.postMemberRegister(memberRegisterRequest, { result: MemberRegisterResult ->
            setProgressDialog(false)

            showToast("註冊成功")

            //MixPanel
            setMixpanelEventForRegisterComplete(RegisterMethod.THIRD_PARTY.value,
                TimeUtil.getNowTime("yyyy-MM-dd HH:mm:ss"))
            // Runs after the registration-complete event is logged and before the login event, so
            // both events are recorded within the same success callback.
            startMainPageFlow()

            setMixPanelEventForLogin(socialLoginInfoObj)

        }, { e: BaseObserver.RetrofitResultException ->
            setProgressDialog(false)
            showErrorMsgUI(NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(requireContext(), e))
        })
    }

    private fun startMainPageFlow() {
        // The loading dialog is shown again and is not hidden here; the login activity's presenter
        // takes over from this point.
        setProgressDialog(true)
        finishLoginFlow()
    }

    private fun finishLoginFlow() {
        val intentActivity = activity
        // Hands off only when the host is LoginActivity; under any other host no call is made and
        // the dialog stays visible.
        if (intentActivity is LoginActivity) {
            (intentActivity as LoginActivity).presenter.finishLoginFlow()
        }
    }

    private fun showToast(content: String?) {
        toast.showToast(requireContext(), content.orEmpty())
    }

    /**
     * Every request above pairs a true call before sending with a false call in both its success
     * and failure callbacks.
     */
    private fun setProgressDialog(isShow: Boolean) {
        setLoadingDialog(isShow)
    }

    private fun showErrorMsgUI(errorMsg: String?) {
        showHintDialog(errorMsg.orEmpty())
    }
}
