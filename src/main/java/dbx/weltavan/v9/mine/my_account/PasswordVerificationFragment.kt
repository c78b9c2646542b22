/*
 * Asks the signed-in member to re-enter their password before the phone number can be changed. The
 * stored account is shown read-only context, and the Next button is enabled only while the
 * password field is non-empty and shows no error. Pressing Next posts a VerifyRequest through
 * MemberApiHelper: success swaps in ChangeNumberVerificationFragment, and failure puts the message
 * under the password field or into a hint dialog. Both back press and the title bar's right button
 * ask for confirmation before leaving. All view access goes through a binding that exists only
 * between onCreateView and onDestroyView.
 */
package dbx.weltavan.v9.mine.my_account

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentPasswordVerificationBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.logGAEventForChangePhonePasswordConfirm
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.http.RetrofitClient
import dbx.weltavan.v9.base.model.api_request.VerifyRequest
import dbx.weltavan.v9.base.model.enums.State
import dbx.weltavan.v9.base.network.api.MemberApi
import dbx.weltavan.v9.base.network.helper.member.MemberApiHelper
import dbx.weltavan.v9.mine.my_account.change_number.ChangeNumberVerificationFragment
import dbx.weltavan.v9.notification.extension.popBack
import dbx.weltavan.v9.notification.extension.replaceCommitPageWithUpDown
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.payment.views.hidePasteAction

class PasswordVerificationFragment : BaseV9Fragment() {

    private var _binding: FragmentPasswordVerificationBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView has cleared
     * the backing field.
     */
    private val binding get() = _binding!!
    private var memberApiHelper: MemberApiHelper? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPasswordVerificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs first so the button starts disabled, and the helper is built before the
        // click listener that uses it is attached.
        initView()
        initMemberApiHelper()
        initListener()
    }

    private fun initView() {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // A missing account falls back to an empty string, leaving the phone field blank rather
        // than showing "null".
        val account = WeltaVanApplication.commonBean.account ?: ""
        binding.viewPwdVerification.etPhoneNumber.setText(account)
        binding.viewPwdVerification.tilPassword.visibility = View.VISIBLE
        binding.viewActionButton.btnCta.text = getString(R.string.common_title_next)
        // Stays disabled until the password watcher sees typed text.
        binding.viewActionButton.btnCta.isEnabled = false
    }

    private fun initMemberApiHelper() {
        val memberApi: MemberApi = RetrofitClient.http().create(MemberApi::class.java)
        memberApiHelper = MemberApiHelper(requireContext(), WeltaVanApplication.commonBean, memberApi)
    }

    private fun initListener() {
        binding.titleBar.setRightButtonClickListener {
            showConfirmGoBackDialog()
        }

        binding.viewActionButton.btnCta.setOnClickListener {
            logGAEventForChangePhonePasswordConfirm()
            toVerifyPhoneNumber()
        }
        // Paste and long-press are both turned off, so the password has to be typed by hand.
        binding.viewPwdVerification.etPassword.hidePasteAction()
        binding.viewPwdVerification.etPassword.isLongClickable = false
        binding.viewPwdVerification.etPassword.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Clears any server error first, so checkConfirmStatus reads an empty error and
                // can enable the button. Without this, an error from a failed verify would keep
                // the button disabled after every later edit.
                setPasswordError(null)
                checkConfirmStatus()
            }
        })

        overideActivityOnBackPress {
            showConfirmGoBackDialog()
        }
    }

    private fun checkConfirmStatus() {
        val password = binding.viewPwdVerification.etPassword.text.toString()
        // For example, "abc" with the error "wrong password" leaves the button disabled, while
        // "abc" with a null or empty error enables it.
        val isPasswordValid = binding.viewPwdVerification.tilPassword.error.isNullOrEmpty()
        binding.viewActionButton.btnCta.isEnabled = password.isNotEmpty() && isPasswordValid
    }

    private fun toVerifyPhoneNumber() {
        // The loading dialog is hidden again in both the success and failure callbacks.
        setProgressDialog(true)
        val reqBody = VerifyRequest().apply {
            password = binding.viewPwdVerification.etPassword.text.toString()
        }
        memberApiHelper?.postVerify(reqBody, {
            setProgressDialog(false)
            openOTPVerificationPage()
        }, { e ->
            setProgressDialog(false)
            when (e.code) {
                // These two codes are shown inline as a field error under the password. Any other
                // code goes to a dialog instead.
                State.FAIL_CAN_NOT_GET_DATA.value, State.FAIL_WRONG_ACCOUNT_OR_PASSWORD.value -> {
                    setPasswordError(e.msg)
                }
                else -> {
                    showErrorMsgUI(e.msg)
                }
            }
        })
    }

    private fun setPasswordError(errorMsg: String?) {
        binding.viewPwdVerification.tilPassword.error = errorMsg
    }

    private fun openOTPVerificationPage() {
        val changePhoneFragment = ChangeNumberVerificationFragment()
        // When the profile container holds a fragment, the top back-stack entry is popped before
        // the container is replaced with the OTP page.
        if (requireActivity().supportFragmentManager.findFragmentById(R.id.profileV9Fragment) != null) {
            requireActivity().supportFragmentManager.popBackStack()
        }
        replaceCommitPageWithUpDown(
            R.id.profileV9Fragment,
            changePhoneFragment
        )
    }

    private fun showConfirmGoBackDialog() {
        // Returns without showing anything when the fragment is detached, since requireContext
        // would throw.
        context ?: return
        AlertDialogBuilder().showTwoButtonPopupDialog(
            requireContext(),
            parentFragmentManager,
            getString(R.string.forgetPwdSettingAlert_content_alertContent),
            getString(R.string.confirm_back_to_account_page_remark),
            false,
            getString(R.string.alert_button_edit),
            getString(R.string.back),
            null,
            {
                // This final callback pops this page off the back stack.
                popBack()
            }
        )
    }

    private fun setProgressDialog(isShow: Boolean) {
        setLoadingDialog(isShow)
    }

    private fun showErrorMsgUI(errorMsg: String) {
        showHintDialog(errorMsg)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is destroyed. After this, reading binding
        // throws.
        _binding = null
    }

    companion object {
        @JvmStatic
        fun newInstance() = PasswordVerificationFragment()
    }
}
