/*
 * Shows a password entry screen for a phone number passed in the arguments. The call-to-action
 * button is enabled only while the password is non-empty and the field shows no error. A tap hands
 * the phone number, the typed password and a stored third-party app token record to the presenter
 * of the UserLoginFragment found in the activity. The binding is inflated in onCreateView, and
 * setup and listeners run in onViewCreated. The binding is cleared in onDestroyView, so code that
 * touches views must run only between those two callbacks.
 */
package dbx.weltavan.v9.login.signIn

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentPasswordVerificationBinding
import dbx.weltavan.util.PreferencesKey
import dbx.weltavan.util.PreferencesManager
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.http.RetrofitClient
import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppTokenInfoObj
import dbx.weltavan.v9.base.network.api.MemberApi
import dbx.weltavan.v9.base.network.helper.member.MemberApiHelper
import dbx.weltavan.v9.login.userlogin.UserLoginFragment
import dbx.weltavan.v9.notification.extension.popBack
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.payment.views.hidePasteAction

class PasswordVerificationFragment : BaseV9Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentPasswordVerificationBinding? = null
    private var memberApiHelper: MemberApiHelper? = null
    /**
     * Stays null when there are no arguments or no USER_FINAL_PHONE key, and then a button tap
     * starts nothing.
     */
    private var userFinalPhone: String? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    companion object {
        // Creates the account-settings password verification fragment
        @JvmStatic
        fun newInstance() = dbx.weltavan.v9.mine.my_account.PasswordVerificationFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentPasswordVerificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initMemberApiHelper()
        initListener()
    }

    private fun initView() {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        arguments?.let {
            userFinalPhone = it.getString("USER_FINAL_PHONE")
        }
        binding.apply {
            titleBar.setTitleText("輸入密碼")
            titleBar.setNavigationIconVisibility(true)
            titleBar.setRightButtonVisibility(false)

            // The shared verification view holds both a phone field and a password field, and only
            // the password field is shown here.
            viewPwdVerification.tilPhoneNumber.visibility = View.GONE
            viewPwdVerification.tilPassword.visibility = View.VISIBLE
            viewPwdVerification.tilPassword.placeholderText = getString(R.string.alert_password_empty)
            viewActionButton.btnCta.text = "登入並綁定"
            // Starts disabled because the password is still empty; checkConfirmStatus enables it
            // later.
            viewActionButton.btnCta.isEnabled = false
        }
    }

    private fun initMemberApiHelper() {
        val memberApi: MemberApi =
            RetrofitClient.http().create(MemberApi::class.java)
        memberApiHelper = MemberApiHelper(
            this.requireContext(),
            WeltaVanApplication.commonBean,
            memberApi
        )
    }

    private fun initListener() {
        binding.apply {
            titleBar.setCloseListener { this@PasswordVerificationFragment.popBack() }
            viewActionButton.btnCta.setOnClickListener { starUserLoginFlow() }
            viewPwdVerification.etPassword.hidePasteAction()
            // Long-press is turned off alongside hidePasteAction on the password field.
            viewPwdVerification.etPassword.isLongClickable = false
            viewPwdVerification.etPassword.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // The error is cleared before checkConfirmStatus reads it, so an old error
                    // cannot keep the button disabled after an edit. For example, typing "a"
                    // clears the error and enables the button, and deleting back to "" disables
                    // it.
                    setPasswordError(null)
                    checkConfirmStatus()
                }

            })
        }
    }

    private fun checkConfirmStatus() {
        binding.apply {
            val text = viewPwdVerification.etPassword.text.toString()
            // An empty-string error counts the same as no error.
            val isTextFieldError = !viewPwdVerification.tilPassword.error.isNullOrEmpty()
            viewActionButton.btnCta.isEnabled = text.isNotEmpty() && !isTextFieldError
        }
    }

    private fun setPasswordError(errorMsg: String?) {
        binding.viewPwdVerification.tilPassword.error = errorMsg
    }

    private fun starUserLoginFlow() {
        // The login fragment is found by its class-name tag; if it is missing or of another type,
        // the safe cast gives null and the tap does nothing.
        val parentFragment =
            activity?.supportFragmentManager?.findFragmentByTag(UserLoginFragment::class.java.name)
        val userLoginFragment = parentFragment as? UserLoginFragment
        val thirdPartyAppTokenInfo =
            PreferencesManager.get(
                requireContext(), PreferencesKey.THIRD_PARTY_APP_TOKEN_INFO, ThirdPartyAppTokenInfoObj::class.java
            )
        // No login is started without a phone number.
        if (userFinalPhone != null) {
            val userPassword = binding.viewPwdVerification.etPassword.text.toString()
            userLoginFragment?.presenter?.startLoginFlow(
                userFinalPhone!!, userPassword, thirdPartyAppTokenInfo
            )
        }
    }


    private fun setProgressDialog(show: Boolean) {
        setLoadingDialog(show)
    }

    private fun showErrorMsgUI(showMsg: String?) {
        // A null message is shown as an empty string.
        showHintDialog(showMsg.orEmpty())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the destroyed view hierarchy is not kept alive by this fragment.
        _binding = null
    }

}
