/*
 * Lets the user choose a new password at the end of a reset flow and sends it to the member API.
 * The account, OTP and verify code come in as fragment arguments. Dependencies are injected from a
 * Dagger component in onViewCreated, before any listener is wired. The new-password and
 * confirmation fields each get a text watcher and a focus listener that switch inline errors on
 * and off, based on the configured length range and on whether the two fields match. Every text
 * change re-checks whether the confirm button is enabled. Tapping it sends a signed request under
 * a loading dialog; success shows a toast and pops back, failure shows an error dialog, and
 * closing or pressing back asks for confirmation first.
 */
package dbx.weltavan.v9.login.forgot

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentForgotPasswordBinding
import dbx.weltavan.v9.base.util.SHAUtil
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.model.api_request.ForgetPasswordRequest
import dbx.weltavan.v9.base.network.helper.member.MemberApiContract
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import dbx.weltavan.v9.login.forgot.di.DaggerForgotPasswordComponent
import dbx.weltavan.v9.login.forgot.di.ForgotPasswordComponent
import dbx.weltavan.v9.login.register.RegisterFragment
import dbx.weltavan.v9.notification.extension.popBack
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import javax.inject.Inject

class ForgotPasswordFragment : BaseV9Fragment() {

    /**
     * Keys that callers put into the arguments Bundle; initView reads the values back under the
     * same names.
     */
    companion object {
        const val ARG_ACCOUNT = "ARG_ACCOUNT"
        const val ARG_OTP = "ARG_OTP"
        const val ARG_VERIFY_CODE = "ARG_VERIFY_CODE"

        @JvmStatic
        fun newInstance() = ForgotPasswordFragment()
    }

    @Inject
    lateinit var commonBean: CommonBean

    @Inject
    lateinit var memberApiHelper: MemberApiContract.Helper

    /**
     * Built lazily on first access, which happens in onViewCreated; requireActivity throws if the
     * fragment is not attached, and the cast expects the application to be a WeltaVanApplication.
     */
    val component: ForgotPasswordComponent by lazy {
        val application = requireActivity().application as WeltaVanApplication
        val appComponent = application.appComponent
        DaggerForgotPasswordComponent
                .builder()
                .appComponent(appComponent)
                .fragment(this)
                .build()
    }

    private var _binding: FragmentForgotPasswordBinding? = null
    /**
     * Non-null view binding accessor; it is set in onCreateView and throws if read before the
     * layout is inflated.
     */
    private val binding get() = _binding!!

    /**
     * Filled from the arguments in initView; these stay null when no arguments bundle was
     * supplied.
     */
    private var account: String? = null
    private var otp: String? = null
    private var verifyCode: String? = null
    private val toast = WeltaVanV9Toast()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentForgotPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A clickable root consumes touches, so they don't fall through to views underneath this
        // fragment.
        view.isClickable = true
        // Injection must come before initView and initListener, because the password listeners
        // read commonBean for the length limits.
        component.inject(this)
        initView()
        initListener()
    }

    private fun initView() {
        // Auto Resize
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Button
        binding.viewActionButton.btnCta.text = getString(R.string.forgetPwdSetting_btn_complete)
        // Stays disabled until checkConfirmStatus finds a password within range that matches its
        // confirmation.
        binding.viewActionButton.btnCta.isEnabled = false
        // argument
        arguments?.let {
            account = it.getString(ARG_ACCOUNT)
            otp = it.getString(ARG_OTP)
            verifyCode = it.getString(ARG_VERIFY_CODE)
        }
    }

    private fun initListener() {
        binding.titleBar.setCloseListener { showCheckGoBackDialog() }
        initPasswordListener()
        initPasswordCheckListener()
        initConfirmListener()
        // Hardware back goes to the same confirmation dialog as the title bar close button.
        overideActivityOnBackPress { showCheckGoBackDialog() }
    }

    private fun initPasswordListener() {
        // The length limits come from server defaults; when defaultParameter or either field is
        // null, they fall back to 6 and 11.
        val passwordLimitMin = commonBean.defaultParameter?.memPwdLenMin ?: 6
        val passwordLimitMax = commonBean.defaultParameter?.memPwdLenMax ?: 11

        binding.tilNewPwd.placeholderText =
                getString(R.string.loginCommon_text_newPwdPlaceholder, passwordLimitMin, passwordLimitMax)
        // LengthFilter stops typing past the maximum, so in practice only the lower bound triggers
        // the error.
        binding.etNewPwd.filters = arrayOf(InputFilter.LengthFilter(passwordLimitMax))

        binding.etNewPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val newPwd = s.toString()
                val newPasswordLength = newPwd.length
                // The error is set and shown first, then hidden when the field is empty or within
                // range; with limits 6–11, "abc12" (5 chars) keeps the error and "abc123" clears
                // it.
                binding.tilNewPwd.error =
                        getString(R.string.loginCommon_text_pwdError, passwordLimitMin, passwordLimitMax)
                binding.tilNewPwd.isErrorEnabled = true

                if (newPwd.isEmpty() ||
                        (newPwd.isNotEmpty() && checkPasswordLength(newPwd, newPasswordLength, passwordLimitMin, passwordLimitMax))) {
                    binding.tilNewPwd.isErrorEnabled = false
                }

                // Editing the first field can make or break the match with the confirmation, so
                // the confirmation error is recomputed here too; it is hidden when the
                // confirmation is empty or equal.
                val newCheckPwd = binding.etCheckNewPwd.text.toString()
                val isReset = checkResetPassword(newPwd, newCheckPwd)
                binding.tilCheckNewPwd.isErrorEnabled = !(newCheckPwd.isEmpty() || (newCheckPwd.isNotEmpty() && isReset))

                checkConfirmStatus()
            }
        })

        // Runs the same checks when focus leaves the field, but leaves the button state alone.
        binding.etNewPwd.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val newPwd = binding.etNewPwd.text.toString()
                val newPasswordLength = newPwd.length
                binding.tilNewPwd.error =
                        getString(R.string.loginCommon_text_pwdError, passwordLimitMin, passwordLimitMax)
                binding.tilNewPwd.isErrorEnabled = true

                if (newPwd.isEmpty() ||
                        (newPwd.isNotEmpty() && checkPasswordLength(newPwd, newPasswordLength, passwordLimitMin, passwordLimitMax))) {
                    binding.tilNewPwd.isErrorEnabled = false
                }

                val newCheckPwd = binding.etCheckNewPwd.text.toString()
                val isReset = checkResetPassword(newPwd, newCheckPwd)
                binding.tilCheckNewPwd.isErrorEnabled = !(newCheckPwd.isEmpty() || (newCheckPwd.isNotEmpty() && isReset))
            }
        }
    }

    private fun initPasswordCheckListener() {
        val passwordLimitMin = commonBean.defaultParameter?.memPwdLenMin ?: 6
        val passwordLimitMax = commonBean.defaultParameter?.memPwdLenMax ?: 11

        binding.tilCheckNewPwd.placeholderText =
                getString(R.string.hint_confirm_new_password, passwordLimitMin, passwordLimitMax)
        binding.etCheckNewPwd.filters = arrayOf(InputFilter.LengthFilter(passwordLimitMax))

        binding.etCheckNewPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val newPwd = binding.etNewPwd.text.toString()
                val newCheckPwd = s.toString()

                // The mismatch message is shown by default and hidden below when the confirmation
                // is empty or equals the new password.
                binding.tilCheckNewPwd.error = getString(R.string.hint_check_password)
                binding.tilCheckNewPwd.isErrorEnabled = true

                val isReset = checkResetPassword(newPwd, newCheckPwd)

                if (newCheckPwd.isEmpty() || isReset) {
                    binding.tilCheckNewPwd.isErrorEnabled = false
                }

                checkConfirmStatus()
            }

        })

        binding.etCheckNewPwd.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val newPwd = binding.etNewPwd.text.toString()
                val newCheckPwd = binding.etCheckNewPwd.text.toString()

                binding.tilCheckNewPwd.error = getString(R.string.hint_check_password)
                binding.tilCheckNewPwd.isErrorEnabled = true

                val isReset = checkResetPassword(newPwd, newCheckPwd)

                // On focus loss only equality hides the error, so an empty confirmation next to a
                // non-empty password shows the mismatch message.
                if (isReset) {
                    binding.tilCheckNewPwd.isErrorEnabled = false
                }
            }
        }
    }

    private fun initConfirmListener() {
        binding.viewActionButton.btnCta.setOnClickListener {
            resetPassword()
        }
    }

    private fun checkPasswordLength(
            userPassword: String,
            userPasswordLength: Int,
            passwordLimitMin: Int,
            passwordLimitMax: Int
    ): Boolean {
        // Inclusive range on both ends; the isNotEmpty test only matters when the minimum is zero
        // or less.
        if (userPasswordLength >= passwordLimitMin && userPassword.isNotEmpty() && userPasswordLength <= passwordLimitMax) {
            return true
        }
        return false
    }

    private fun checkResetPassword(newPassword: String, newCheckPassword: String): Boolean {
        // Plain case-sensitive String equality; two empty strings count as a match.
        return newPassword == newCheckPassword
    }

    private fun checkConfirmStatus() {
        binding.viewActionButton.btnCta.isEnabled = checkPasswordInfo()
    }

    /**
     * Length is checked first, then equality, and both must pass; "abc123" against "abc124" passes
     * the length check but fails equality, so the button stays disabled.
     */
    private fun checkPasswordInfo(): Boolean {
        val newPwd = binding.etNewPwd.text.toString()
        val newPasswordLength = newPwd.length
        val newCheckPassword = binding.etCheckNewPwd.text.toString()

        val passwordLimitMin = commonBean.defaultParameter?.memPwdLenMin ?: 6
        val passwordLimitMax = commonBean.defaultParameter?.memPwdLenMax ?: 11

        val isPwdLength = checkPasswordLength(newPwd, newPasswordLength, passwordLimitMin, passwordLimitMax)

        if (!isPwdLength) {
            return false
        }

        val isResetPwd = checkResetPassword(newPwd, newCheckPassword)

        if (!isResetPwd) {
            return false
        }

        return true
    }

    private fun resetPassword() {

        // The loading dialog opens before the request, and both callbacks close it before doing
        // anything else.
        setProgressDialog(true)

        val forgetPwdReq = ForgetPasswordRequest().apply {
            userId = account
            this.otp = this@ForgotPasswordFragment.otp
            password = binding.etNewPwd.text.toString()
            // The signature is the SHA-1 hash of four parts joined in order: the request's own
            // companyId, a fixed key string, the account and "AppApi".
            signature = SHAUtil.sha1Hash(
                    this.companyId.toString() + "SIGNATURE_SECRET_PLACEHOLDER" + account + "AppApi")
        }

        // The first lambda runs on success; the second runs on failure and receives the error as
        // it.
        memberApiHelper.postForgotPassword(forgetPwdReq, {
            setProgressDialog(false)
            // The response can arrive after the fragment is detached, and getString needs an
            // attached context, so in that case the callback only closes the dialog and returns.
            if (!isAdded
                    || context == null) return@postForgotPassword
            val response = getString(R.string.forget_password_success)
            showToast(response)
            popBack()
        }, {
            setProgressDialog(false)

            if (!isAdded
                    || context == null) return@postForgotPassword

            // Turns the failed Retrofit call into a message the user can read, then shows it in a
            // hint dialog.
            val errorMsg = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(
                    requireContext(), it)

            showErrorMsgUI(errorMsg)
        })
    }

    private fun showCheckGoBackDialog() {
        // If the activity or its fragment manager is missing, the method returns without showing
        // anything. The cancel button, labelled back to login, pops this fragment.
        AlertDialogBuilder().showTwoButtonPopupDialog(
                activity ?: return,
                activity?.supportFragmentManager ?: return,
                getString(R.string.forgetPwdSettingAlert_title_alertTitle),
                getString(R.string.forgetPwdSettingAlert_content_alertContent),
                false,
                getString(R.string.alert_button_edit),
                getString(R.string.back_to_login),
                cancelCallBack = { popBack() })
    }

    /**
     * Reuses the single toast instance held in the field, so no new toast object is made for each
     * message.
     */
    private fun showToast(content: String) = toast.showToast(requireContext(), content)

    private fun setProgressDialog(isShow: Boolean) {
        setLoadingDialog(isShow)
    }

    private fun showErrorMsgUI(errorMsg: String) {
        showHintDialog(errorMsg)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
