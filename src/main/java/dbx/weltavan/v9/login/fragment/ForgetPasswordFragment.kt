/*
 * Runs the reset-password screen. The account, new-password and confirmation fields are checked
 * against the presenter's rules as the user types or leaves a field, and resetCheckStatus then
 * decides which buttons are enabled. A get-code click that passes validation stores the account in
 * commonBean and asks the presenter for a captcha. A later fragment result carrying a captcha id
 * and code sends the password-reset request with that stored account; its callback shows the
 * server verify code and starts a 120-second countdown before a code can be requested again.
 * Submission is throttled and goes through the presenter's resetPassword.
 */
package dbx.weltavan.v9.login.fragment

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.util.Preconditions

import com.jakewharton.rxbinding3.view.RxView

import dbx.weltavan.R
import dbx.weltavan.v9.base.BaseFragment
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.constants.FragmentConstants
import dbx.weltavan.v9.base.model.enums.CaptchaType
import dbx.weltavan.v9.login.LoginActivity
import dbx.weltavan.v9.login.LoginPresenter

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

/**
 * The host must be a LoginActivity, because initView casts the activity to it and would throw
 * ClassCastException otherwise.
 */
class ForgetPasswordFragment : BaseFragment() {

    /**
     * Assigned in initView and dereferenced with !! by almost every handler, so no listener may
     * fire before initView has run.
     */
    var loginActivity: LoginActivity? = null
    /**
     * True while the resend countdown is running. resetGetVerifyCodeButton sets it, and
     * resetCheckStatus reads it so the get-code button stays disabled until the countdown ends.
     */
    private var isTimeCountDown = false
    /**
     * Holds the countdown subscription created in the userForgetPassword callback. It is
     * overwritten on each successful request and unsubscribed in onDestroy.
     */
    private var rxCounter: Subscription? = null
    /**
     * Taken from the host activity in initView. Every validation rule (phone format, password
     * length, password match) comes from it.
     */
    var loginPresenter: LoginPresenter? = null
    /**
     * Shared with the host activity. The get-code click writes its account, and onFragmentResult
     * reads it back with !!, so that click must happen before a result arrives.
     */
    var commonBean: CommonBean? = null

    override fun getContentViewLayout(): Int {
        return R.layout.activity_forget_pw
    }

    /**
     * Acts only when both captcha keys are present. A result missing either key is ignored without
     * any feedback.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        super.onFragmentResult(requestKey, result)
        // Throws IllegalStateException for any other key; the same key is the one passed to
        // setUpFragmentResultListener in initView.
        Preconditions.checkState(FragmentConstants.LoginPage.REQUEST_KEY == requestKey)
        if (result.containsKey(FragmentConstants.LoginPage.KEY_ON_CTA_CLICK_CAPTCHA_ID) &&
            result.containsKey(FragmentConstants.LoginPage.KEY_ON_CTA_CLICK_CAPTCHA_CODE)
        ) {
            // getString can still return null when the key exists but holds null, so the elvis
            // returns instead of sending a partial request.
            val captchaId =
                result.getString(FragmentConstants.LoginPage.KEY_ON_CTA_CLICK_CAPTCHA_ID)
                    ?: return
            val captcha =
                result.getString(FragmentConstants.LoginPage.KEY_ON_CTA_CLICK_CAPTCHA_CODE)
                    ?: return
            // Throws NullPointerException if commonBean or its account is null. If getFinalAccount
            // returns null, nothing is sent. On success the interval emits t = 0..119, one per
            // second, mapped to 119..0. At t = 0 the button shows 1 minute 59 seconds, and at t =
            // 119 the value is 0, which restores the button. The first tick comes one second after
            // the callback.
            loginPresenter?.let { loginPresenter ->
                loginPresenter.getFinalAccount(commonBean?.account!!)?.let { finalAccount ->
                    loginPresenter.userForgetPassword(
                        finalAccount,
                        captchaId,
                        captcha,
                        { verifyCode ->
                            // Show the server verify code
                            this.resetPasswordDone(verifyCode)
                            // Set Get Verify Code Button CountDown
                            rxCounter = Observable.interval(1, TimeUnit.SECONDS)
                                .take(120)
                                .map { t -> 120 - t - 1 }
                                .map { it.toInt() }
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe { seconds ->
                                    this.resetGetVerifyCodeButton(seconds)
                                }
                        }
                    )
                }
            }
        }
    }

    /**
     * The three fields are filled first because every view setup and listener below depends on
     * them.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        loginActivity = activity as LoginActivity
        commonBean = loginActivity!!.commonBean
        loginPresenter = loginActivity!!.presenter
        // Uses the same request key that onFragmentResult enforces with checkState.
        setUpFragmentResultListener(FragmentConstants.LoginPage.REQUEST_KEY)

        // Makes the window resize when the soft keyboard opens, so lower form fields can still be
        // reached while typing.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // A null country code is passed on as the text "null", because toString is called on the
        // nullable value.
        loginActivity!!.setCountry(
            this.commonBean!!.currentCountryCode.toString(),
            requireView().findViewById(R.id.iv_flag),
            requireView().findViewById(R.id.tv_selected_country)
        )

        // Sets the initial button state. With all fields empty, both buttons end up disabled and
        // the get-code button grey.
        this.resetCheckStatus()

        // 選擇區碼時 先清空帳號欄位
        requireView().findViewById<LinearLayout>(R.id.ll_country_code).setOnClickListener {
            // Clearing the account with setText fires the account TextWatcher, which re-runs
            // resetCheckStatus and disables the buttons until a valid number is typed.
            loginActivity!!.showCountryCodeDialog {
                requireView().findViewById<EditText>(R.id.forget_pw_account).setText("")
                loginActivity!!.setCountry(
                    this.commonBean?.currentCountryCode.toString(),
                    requireView().findViewById(R.id.iv_flag),
                    requireView().findViewById(R.id.tv_selected_country)
                )
            }
        }

        // The checks run in order (empty account, phone format, password length, confirmation
        // match), and the first failure shows its error and stops. Errors for later fields keep
        // whatever visibility they already had. Only when every check passes is the account stored
        // and a captcha requested.
        requireView().findViewById<Button>(R.id.forget_get_verify_code).setOnClickListener {
            val account = requireView().findViewById<EditText>(R.id.forget_pw_account).text.toString()
            val password = requireView().findViewById<EditText>(R.id.reset_password).text.toString()
            val checkPassword = requireView().findViewById<EditText>(R.id.reset_password_check).text.toString()
            // An empty account gets its own message, distinct from the format error shown below.
            if (account.isEmpty()) {
                requireView().findViewById<TextView>(R.id.forget_account_error).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.forget_account_error).text =
                    loginActivity!!.resources.getString(R.string.forget_account_error)
                return@setOnClickListener
            }

            // 帳號檢查
            if (!loginPresenter!!.checkPhoneNumberFormat(
                    account
                    )) {
                requireView().findViewById<TextView>(R.id.forget_account_error).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.forget_account_error).text =
                    loginActivity!!.resources.getString(R.string.register_account_error)
                return@setOnClickListener
            }
            requireView().findViewById<TextView>(R.id.forget_account_error).visibility = View.INVISIBLE

            // 密碼長度檢查
            if (!loginPresenter!!.checkPasswordLength(
                    password,
                    password.length
                )) {
                requireView().findViewById<TextView>(R.id.reset_password_error).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.reset_password_error).text =
                    loginActivity!!.resources
                        .getString(
                            R.string.register_password_error,
                            this.commonBean!!.defaultParameter?.memPwdLenMin
                        )
                return@setOnClickListener
            }
            requireView().findViewById<TextView>(R.id.reset_password_error).visibility = View.INVISIBLE

            // 重設的密碼一致檢查
            if (!loginPresenter!!.checkResetPassword(
                    password,
                    checkPassword
                )) {
                // Only the visibility changes here; the confirmation error's text comes from the
                // layout.
                requireView().findViewById<TextView>(R.id.reset_password_check_error).visibility = View.VISIBLE
                return@setOnClickListener
            }
            requireView().findViewById<TextView>(R.id.reset_password_check_error).visibility = View.INVISIBLE

            // Saved to commonBean so that onFragmentResult can reuse the account after the captcha
            // step, which happens outside this click.
            val finalAccount = requireView().findViewById<EditText>(R.id.forget_pw_account).text.toString()
            commonBean?.let {
                it.account = finalAccount
            }

            // This class handles the captcha outcome only in onFragmentResult, which reads the
            // account stored just above.
            loginPresenter!!.getCaptchaCode(CaptchaType.FORGET_PASSWORD.value, finalAccount)
        }

        // 輸入帳號及離開 Focus 時顯示 Error 提示
        requireView().findViewById<EditText>(R.id.forget_pw_account).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The format error is shown first and hidden only if the presenter accepts the text,
            // so it stays visible for any rejected input. resetCheckStatus then refreshes both
            // buttons.
            override fun afterTextChanged(account: Editable?) {
                val accountText = account.toString()
                requireView().findViewById<TextView>(R.id.forget_account_error).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.forget_account_error).text =
                    loginActivity!!.resources.getString(R.string.register_account_error)
                if (loginPresenter!!.checkPhoneNumberFormat(
                        accountText
                    )) {
                    requireView().findViewById<TextView>(R.id.forget_account_error).visibility = View.INVISIBLE
                }
                resetCheckStatus()
            }
        })

        // Repeats the format check when focus leaves the account field. It does not call
        // resetCheckStatus, so button states are left as they were.
        requireView().findViewById<EditText>(R.id.forget_pw_account).setOnFocusChangeListener { _, isFocus ->
            if (!isFocus) {
                val account = requireView().findViewById<EditText>(R.id.forget_pw_account).text.toString()

                requireView().findViewById<TextView>(R.id.forget_account_error).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.forget_account_error).text =
                    loginActivity!!.resources.getString(R.string.register_account_error)

                if (loginPresenter!!.checkPhoneNumberFormat(
                        account
                    )) {
                    requireView().findViewById<TextView>(R.id.forget_account_error).visibility = View.INVISIBLE
                }
            }
        }

        // Falls back to 6 and 11 when defaultParameter or its field is null. With both null, the
        // hint is formatted with 6 and 11, and LengthFilter drops any characters beyond 11,
        // including pasted ones.
        val passwordMin = this.commonBean!!.defaultParameter?.memPwdLenMin ?: 6
        val passwordMax = this.commonBean!!.defaultParameter?.memPwdLenMax ?: 11
        requireView().findViewById<EditText>(R.id.reset_password).hint =
            loginActivity!!.resources.getString(R.string.forget_password_hint, passwordMin, passwordMax)
        requireView().findViewById<EditText>(R.id.reset_password).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(passwordMax))

        // 設定新密碼 focus
        requireView().findViewById<EditText>(R.id.reset_password).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // A change here can make an existing confirmation match or stop matching, so both this
            // field's error and the confirmation error are re-evaluated.
            override fun afterTextChanged(newPassword: Editable?) {
                val newPasswordText = newPassword.toString()
                val length = newPasswordText.length
                requireView().findViewById<TextView>(R.id.reset_password_error).text =
                    this@ForgetPasswordFragment.getString(R.string.alert_password, passwordMin, passwordMax)
                requireView().findViewById<TextView>(R.id.reset_password_error).visibility = View.VISIBLE
                if (loginPresenter!!.checkPasswordLength(
                        newPasswordText,
                        length
                    )) {
                    requireView().findViewById<TextView>(R.id.reset_password_error).visibility = View.INVISIBLE
                }
                val reNewPassword = requireView().findViewById<EditText>(R.id.reset_password_check).text.toString()
                // An empty confirmation hides the mismatch error instead of reporting it.
                if (reNewPassword.isNotEmpty()) {
                    if (!loginPresenter!!.checkResetPassword(
                            newPasswordText,
                            reNewPassword
                        )) {
                        requireView().findViewById<TextView>(R.id.reset_password_check_error).visibility =
                            View.VISIBLE
                    } else {
                        requireView().findViewById<TextView>(R.id.reset_password_check_error).visibility =
                            View.INVISIBLE
                    }
                } else {
                    requireView().findViewById<TextView>(R.id.reset_password_check_error).visibility = View.INVISIBLE
                }
                this@ForgetPasswordFragment.resetCheckStatus()
            }
        })
        // On focus loss, a mismatch returns early and leaves the confirmation error visible. Every
        // other outcome, including an empty confirmation, hides it.
        requireView().findViewById<EditText>(R.id.reset_password).setOnFocusChangeListener { _, isFocus ->
            if (!isFocus) {
                val newPassword = requireView().findViewById<EditText>(R.id.reset_password).text.toString()
                val length = newPassword.length
                requireView().findViewById<TextView>(R.id.reset_password_error).text =
                    this.getString(R.string.register_password_error, passwordMin)
                requireView().findViewById<TextView>(R.id.reset_password_error).visibility = View.VISIBLE
                if (loginPresenter!!.checkPasswordLength(
                        newPassword,
                        length
                    )) {
                    requireView().findViewById<TextView>(R.id.reset_password_error).visibility = View.INVISIBLE
                }
                val reNewPassword = requireView().findViewById<EditText>(R.id.reset_password_check).text.toString()
                if (reNewPassword.isNotEmpty()) {
                    if (!loginPresenter!!.checkResetPassword(
                            newPassword,
                            reNewPassword
                        )) {
                        requireView().findViewById<TextView>(R.id.reset_password_check_error).visibility =
                            View.VISIBLE
                        return@setOnFocusChangeListener
                    }
                }
                requireView().findViewById<TextView>(R.id.reset_password_check_error).visibility = View.INVISIBLE
            }
        }

        // 再次輸入新密碼 focus
        requireView().findViewById<EditText>(R.id.reset_password_check).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(passwordMax))

        requireView().findViewById<EditText>(R.id.reset_password_check).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The error is shown first and hidden either when the presenter accepts the pair or
            // when the confirmation is empty.
            override fun afterTextChanged(reNewPassword: Editable?) {
                val newPassword = requireView().findViewById<EditText>(R.id.reset_password).text.toString()
                val reNewPasswordText = reNewPassword.toString()
                requireView().findViewById<TextView>(R.id.reset_password_check_error).visibility = View.VISIBLE
                if (reNewPasswordText.isNotEmpty()) {
                    if (loginPresenter!!.checkResetPassword(
                            newPassword,
                            reNewPasswordText
                        )) {
                        requireView().findViewById<TextView>(R.id.reset_password_check_error).visibility =
                            View.INVISIBLE
                    }
                } else {
                    requireView().findViewById<TextView>(R.id.reset_password_check_error).visibility = View.INVISIBLE
                }
                this@ForgetPasswordFragment.resetCheckStatus()
            }
        })
        // Unlike the watcher above, an empty confirmation gets no special case here;
        // checkResetPassword alone decides visibility.
        requireView().findViewById<EditText>(R.id.reset_password_check).setOnFocusChangeListener { _, isFocus ->
            if (!isFocus) {
                val newPassword = requireView().findViewById<EditText>(R.id.reset_password).text.toString()
                val reNewPassword = requireView().findViewById<EditText>(R.id.reset_password_check).text.toString()

                requireView().findViewById<TextView>(R.id.reset_password_check_error).visibility = View.VISIBLE
                if (loginPresenter!!.checkResetPassword(
                        newPassword,
                        reNewPassword
                    )) {
                    requireView().findViewById<TextView>(R.id.reset_password_check_error).visibility = View.INVISIBLE
                }
            }
        }

        // 輸入簡訊認證番號
        requireView().findViewById<EditText>(R.id.forget_sms_verify_code).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The SMS code is not validated itself. It only affects whether resetCheckStatus
            // enables the done button.
            override fun afterTextChanged(code: Editable?) {
                this@ForgetPasswordFragment.resetCheckStatus()
            }
        })

        // Navigating back pops the activity's fragment back stack and does not clear the entered
        // fields.
        requireView().findViewById<Toolbar>(R.id.app_bar).setNavigationOnClickListener {
            activity?.let {
                it.supportFragmentManager.popBackStack()
            }
        }

        // 確認送出操作
        val throttleFirst2Second =
            RxView.clicks(requireView().findViewById<Button>(R.id.forget_pw_done))
                .throttleFirst(2, TimeUnit.SECONDS)
        // throttleFirst lets the first click through and drops further clicks for 2 seconds. For
        // example, clicks at 0 s, 0.5 s and 1.9 s produce one request, and a click at 2.1 s
        // produces another. The confirmation field is sent as the new password; whenever
        // resetCheckStatus has enabled the button, it matches the new-password field.
        throttleFirst2Second.subscribe {
            if (loginPresenter != null) {
                loginPresenter!!.resetPassword(
                    requireView().findViewById<EditText>(R.id.forget_pw_account).text.toString(),
                    requireView().findViewById<EditText>(R.id.forget_sms_verify_code).text.toString(),
                    requireView().findViewById<EditText>(R.id.reset_password_check).text.toString()
                )
            }
        }
    }

    /**
     * seconds runs from 119 down to 0. For 75, min is 1 and the remainder is 15. The combined test
     * is true only when seconds is 0.
     */
    private fun resetGetVerifyCodeButton(seconds: Int) {
        val min = seconds / 60
        if (min == 0 && seconds == 0) {
            // At 0, the button is enabled and turned black directly, without re-checking the
            // fields; the next resetCheckStatus call recomputes its state.
            requireView().findViewById<Button>(R.id.forget_get_verify_code).setText(R.string.forget_get_verify_code)
            requireView().findViewById<Button>(R.id.forget_get_verify_code).isEnabled = true
            requireView().findViewById<Button>(R.id.forget_get_verify_code).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black
                )
            )
            isTimeCountDown = false
            return
        }
        requireView().findViewById<Button>(R.id.forget_get_verify_code).setText(
            String.format(
                this.getString(R.string.forget_get_verify_code_again_min_sec),
                min,
                seconds % 60
            )
        )
        requireView().findViewById<Button>(R.id.forget_get_verify_code).isEnabled = false
        requireView().findViewById<Button>(R.id.forget_get_verify_code).setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.grey
            )
        )
        // While this is true, resetCheckStatus cannot re-enable the get-code button, so it stays
        // disabled even if the user edits other fields.
        isTimeCountDown = true
    }

    /**
     * Recomputes both buttons from scratch on every call, so a failed check never leaves a stale
     * enabled state. The get-code button needs all three fields non-empty and valid, plus no
     * countdown. The done button needs the same checks and a non-empty SMS code, but ignores the
     * countdown. For example, valid fields, 30 s left and a typed code give a disabled get-code
     * button and an enabled done button.
     */
    private fun resetCheckStatus() {
        val account = requireView().findViewById<EditText>(R.id.forget_pw_account).text.toString()
        val newPassword = requireView().findViewById<EditText>(R.id.reset_password).text.toString()
        val reNewPassword = requireView().findViewById<EditText>(R.id.reset_password_check).text.toString()
        val telVerify = requireView().findViewById<EditText>(R.id.forget_sms_verify_code).text.toString()
        // Both buttons start disabled and grey, and the nested checks below may only enable them.
        requireView().findViewById<Button>(R.id.forget_pw_done).isEnabled = false
        requireView().findViewById<Button>(R.id.forget_get_verify_code).isEnabled = false
        requireView().findViewById<Button>(R.id.forget_get_verify_code).setTextColor(
            ContextCompat.getColor(loginActivity!!, R.color.grey)
        )
        if (account.isNotEmpty() && newPassword.isNotEmpty() && reNewPassword.isNotEmpty()) {
            if (loginPresenter!!.checkPhoneNumberFormat(
                    account
                )) {
                if (loginPresenter!!.checkPasswordLength(
                        newPassword,
                        newPassword.length
                    )) {
                    if (loginPresenter!!.checkResetPassword(
                            newPassword,
                            reNewPassword
                        )) {
                        // 倒數結束後 才可以再次發送 sms
                        if (!isTimeCountDown) {
                            requireView().findViewById<Button>(R.id.forget_get_verify_code).isEnabled =
                                true

                            requireView().findViewById<Button>(R.id.forget_get_verify_code).setTextColor(
                                ContextCompat.getColor(loginActivity!!, R.color.black)
                            )
                        }
                        if (telVerify.isNotEmpty()) {
                            requireView().findViewById<Button>(R.id.forget_pw_done).isEnabled = true
                        }
                    }
                }
            }
        }
    }

    /**
     * Makes the server verify code container visible and fills it with the code from the
     * userForgetPassword callback.
     */
    private fun resetPasswordDone(verifyCode: String) {
        requireView().findViewById<LinearLayout>(R.id.forget_server_verify_code_container).visibility =
            View.VISIBLE
        requireView().findViewById<TextView>(R.id.forget_server_verify_code).text = verifyCode
    }

    /**
     * Stopping the countdown here ends the per-second button updates that would otherwise keep
     * running after the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        rxCounter?.unsubscribe()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
