/*
 * Shows a bottom-sheet dialog where the user types a new password twice, checks both fields as
 * they change, and checks them again when the confirm button is pressed. Length limits come from a
 * PasswordUtil built on baseCommonBean and feed the hints, the length error text and the input
 * filters. Each text watcher shows or hides one error view. The button runs the length check and
 * then the match check, and only when both pass does it publish the password as a fragment result
 * and close the dialog. showDialog registers the caller's listener before it shows the dialog, so
 * the result reaches the callback.
 */
package dbx.weltavan.v9.mine.profile.dialog

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentChangePasswordPopUpDialogBinding
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog
import dbx.weltavan.v9.mine.profile.utils.PasswordUtil
import dbx.weltavan.v9.payment.views.hidePasteAction
import dbx.weltavan.v9.payment.views.setFocusHintText

class ChangePasswordPopUpDialogFragment : WeltaVanV9BottomSheetDialog() {

    private lateinit var binding: FragmentChangePasswordPopUpDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChangePasswordPopUpDialogBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both limits are read once here and reused by the hints, the error message, the filters
        // and every later length check.
        val passwordUtil = PasswordUtil(baseCommonBean)
        val passwordMinLength = passwordUtil.getPasswordMinLength()
        val passwordMaxLength = passwordUtil.getPasswordMaxLength()

        val hintNewPassword = getString(R.string.alert_password_empty)
        val hintConfirmPassword = getString(R.string.loginCommon_text_confirmPwd)

        // The min and max lengths are formatted into the resource strings, so the hint always
        // shows the same limits the checks enforce.
        val editTextHintNewPassword =
            getString(R.string.hint_enter_password, passwordMinLength, passwordMaxLength)
        val editTextHintConfirmPassword =
            getString(R.string.hint_confirm_new_password, passwordMinLength, passwordMaxLength)

        binding.tlNewPasswordAgain.hint = editTextHintConfirmPassword
        binding.tlNewPassword.hint = editTextHintNewPassword

        binding.editNewPassword.setFocusHintText(
            binding.tlNewPassword,
            editTextHintNewPassword,
            hintNewPassword
        )

        binding.editNewPasswordAgain.setFocusHintText(
            binding.tlNewPasswordAgain,
            editTextHintConfirmPassword,
            hintConfirmPassword
        )

        binding.tvNewPasswordError.text =
            getString(R.string.loginCommon_text_pwdError, passwordMinLength, passwordMaxLength)


        //新密碼
        binding.editNewPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            // This reads the field again on each edit and shows the length error only when
            // checkPasswordLength returns false. An untouched field never shows the error, because
            // the watcher runs only after the text changes.
            override fun afterTextChanged(editable: Editable?) {
                val editNewPassword = binding.editNewPassword.text.toString()
                val checkNewPassword = editNewPassword.length
                val checkNewPasswordResult =
                    passwordUtil.checkPasswordLength(editNewPassword, checkNewPassword)

                if (!checkNewPasswordResult) {
                    binding.tvNewPasswordError.visibility = View.VISIBLE
                } else {
                    binding.tvNewPasswordError.visibility = View.GONE
                }
            }
        })

        // Paste is hidden and long-click is off, so both fields can only be filled by typing.
        binding.editNewPassword.hidePasteAction()
        binding.editNewPassword.isLongClickable = false
        binding.editNewPasswordAgain.hidePasteAction()
        binding.editNewPasswordAgain.isLongClickable = false
        // reset the maxLength again
        binding.editNewPassword.filters = arrayOf(InputFilter.LengthFilter(passwordMaxLength))
        // Replacing filters drops any other filters set on these fields, leaving only the length
        // cap taken from PasswordUtil.
        binding.editNewPasswordAgain.filters = arrayOf(InputFilter.LengthFilter(passwordMaxLength))

        //再次確認密碼
        binding.editNewPasswordAgain.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, p1: Int, p3: Int, p4: Int) {}
            override fun onTextChanged(text: CharSequence?, p1: Int, p3: Int, p4: Int) {}

            // Only edits to the confirm field rerun this comparison. Changing the first field
            // alone leaves the mismatch error as it was until the next confirm edit or button
            // press.
            override fun afterTextChanged(editable: Editable?) {

                val newPasswordText = binding.editNewPassword.text.toString()
                val confirmedPasswordText = binding.editNewPasswordAgain.text.toString()
                if (newPasswordText != confirmedPasswordText) {
                    binding.tvNewPasswordErrorAgain.visibility = View.VISIBLE
                } else {
                    binding.tvNewPasswordErrorAgain.visibility = View.GONE
                }
            }
        })

        // 確認按鈕
        binding.belowPrimaryButton.setButtonClickListener {
            val editNewPassword = binding.editNewPassword.text.toString()
            val editNewPasswordAgain = binding.editNewPasswordAgain.text.toString()
            val checkNewPassword = editNewPassword.length

            // Check PasswordLength rules
            val checkNewPasswordResult =
                passwordUtil.checkPasswordLength(editNewPassword, checkNewPassword)

            // The length check runs first and returns early. When the length fails, the mismatch
            // error keeps whatever visibility it had before.
            if (!checkNewPasswordResult) {
                binding.tvNewPasswordError.visibility = View.VISIBLE
                return@setButtonClickListener
            }
            binding.tvNewPasswordError.visibility = View.GONE

            // Check Confirm Password
            if (editNewPassword != editNewPasswordAgain) {
                binding.tvNewPasswordErrorAgain.visibility = View.VISIBLE
                return@setButtonClickListener
            }
            binding.tvNewPasswordErrorAgain.visibility = View.GONE

            // setFragmentResult delivers through this dialog's parent FragmentManager. That is
            // fragment.parentFragmentManager in showDialog, the same manager the listener below is
            // registered on.
            setFragmentResult(EDIT_PASSWORD_REQUEST, bundleOf(EDIT_PASSWORD_KEY to editNewPassword))
            dismissAllowingStateLoss()
        }

        //關閉dialog
        binding.viewPopupTitle.setCloseListener {
            dismissAllowingStateLoss()
        }
    }

    companion object {

        /**
         * Kept private, so showDialog is the only way to open this dialog and its listener is
         * always registered first.
         */
        private fun newInstance(): ChangePasswordPopUpDialogFragment {
            return ChangePasswordPopUpDialogFragment()
        }

        private const val EDIT_PASSWORD_KEY = "EDIT_PASSWORD_KEY"
        private const val EDIT_PASSWORD_REQUEST = "EDIT_PASSWORD_REQUEST"

        fun showDialog(fragment: Fragment, changeCallBack: (String) -> Unit) {


            // The listener must exist before the dialog can post a result. Registering it again
            // with the same key replaces the earlier callback.
            fragment.setFragmentResultListener(EDIT_PASSWORD_REQUEST) { requestKey, changePasswordResult ->
                if (requestKey == EDIT_PASSWORD_REQUEST) {
                    val email = changePasswordResult.getString(EDIT_PASSWORD_KEY)
                    // A null or empty string is dropped, so the callback only ever receives a
                    // non-empty password.
                    if (!email.isNullOrEmpty()) {
                        changeCallBack(email)
                    }
                }
            }

            // The dialog is shown on the caller's parent manager, which matches where the result
            // listener was registered.
            val changePasswordDialogFragment = newInstance()
            changePasswordDialogFragment.show(
                fragment.parentFragmentManager,
                changePasswordDialogFragment.tag
            )
        }
    }
}
