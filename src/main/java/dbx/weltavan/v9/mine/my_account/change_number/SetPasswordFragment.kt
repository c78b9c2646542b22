/*
 * Collects and confirms a new password as the last step of changing the member's phone number,
 * then submits the change and logs the user out. The new phone number and OTP arrive as fragment
 * arguments. The two password fields are checked on every edit and on focus loss, and the next
 * button is enabled only when the password length is within the configured range and both entries
 * match. The button opens a confirmation dialog whose confirm action sends a ChangePhoneRequest
 * through MemberApiHelper; on success, a stored third-party token decides whether a Google
 * sign-out runs before the logout flow. The hardware back key and the title bar's right button
 * both open a dialog before leaving.
 */
package dbx.weltavan.v9.mine.my_account.change_number

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentSetPasswordBinding
import dbx.weltavan.util.PreferencesKey
import dbx.weltavan.util.PreferencesManager
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.logGAEventForChangePhoneConfirm
import dbx.weltavan.v9.analytics.logGAEventForChangePhoneConfirmCancel
import dbx.weltavan.v9.analytics.logGAEventForChangePhoneSetNewPassword
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAccountUpdated
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.http.RetrofitClient
import dbx.weltavan.v9.base.manager.LogoutManager
import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppTokenInfoObj
import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppType
import dbx.weltavan.v9.base.model.api_request.ChangePhoneRequest
import dbx.weltavan.v9.base.network.api.MemberApi
import dbx.weltavan.v9.base.network.helper.member.MemberApiHelper
import dbx.weltavan.v9.login.register.RegisterFragment
import dbx.weltavan.v9.notification.extension.popBack
import dbx.weltavan.v9.payment.MainPageIntent
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.payment.views.hidePasteAction

/**
 * SetPasswordFragment (變更手機號碼 設定密碼 Page)
 */
class SetPasswordFragment : BaseV9Fragment() {

    /**
     * Holds the view binding from onCreateView onward; the binding getter below throws if it is
     * read while this is null.
     */
    private var _binding: FragmentSetPasswordBinding? = null
    private val binding get() = _binding!!

    /**
     * Read once when the fragment is constructed; the password length limits are read from its
     * defaultParameter at each use.
     */
    private var commonBean: CommonBean = WeltaVanApplication.commonBean
    /**
     * Built in onViewCreated; the safe call in changePhoneNumber sends nothing if it is still
     * null.
     */
    private var memberApiHelper: MemberApiHelper? = null
    /**
     * Filled from the arguments in initView and passed to the request unchanged, so it stays null
     * if the caller did not supply it.
     */
    private var newPhone: String? = null
    private var otp: String? = null
    /**
     * Assigned by doGoogleSignIn in onViewCreated, before any listener can fire; googleSignOut
     * would throw if it ran earlier.
     */
    private lateinit var mGoogleSignInClient: GoogleSignInClient

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentSetPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A clickable root consumes touches, so taps do not fall through to views beneath this
        // fragment.
        view.isClickable = true

        // initView must run first because it reads the phone number and OTP that the confirm
        // dialog and request use later.
        initView()
        initMemberApiHelper()
        initListener()
        doGoogleSignIn()
    }

    private fun initView() {
        // The resize mode is set on the activity's shared window and is not reset anywhere in this
        // class.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding.viewActionButton.apply {
            btnCta.text = getString(R.string.common_title_next)
            // Stays disabled until checkConfirmStatus finds a valid, matching pair.
            btnCta.isEnabled = false
        }
        arguments?.let { arg ->
            newPhone = arg.getString(ARG_NEW_PHONE)
            otp = arg.getString(ARG_OTP)
        }
    }

    private fun initMemberApiHelper() {
        memberApiHelper = MemberApiHelper(
            requireContext(),
            WeltaVanApplication.commonBean,
            RetrofitClient.http().create(MemberApi::class.java)
        )
    }

    private fun initListener() {
        binding.titleBar.setRightButtonClickListener {
            showConfirmGoBackDialog()
        }
        initPasswordListener()
        initPasswordCheckListener()
        initConfirmListener()
        //攔截實體鍵返回鍵
        overideActivityOnBackPress {
            showConfirmGoBackDialog()
        }
    }

    private fun initPasswordListener() {
        // Falls back to 6 and 11 when defaultParameter or either field is null; the same fallbacks
        // are repeated in the other two places that read the limits.
        val passwordLimitMin = commonBean.defaultParameter?.memPwdLenMin ?: 6
        val passwordLimitMax = commonBean.defaultParameter?.memPwdLenMax ?: 11
        binding.viewSetPassword.apply {
            //水印
            tilNewPwd.placeholderText = getString(R.string.hint_enter_password, passwordLimitMin, passwordLimitMax)
            // The length filter stops typing past the maximum, so only the minimum can actually
            // fail the length check.
            etNewPwd.filters = arrayOf(InputFilter.LengthFilter(passwordLimitMax))
            // With paste hidden and long press disabled, the password must be typed.
            etNewPwd.hidePasteAction()
            etNewPwd.isLongClickable = false

            etNewPwd.addTextChangedListener(object: TextWatcher{
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun afterTextChanged(p0: Editable?) {
                    val newPassword = p0.toString()
                    val newPasswordLength : Int = newPassword.length
                    // The error is set and shown first, then hidden when the field is empty or in
                    // range. With limits 6..11, "abc" keeps the error, while "" and "abcdef" clear
                    // it.
                    binding.viewSetPassword.tilNewPwd.error = getString(R.string.loginCommon_text_pwdError, passwordLimitMin, passwordLimitMax)
                    binding.viewSetPassword.tilNewPwd.isErrorEnabled = true
                    if (newPassword.isEmpty() || (newPassword.isNotEmpty() && checkPasswordLength(newPassword, newPasswordLength, passwordLimitMin, passwordLimitMax))){
                        binding.viewSetPassword.tilNewPwd.isErrorEnabled = false
                    }

                    //檢查checkPassword
                    val checkPassword = binding.viewSetPassword.etCheckNewPwd.text.toString()
                    // The match state depends on both fields, so editing the first one re-checks
                    // the confirmation field; a mismatch is flagged only once that field has text.
                    binding.viewSetPassword.tilCheckNewPwd.isErrorEnabled = checkPassword.isNotEmpty() && !checkResetPassword(newPassword, checkPassword)

                    // Every edit refreshes the button, because the length and the match can change
                    // together.
                    checkConfirmStatus()
                }
            })
            // Losing focus repeats the same checks without touching the button state.
            etNewPwd.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus){
                    val newPassword = etNewPwd.text.toString()
                    val newPasswordLength : Int = newPassword.length
                    binding.viewSetPassword.tilNewPwd.error = getString(R.string.loginCommon_text_pwdError, passwordLimitMin, passwordLimitMax)
                    binding.viewSetPassword.tilNewPwd.isErrorEnabled = true
                    if (newPassword.isEmpty() || (newPassword.isNotEmpty() && checkPasswordLength(newPassword, newPasswordLength, passwordLimitMin, passwordLimitMax))){
                        binding.viewSetPassword.tilNewPwd.isErrorEnabled = false
                    }

                    //檢查checkPassword
                    val checkPassword = binding.viewSetPassword.etCheckNewPwd.text.toString()
                    binding.viewSetPassword.tilCheckNewPwd.isErrorEnabled = checkPassword.isNotEmpty() && !checkResetPassword(newPassword, checkPassword)
                }
            }
        }
    }

    private fun initPasswordCheckListener() {
        val passwordLimitMin = commonBean.defaultParameter?.memPwdLenMin ?: 6
        val passwordLimitMax = commonBean.defaultParameter?.memPwdLenMax ?: 11
        binding.viewSetPassword.apply {
            tilCheckNewPwd.placeholderText = getString(R.string.hint_confirm_password, passwordLimitMin, passwordLimitMax)
            etCheckNewPwd.filters = arrayOf(InputFilter.LengthFilter(passwordLimitMax))
            etCheckNewPwd.hidePasteAction()
            etCheckNewPwd.isLongClickable = false

            etCheckNewPwd.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun afterTextChanged(p0: Editable?) {
                    val newPassword = binding.viewSetPassword.etNewPwd.text.toString()
                    val checkPassword = p0.toString()
                    // The mismatch error shows only while the confirmation field is non-empty and
                    // differs from the new password.
                    binding.viewSetPassword.tilCheckNewPwd.error = getString(R.string.hint_check_password)
                    binding.viewSetPassword.tilCheckNewPwd.isErrorEnabled = true
                    if (checkPassword.isEmpty() || checkResetPassword(newPassword, checkPassword)) {
                        binding.viewSetPassword.tilCheckNewPwd.isErrorEnabled = false
                    }
                    checkConfirmStatus()
                }

            })

            // Unlike the text watcher, this check does not skip an empty field. An empty
            // confirmation shows the error on blur unless the new password is also empty, because
            // "" equals "".
            etCheckNewPwd.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus){
                    val newPassword = binding.viewSetPassword.etNewPwd.text.toString()
                    val checkPassword = binding.viewSetPassword.etCheckNewPwd.text.toString()
                    tilCheckNewPwd.error = getString(R.string.hint_check_password)
                    tilCheckNewPwd.isErrorEnabled = true
                    if (checkResetPassword(newPassword, checkPassword)){
                        tilCheckNewPwd.isErrorEnabled = false
                    }
                }
            }

        }
    }

    private fun initConfirmListener() {
        binding.viewActionButton.btnCta.setOnClickListener {
            logGAEventForChangePhoneSetNewPassword()
            showConfirmChangeNumberDialog()
        }
    }

    /**
     * With limits 6..11, a 6-character string passes and a 5-character one fails. The empty check
     * still rejects "" even if the minimum is 0.
     */
    private fun checkPasswordLength(userPassword: String?, userPasswordLength : Int, passwordLimitMin: Int, passwordLimitMax: Int) : Boolean{
        return userPasswordLength >= passwordLimitMin && !userPassword.isNullOrEmpty() && userPasswordLength <= passwordLimitMax
    }

    /**
     * Uses Kotlin structural equality, so two nulls count as a match.
     */
    private fun checkResetPassword(resetPassword: String?, confirmPassword: String?) : Boolean{
        return resetPassword == confirmPassword
    }

    private fun checkConfirmStatus() {
        binding.viewActionButton.btnCta.isEnabled = checkPasswordInfo()
    }

    /**
     * Reads both fields at call time. With limits 6..11, "abc123" and "abc123" give true; "abc12"
     * twice fails on length; "abc123" and "abc124" fail on the match.
     */
    private fun checkPasswordInfo() : Boolean {
        val resetPassword = binding.viewSetPassword.etNewPwd.text.toString()
        val confirmPassword =binding.viewSetPassword.etCheckNewPwd.text.toString()
        val resetPasswordLength = resetPassword.length
        val passwordLimitMin = commonBean.defaultParameter?.memPwdLenMin ?: 6
        val passwordLimitMax = commonBean.defaultParameter?.memPwdLenMax ?: 11

        return checkPasswordLength(resetPassword, resetPasswordLength, passwordLimitMin, passwordLimitMax) && checkResetPassword(resetPassword, confirmPassword)
    }

    private fun changePhoneNumber() {
        // The loading dialog is shown before the request, and both callbacks hide it before doing
        // anything else.
        setProgressDialog(true)
        val param = ChangePhoneRequest()
        param.newUserId = newPhone
        // The password is taken from the field at submit time, after the confirm dialog, not from
        // an earlier validated copy.
        param.password = binding.viewSetPassword.etNewPwd.text.toString()
        param.otp = otp

        // The Mixpanel event is sent with true on success and false on error, using the same
        // account label.
        memberApiHelper?.postChangePhone(
            param,
            onSuccess = {
                setMixpanelEventForAccountUpdated("會員帳號", true)
                setProgressDialog(false)
                logout()
            }, onError = {
                setMixpanelEventForAccountUpdated("會員帳號", false)
                setProgressDialog(false)
                showErrorMsgUI(it.msg)
            }
        )
    }

    private fun logout(){
        // A third-party token saved in preferences selects the sign-out path; without one, the
        // plain logout flow runs at once.
        val token = PreferencesManager.get(activity, PreferencesKey.THIRD_PARTY_APP_TOKEN_INFO, ThirdPartyAppTokenInfoObj::class.java)
        if (token != null) {
            handleThirdPartyAppLogoutFlow(token)
        }else{
            handleLogoutFlow()
        }
    }

    private fun handleLogoutFlow(){
        // Returns when the fragment is detached. Otherwise the activity is finished before the
        // auto-login page is opened with that same activity as its context, and login data is
        // reset afterward.
        activity ?: return
        activity?.finish()
        MainPageIntent().popBackToAutoLoginPage(
            activity as Context
        )

        LogoutManager.resetLoginData()
        // The success toast comes last, after the login data has been reset.
        showToast(getString(R.string.change_phone_number_successfully))
    }

    private fun doGoogleSignIn(){
        // The client asks for the default sign-in plus email; here it is used only to sign out.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()
        mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)
    }

    private fun handleThirdPartyAppLogoutFlow(thirdPartyAppTokenInfoObj: ThirdPartyAppTokenInfoObj?) {
        // Only the Google app type leads to handleLogoutFlow on this path.
        if (thirdPartyAppTokenInfoObj?.app == ThirdPartyAppType.GOOGLE.value) {
            googleSignOut{ handleLogoutFlow() }
        }
    }

    private fun googleSignOut(signOutCallBack: () -> Unit) {
        mGoogleSignInClient.signOut()
            .addOnCompleteListener {
                // addOnCompleteListener fires whether the sign-out task succeeds or fails, so the
                // logout flow runs either way.
                signOutCallBack.invoke()
            }
    }

    private fun showConfirmChangeNumberDialog(){
        // Returns without a dialog when the fragment is detached, which makes the later context!!
        // hold.
        if (context == null) return

        AlertDialogBuilder().apply {
            showTwoButtonPopupDialog(
                context!!,
                parentFragmentManager,
                title = getString(R.string.confirm_change_phone_number),
                content = getString(R.string.confirm_change_to_new_phone_number, newPhone),
                confirmString = getString(R.string.confirm_change),
                confirmCallBack = {
                    logGAEventForChangePhoneConfirm()
                    changePhoneNumber()
                },
                cancelCallBack = {
                    logGAEventForChangePhoneConfirmCancel()
                }
            )
        }
    }

    /**
     * The confirm button ("edit") has no callback, so it only closes the dialog and the user
     * stays. Choosing "back" pops this fragment.
     */
    private fun showConfirmGoBackDialog() {
        if (context == null) return

        AlertDialogBuilder().apply {
            showTwoButtonPopupDialog(
                context!!,
                parentFragmentManager,
                title = getString(R.string.forgetPwdSettingAlert_content_alertContent),
                content = getString(R.string.confirm_back_to_account_page_remark),
                confirmString = getString(R.string.alert_button_edit),
                cancelString = getString(R.string.back),
                cancelCallBack = {
                    popBack()
                }
            )
        }
    }

    /**
     * This and the next two helpers forward straight to the base fragment's toast, loading dialog
     * and hint dialog.
     */
    private fun showToast(content:String) {
        showV9Toast(content)
    }

    private fun setProgressDialog(isShow: Boolean) {
        setLoadingDialog(isShow)
    }

    private fun showErrorMsgUI(errorMsg: String) {
        showHintDialog(errorMsg)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Callers must put the new phone number and the OTP under these keys; initView reads them
         * back.
         */
        const val ARG_NEW_PHONE = "ARG_NEW_PHONE"
        const val ARG_OTP = "ARG_OTP"

        @JvmStatic
        fun newInstance(): RegisterFragment {
            return RegisterFragment()
        }
    }
}
