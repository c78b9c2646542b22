/*
 * Builds the phone-and-password login screen. onViewCreated takes CommonBean and LoginPresenter
 * from the hosting LoginActivity, then wires every field and button. Watchers re-check the account
 * and password on each edit through the presenter and show or hide the error labels. Login runs
 * only when the presenter accepts the format, and the privacy dialog records consent first if none
 * is stored. Forgot-password and register go through the presenter's router.
 */
package dbx.weltavan.v9.login.fragment

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentLoginBinding
import dbx.weltavan.util.PreferencesKey
import dbx.weltavan.util.PreferencesManager
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.common.extension.hideKeyboard
import dbx.weltavan.v9.login.LoginActivity
import dbx.weltavan.v9.login.LoginPresenter
import dbx.weltavan.v9.payment.base.BaseV9Fragment

@Deprecated("v9 use UserLoginFragment.kr")
class LoginFragment : BaseV9Fragment() {

    // bind view
    private lateinit var binding: FragmentLoginBinding
    /**
     * The view is looked up again on every access, so this works only while the fragment has a
     * view; requireView throws otherwise.
     */
    private val iv_flag: ImageView get() = requireView().findViewById(R.id.iv_flag)

    var commonBean: CommonBean? = null
    var loginActivity: LoginActivity? = null
    var loginPresenter: LoginPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = FragmentLoginBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if another activity hosts this fragment, and the later !! calls throw if
        // commonBean or presenter is still null.
        loginActivity = activity as LoginActivity
        commonBean = loginActivity!!.commonBean
        loginPresenter = loginActivity!!.presenter
        loginActivity!!.setCountry(commonBean!!.currentCountryCode.toString(),
                iv_flag, binding.tvPhoneCode)

        binding.editTextAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int,
                                           i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int,
                                       i1: Int, i2: Int) {}

            // Each edit first shows the error and then hides it only if the presenter accepts the
            // text, so an empty field stays flagged unless the check passes it.
            override fun afterTextChanged(editable: Editable?) {
                val account = editable.toString()
                binding.tvAccountError.visibility = View.VISIBLE
                if (loginPresenter!!.checkPhoneNumberFormat(account)) {
                    binding.tvAccountError.visibility = View.INVISIBLE
                }
            }
        })

        // 為檢視表加入MIN MAX
        val passwordLimitMin = commonBean!!.defaultParameter?.memPwdLenMin ?: 6
        // Both limits fall back when defaultParameter or the field is null. With the defaults, the
        // limits are 6 and 11, and only the maximum is enforced at input.
        val passwordLimitMax = commonBean!!.defaultParameter?.memPwdLenMax ?: 11
        // Assigning filters replaces any filters already set on the view. A 12th character typed
        // under the default limit is dropped.
        binding.editTextPassword.filters =
                arrayOf<InputFilter>(InputFilter.LengthFilter(passwordLimitMax))
        binding.editTextPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int,
                                           i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int,
                                       i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                val password = editable.toString()
                // Validity is decided by the presenter alone. The local minimum and maximum only
                // feed the message below.
                if (loginPresenter!!.checkPasswordLength(password, password.length)) {
                    binding.tvPasswordError.visibility = View.INVISIBLE

                } else {
                    // The message is formatted with the minimum then the maximum, which are 6 and
                    // 11 under the defaults.
                    binding.tvPasswordError.text = this@LoginFragment.getString(R.string.alert_password, passwordLimitMin, passwordLimitMax)
                    binding.tvPasswordError.visibility = View.VISIBLE
                }
            }
        })
        // The hint shows the password label while focused or when text is present. It shows the
        // placeholder only when unfocused and empty.
        binding.editTextPassword.onFocusChangeListener = View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
            binding.tlPassword.hint = if (hasFocus) getString(R.string.loginCommon_text_pwd) else if (binding.editTextPassword.text.isNullOrEmpty()) getString(R.string.login_input_pwdPlaceholder) else getString(R.string.loginCommon_text_pwd)
        }
        // 切換國家
        binding.llCountry.setOnClickListener {
            // Clearing the account fires afterTextChanged, so the account error is re-evaluated.
            // setCountry then rereads currentCountryCode for the flag and phone code.
            loginActivity!!.showCountryCodeDialog {
                // 切換國家後需先清空帳號
                binding.editTextAccount.setText("")
                loginActivity!!.setCountry(commonBean?.currentCountryCode.toString(),
                        iv_flag, binding.tvPhoneCode)
            }
        }
        // 登入
        binding.buttonLogin.setOnClickListener {
            val phoneNumber = binding.editTextAccount.text.toString()
            val inputPassword = binding.editTextPassword.text.toString()
            // If the format is rejected, the tap does nothing further here.
            if (!loginPresenter!!.checkLoginFormat(phoneNumber, inputPassword)) {
                return@setOnClickListener
            }

            if (loginPresenter!!.hasAgreeSecureSensitiveData()) {
                hideKeyboard()
                // The account passes through getFinalAccount before sending, while the password is
                // sent as typed.
                loginPresenter!!.userLogin(loginPresenter!!.getFinalAccount(phoneNumber), inputPassword)
            } else {
                // 需要使用者同意才進行登入
                PrivacyDialogFragment.showDialog(parentFragmentManager) {
                    // Consent is stored as true before logging in, under the same key that is
                    // seeded false below.
                    PreferencesManager.put(context,
                            PreferencesKey.SECURE_SENSITIVE_DATA_AGREEMENT.name,
                            PreferencesKey.SECURE_SENSITIVE_DATA_AGREEMENT, true)
                    hideKeyboard()
                    loginPresenter!!.userLogin(loginPresenter!!.getFinalAccount(phoneNumber), inputPassword)
                }
            }
        }
        // 忘記密碼
        binding.tvForgetPassword.setOnClickListener { loginPresenter!!.router.startForgetPasswordPage() }
        // 立即註冊
        binding.tvRegister.setOnClickListener {
            // Register always shows the privacy dialog, whatever consent is stored, and records
            // nothing.
            PrivacyDialogFragment.showDialog(parentFragmentManager) {
                loginPresenter!!.router.startRegisterPage()
            }

        }
        // 隱私保護
        if (!PreferencesManager.contains(context, PreferencesKey.SECURE_SENSITIVE_DATA_AGREEMENT.name, PreferencesKey.SECURE_SENSITIVE_DATA_AGREEMENT))
            // The key is seeded false only when absent, so an earlier true is never overwritten.
            PreferencesManager.put(context, PreferencesKey.SECURE_SENSITIVE_DATA_AGREEMENT.name,
                    PreferencesKey.SECURE_SENSITIVE_DATA_AGREEMENT, false)

        // Resize the window when the soft keyboard is shown
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

    }

    /**
     * Only delegates to super; nothing else is released here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
