/*
 * Runs the registration form: the user fills in password, password confirmation, name, birthday,
 * email and privacy consent, and the data is sent through the presenter. The Dagger component is
 * built from the application's app component and injected in onViewCreated, before the presenter
 * binds this view and any listener is set up. Each field has a text watcher and a focus-loss
 * listener that set its error state using the presenter's checks, and most of them re-evaluate
 * whether the submit button is enabled. On submit, name and consent are checked once more, then
 * memberRegister gets the account, OTP and verify code taken from the fragment arguments. The
 * presenter calls back through setAgreeChecked, setProgressDialog and showErrorMsgUI.
 */
package dbx.weltavan.v9.login.register

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import java.util.Calendar
import javax.inject.Inject
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentRegisterBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.logGAEventForRegisterEnterPromoCode
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.util.DatePickerUtil
import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.login.register.di.DaggerRegisterComponent
import dbx.weltavan.v9.login.register.di.RegisterComponent
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.payment.views.setTextUnderLine

/**
 * 填寫註冊資料
 */
class RegisterFragment : BaseV9Fragment(), RegisterContract.View {

    /**
     * Set only by component.inject in onViewCreated, so no listener or callback may touch it
     * before that call.
     */
    @Inject
    lateinit var presenter: RegisterPresenter

    @Inject
    lateinit var commonBean: CommonBean

    /**
     * Holds a value only between onCreateView and onDestroyView, so the binding getter throws
     * outside that window.
     */
    private var _binding: FragmentRegisterBinding? = null

    private val binding: FragmentRegisterBinding
        get() = _binding!!

    private val datePickerUtil = DatePickerUtil()

    /**
     * Moved back 20 years in initBirthDayListener.
     */
    private val calendar = Calendar.getInstance()

    private var account: String? = null // 電話號碼 or email

    private var otp: String? = null // 驗證碼

    /**
     * Read from ARG_VERIFY_CODE and passed on unchanged, or as "" when absent.
     */
    private var verifyCode: String? = null

    /**
     * Read before etBirthday's text in both checkMemberInfo and submit. The value must match the
     * "yyyy/MM/dd" pattern passed to TimeUtil.dateToStamp.
     */
    private var selectedBirthday: String? = null // Calendar 選擇好的生日

    /**
     * Lazy, so requireActivity runs only on first access from onViewCreated, when the fragment is
     * attached.
     */
    val component: RegisterComponent by lazy {
        DaggerRegisterComponent.builder()
            .appComponent((requireActivity().application as WeltaVanApplication).appComponent)
            .fragment(this)
            .build()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentRegisterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A clickable root consumes touches, so they don't fall through to views behind this
        // fragment.
        view.isClickable = true
        // Must run before bindView and initView, which read presenter and commonBean.
        component.inject(this@RegisterFragment)
        presenter.bindView(this)
        initView()
        initListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Closes any open date picker so its callback can't write to a view that is gone.
        datePickerUtil.dismissDialog()
    }

    private fun initView() {
        // Resizes the window for the soft keyboard, so the lower fields and the button stay
        // reachable.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding.viewActionButton.btnCta.text = getString(R.string.registerFillData_btn_complete)
        // The button stays disabled until checkConfirmStatus finds password, confirmation and
        // birthday valid.
        binding.viewActionButton.btnCta.isEnabled = false

        // With no arguments, all three stay null and are later sent as "".
        arguments?.let {
            account = it.getString(ARG_ACCOUNT)
            otp = it.getString(ARG_OTP)
            verifyCode = it.getString(ARG_VERIFY_CODE)
        }
    }

    private fun initListener() {
        binding.titleBar.setCloseListener {
            presenter.showCheckGoBackDialog()
        }
        binding.tvPrivacyPolicy.setTextUnderLine()
        initPasswordListener()
        initPasswordCheckListener()
        initMemberNameListener()
        initBirthDayListener()
        initEmailListener()
        initPrivacyListener()
        initConfirmListener()
        // The back press opens the same confirm-leave dialog as the close button.
        overideActivityOnBackPress {
            presenter.showCheckGoBackDialog()
        }
    }

    /**
     * 密碼
     */
    private fun initPasswordListener() {
        // Falls back to 6 and 11 when defaultParameter or a field is null. The same fallbacks are
        // repeated in initPasswordCheckListener and checkMemberInfo and must stay equal.
        val passwordLimitMin = commonBean.defaultParameter?.memPwdLenMin ?: 6
        val passwordLimitMax = commonBean.defaultParameter?.memPwdLenMax ?: 11
        binding.tilPwd.placeholderText = getString(R.string.hint_enter_password, passwordLimitMin, passwordLimitMax)
        // Typing can't go past the maximum, so only a too-short password can fail the presenter's
        // length check.
        binding.etPwd.filters = arrayOf(InputFilter.LengthFilter(passwordLimitMax))
        binding.etPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val newPwd = s.toString()
                val pwdLen = newPwd.length
                // 密碼錯誤訊息動態設定上下限
                binding.tilPwd.error = getString(R.string.loginCommon_text_pwdError, passwordLimitMin, passwordLimitMax)
                binding.tilPwd.isErrorEnabled = true
                if (newPwd.isEmpty() || (newPwd.isNotEmpty() && presenter.checkPasswordLength(newPwd, pwdLen, passwordLimitMin, passwordLimitMax))) {
                    binding.tilPwd.isErrorEnabled = false
                }
                // 再次確認密碼
                val pwdCheck = binding.etCheckPwd.text.toString()
                // A password change can break or restore the match, so the confirmation error is
                // re-evaluated. An empty confirmation shows no error.
                binding.tilCheckPwd.isErrorEnabled = pwdCheck.isNotEmpty() && !presenter.checkResetPassword(newPwd, pwdCheck)

                // 動態監聽確認按鈕狀態
                checkConfirmStatus()
            }
        })
        // Repeats the check from the watcher when focus leaves, without touching the button state.
        binding.etPwd.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus.not()) {
                val newPwd = binding.etPwd.text.toString()
                val pwdLen = newPwd.length
                // 密碼錯誤訊息動態設定上下限
                binding.tilPwd.error = getString(R.string.loginCommon_text_pwdError, passwordLimitMin, passwordLimitMax)
                binding.tilPwd.isErrorEnabled = true
                if (newPwd.isEmpty() || (newPwd.isNotEmpty() && presenter.checkPasswordLength(newPwd, pwdLen, passwordLimitMin, passwordLimitMax))) {
                    binding.tilPwd.isErrorEnabled = false
                }
                // 再次確認密碼
                val pwdCheck = binding.etCheckPwd.text.toString()
                binding.tilCheckPwd.isErrorEnabled = pwdCheck.isNotEmpty() && !presenter.checkResetPassword(newPwd, pwdCheck)
            }
        }
    }

    /**
     * 再次確認密碼
     */
    private fun initPasswordCheckListener() {
        val passwordLimitMin = commonBean.defaultParameter?.memPwdLenMin ?: 6
        val passwordLimitMax = commonBean.defaultParameter?.memPwdLenMax ?: 11
        binding.tilCheckPwd.placeholderText = getString(R.string.hint_confirm_password, passwordLimitMin, passwordLimitMax)
        binding.etCheckPwd.filters = arrayOf(InputFilter.LengthFilter(passwordLimitMax))
        binding.etCheckPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Compares the whole confirmation text against the current password on every change.
            // An empty confirmation hides the error.
            override fun afterTextChanged(s: Editable?) {
                val newPwd = binding.etPwd.text.toString()
                val pwdCheck = s.toString()

                binding.tilCheckPwd.error = getString(R.string.hint_check_password)
                binding.tilCheckPwd.isErrorEnabled = true
                if (pwdCheck.isEmpty() || presenter.checkResetPassword(newPwd, pwdCheck)) {
                    binding.tilCheckPwd.isErrorEnabled = false
                }

                checkConfirmStatus()
            }
        })
        binding.etCheckPwd.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus.not()) {
                val newPwd = binding.etPwd.text.toString()
                val pwdCheck = binding.etCheckPwd.text.toString()
                binding.tilCheckPwd.error = getString(R.string.hint_check_password)
                binding.tilCheckPwd.isErrorEnabled = true
                // Unlike the watcher, there is no exemption for an empty confirmation, so leaving
                // it blank shows the error unless the presenter accepts it.
                if (presenter.checkResetPassword(newPwd, pwdCheck)) {
                    binding.tilCheckPwd.isErrorEnabled = false
                }
            }
        }
    }

    /**
     * 姓名
     */
    private fun initMemberNameListener() {
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val name = s.toString()
                // Only the length is passed to the presenter. The name doesn't take part in
                // checkMemberInfo, so a bad name is caught only by checkFinalConfirm on submit.
                if (!presenter.checkUserNameLength(name.length)) {
                    binding.tilName.isErrorEnabled = true
                    binding.tilName.error = getString(R.string.error_enter_name)
                } else {
                    binding.tilName.isErrorEnabled = false
                }
                checkConfirmStatus()
            }
        })
        binding.etName.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val name = binding.etName.text.toString()
                if (!presenter.checkUserNameLength(name.length)) {
                    binding.tilName.isErrorEnabled = true
                    binding.tilName.error = getString(R.string.error_enter_name)
                } else {
                    binding.tilName.isErrorEnabled = false
                }
            }
        }
    }

    /**
     * 生日
     */
    private fun initBirthDayListener() {
        // For example, if the current year is Y, the calendar now holds Y-20.
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 20)
        // Hides the cursor; the field is meant to be filled through the picker opened on click.
        binding.etBirthday.isCursorVisible = false
        binding.etBirthday.setOnClickListener {
            openDatePicker()
        }
    }

    /**
     * 選擇生日
     */
    private fun openDatePicker() {
        // The callback stores the formatted date, shows it with larger text and a birthday hint,
        // then re-evaluates the button, since a birthday is required.
        datePickerUtil.showDatePickerDialog(
            activity?.supportFragmentManager, onDateSetListener = { formatBirthday ->
                selectedBirthday = formatBirthday
                binding.etBirthday.setText(formatBirthday)
                binding.etBirthday.textSize = 17f
                binding.tilBirthday.hint = getString(R.string.loginCommon_text_birthday)

                checkConfirmStatus()
            }
        )
    }

    /**
     * email
     */
    private fun initEmailListener() {
        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val newEmail = s.toString()
                // Email is optional: empty text shows no error. Its format error neither disables
                // the button nor fails checkFinalConfirm.
                binding.tilEmail.error = getString(R.string.registerFillData_title_emailError)
                binding.tilEmail.isErrorEnabled = false
                if (newEmail.isNotEmpty() && !presenter.checkUserEmailFormat(newEmail)) {
                    binding.tilEmail.isErrorEnabled = true
                }
                checkConfirmStatus()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        binding.etEmail.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus.not()) {
                val newEmail = binding.etEmail.text.toString()
                binding.tilEmail.error = getString(R.string.registerFillData_title_emailError)
                binding.tilEmail.isErrorEnabled = newEmail.isNotEmpty() && !presenter.checkUserEmailFormat(newEmail)
            }
        }
    }

    /**
     * 隱私權選項
     */
    private fun initPrivacyListener() {
        // Also fires when setAgreeChecked changes the state, so recordAgreePrivacy runs for
        // presenter-driven changes too.
        binding.cbAgree.setOnCheckedChangeListener { _, isChecked ->
            binding.tvAgreeError.visibility = if (isChecked) View.GONE else View.VISIBLE
            checkConfirmStatus()
            presenter.recordAgreePrivacy(isChecked) // 記錄有勾隱私權
        }
        binding.tvPrivacyPolicy.setOnClickListener {
            presenter.showPrivacyDialog()
        }
    }

    /**
     * 確認 Button
     */
    private fun initConfirmListener() {
        binding.viewActionButton.btnCta.setOnClickListener {
            // Name and consent aren't part of the button's enablement, so this can still stop an
            // enabled button and show their errors.
            if (!checkFinalConfirm()) return@setOnClickListener
            // A null account becomes "". Otherwise the presenter combines it with
            // commonBean.currentCountryCode.
            val finalAccount = account?.let { presenter.getFinalAccount(it, commonBean.currentCountryCode) }
                ?: ""
            presenter.memberRegister(
                finalAccount,
                verifyCode ?: "",
                otp ?: "",
                commonBean.UUID,
                getString(R.string.MDSID),
                binding.etName.text.toString(),
                binding.etPwd.text.toString(), // 密碼
                if (binding.rgSex.checkedRadioButtonId == R.id.rbMale) "M" else "F",
                TimeUtil.dateToStamp(selectedBirthday ?: binding.etBirthday.text.toString(), "yyyy/MM/dd"),
                binding.etEmail.text.toString()
            )
            // GA
            logGAEventForRegisterEnterPromoCode()
        }
    }

    /**
     * 確認所有填寫資料格式符合條件
     */
    private fun checkFinalConfirm(): Boolean {
        // Checks every rule before returning, rather than stopping at the first failure, so name
        // and consent errors show together. For example, an empty name and an unchecked box mark
        // both and return false.
        val name = binding.etName.text.toString()
        val isChecked = binding.cbAgree.isChecked
        var isError = false

        if (!presenter.checkUserNameLength(name.length)) {
            isError = true
            binding.tilName.isErrorEnabled = true
            binding.tilName.error = getString(R.string.error_enter_name)
        } else {
            binding.tilName.isErrorEnabled = false
        }

        if (!isChecked) {
            isError = true
            binding.tvAgreeError.visibility = View.VISIBLE
        } else {
            binding.tvAgreeError.visibility = View.GONE
        }

        return isError.not()
    }

    /**
     * 確認按鈕可否使用
     */
    private fun checkConfirmStatus() {
        // Called from the text watchers, the date callback and the checkbox, so the button follows
        // the current field values.
        binding.viewActionButton.btnCta.isEnabled = checkMemberInfo()
    }

    /**
     * 檢查會員資料格式
     */
    private fun checkMemberInfo(): Boolean {
        val pwd = binding.etPwd.text.toString()
        val pwdCheck = binding.etCheckPwd.text.toString()
        val birthday = selectedBirthday ?: binding.etBirthday.text.toString()
        val passwordLimitMin = commonBean.defaultParameter?.memPwdLenMin ?: 6
        val passwordLimitMax = commonBean.defaultParameter?.memPwdLenMax ?: 11

        // Checked in this order: password length, then confirmation match, then a non-empty
        // birthday. For example, with limits 6 and 11, password "abc123" confirmed and no birthday
        // chosen returns false.
        return if (!presenter.checkPasswordLength(pwd, pwd.length, passwordLimitMin, passwordLimitMax)) false
        else if (!presenter.checkResetPassword(pwd, pwdCheck)) false
        else birthday.isNotEmpty()
    }

    // RegisterContract.View

    override fun setAgreeChecked(isChecked: Boolean) {
        // Changing the state triggers the checkbox listener, updating the error text and the
        // button.
        binding.cbAgree.isChecked = isChecked
    }

    override fun setProgressDialog(isShow: Boolean) {
        // Passes straight to the base fragment's loading dialog.
        setLoadingDialog(isShow)
    }

    override fun showErrorMsgUI(errorMsg: String) {
        showHintDialog(errorMsg)
    }

    /**
     * Argument keys read in initView. newInstance sets no arguments, so without them the account,
     * OTP and verify code stay null.
     */
    companion object {
        const val ARG_ACCOUNT = "ARG_ACCOUNT"
        const val ARG_OTP = "ARG_OTP"
        const val ARG_VERIFY_CODE = "ARG_VERIFY_CODE"

        @JvmStatic
        fun newInstance() = RegisterFragment()
    }
}
