/*
 * Collects a national ID and a birthday, enables the Next button only when both look valid, and
 * hands them to the presenter together with a launcher for the OTP step. initView must inject the
 * component before calling presenter.bindView, and the presenter reports back through the View
 * methods for progress, hints, data errors and the browser flag. The launched screen's result
 * comes back through handleOTPResult, which either passes bound NCPM objects to this page's caller
 * or just closes. Once the presenter has marked a browser as opened, coming back to this page
 * either moves on to adding a payment or finishes.
 */
package dbx.weltavan.v9.payment.sinopac.verification

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.google.android.material.textfield.TextInputLayout

import dbx.weltavan.R
import dbx.weltavan.databinding.ActivitySinopacIdentityVerificationBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.logGAEventForIdentityVerificationNextStep
import dbx.weltavan.v9.analytics.extension.logGAScreenView
import dbx.weltavan.v9.base.BasePopupActivity
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.extension.setSystemBarsPadding
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.util.CrashlyticsUtil
import dbx.weltavan.v9.base.util.DatePickerUtil
import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.base.wrapper.dialog.ShowDialogManager
import dbx.weltavan.v9.payment.PaymentResultContract.BindSuccess.BOUND_PAYMENT_SUCCESS_RESULT
import dbx.weltavan.v9.payment.sinopac.otp.SinopacIdentityVerificationOTPActivity.Companion.CLOSE_VERIFICATION_OTP
import dbx.weltavan.v9.payment.sinopac.verification.di.DaggerSinopacIdentityVerificationComponent
import dbx.weltavan.v9.payment.sinopac.verification.di.SinopacIdentityVerificationComponent
import dbx.weltavan.v9.payment.sinopac.verification.di.SinopacIdentityVerificationModule

import java.util.regex.Pattern

import javax.inject.Inject

open class SinopacIdentityVerificationActivity : BasePopupActivity(), SinopacIdentityVerificationContract.View {

    @Inject
    lateinit var presenter: SinopacIdentityVerificationPresenter

    @Inject
    lateinit var commonBean: CommonBean

    /**
     * Set only by the presenter through setIsBrowserOpened. onStart reads it, and nothing here
     * resets it to false.
     */
    private var mIsBrowserOpened = false

    /**
     * Registered in a property initializer so it exists before the activity reaches STARTED, as
     * registerForActivityResult requires. If registration throws, the error is logged and
     * reported, and null is passed on to the presenter instead.
     */
    protected val startForResult: ActivityResultLauncher<Intent>? = try {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleOTPResult(it)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        CrashlyticsUtil.recordException(e)
        null
    }

    /**
     * Lazy so it is built on first use in initView rather than during construction; it binds this
     * activity and the app-wide component.
     */
    val component: SinopacIdentityVerificationComponent by lazy {
        DaggerSinopacIdentityVerificationComponent.builder()
            .activity(this)
            .appComponent((application as WeltaVanApplication).appComponent)
            .plus(SinopacIdentityVerificationModule())
            .build()
    }

    private val datePickerUtil = DatePickerUtil()

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySinopacIdentityVerificationBinding.inflate(layoutInflater)
    }

    override fun getContentViewBinding(): View {
        return binding.root
    }

    override fun initView() {
        binding.root.setSystemBarsPadding()
        // Injection must come before the next line, since presenter and commonBean are lateinit
        // and would throw if read first.
        component.inject(this)
        presenter.bindView(commonBean, this)

        // init etID input filter
        binding.etID.filters = arrayOf(
            InputFilter.AllCaps(),  // 限制使用大寫字母
            InputFilter.LengthFilter(10) //限制最長長度
        )

        // Next starts disabled; checkConfirmStatus enables it once both fields pass.
        binding.viewPopupButton.btnCta.text = getString(R.string.common_title_next)
        binding.viewPopupButton.btnCta.isEnabled = false

        initListener()
    }

    override fun showDataError() {
        binding.tilBirthday.setViewErrorStatus(true, getString(R.string.birthday_error))
    }

    override fun setIsBrowserOpened(isOpened: Boolean) {
        mIsBrowserOpened = isOpened
    }

    /**
     * Read from the launching intent on each access; false when the extra is missing.
     */
    override val isFromPoints: Boolean get() {
        return intent.getBooleanExtra(EXTRA_KEY_IS_FROM_POINTS, false)
    }

    override fun setProgressDialog(isShow: Boolean) {
        if (isShow) {
            ShowDialogManager.showProgressDialog(this)
        } else {
            ShowDialogManager.hideProgressDialog()
        }
    }

    override fun showHintDialog(msg: String) {
        ShowDialogManager.showHintDialog(this, msg)
    }

    override fun onStart() {
        super.onStart()
        // Defaults to true when the extra is absent, so an intent without it goes on to the
        // add-payment page.
        val isGotoAddPayment = intent.getBooleanExtra(EXTRA_KEY_IS_GOTO_ADD_PAYMENT, true)
        // Acts only after the presenter has flagged a browser as opened, so starts before that
        // flag do nothing here.
        if (mIsBrowserOpened) {
            if (isGotoAddPayment) {
                presenter.goToAddPaymentPage()
            } else {
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        logGAScreenView("sino_輸入資料", javaClass.simpleName)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.unbindView()
    }

    private fun initListener() {
        binding.ivClose.setOnClickListener { finish() }

        binding.viewPopupButton.btnCta.setOnClickListener {
            val id = binding.etID.text.toString()
            // The picked date is reformatted with the yyyy/MM/dd and yyyyMMdd patterns, so a date
            // shown as 1990/05/20 is sent as 19900520. A null result is sent as an empty string.
            val birthday: String? = binding.etBirthday.text.toString().let {
                TimeUtil.parserDate("yyyy/MM/dd", it, "yyyyMMdd")
            }
            verifyUserIdentity(id, birthday ?: "")
            logGAEventForIdentityVerificationNextStep()
        }

        initIDListener()
        initBirthdayListener()
    }

    private fun initIDListener() {
        binding.etID.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Any edit clears the birthday error set by showDataError, then re-evaluates the Next
            // button.
            override fun afterTextChanged(s: Editable?) {
                binding.tilBirthday.setViewErrorStatus(false, "")
                checkConfirmStatus()
            }
        })
    }

    private fun initBirthdayListener() {
        // Tapping opens the picker. The picked value is written into the field, which fires the
        // watcher below.
        binding.etBirthday.setOnClickListener {
            showDatePickerDialog()
        }
        binding.etBirthday.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                binding.tilBirthday.setViewErrorStatus(false, "")
                checkConfirmStatus()
            }
        })
    }

    private fun showDatePickerDialog() {
        datePickerUtil.showDatePickerDialog(supportFragmentManager) {
            binding.etBirthday.setText(it)
        }
    }

    private fun TextInputLayout.setViewErrorStatus(
        isEnabled: Boolean,
        errorText: String?,
    ) {
        this.isErrorEnabled = isEnabled
        this.error = errorText
    }

    /**
     * Enables Next only when the birthday has any text and the whole ID matches one letter, then 1
     * or 2, then eight digits. For example, A123456789 passes, while A323456789 and A12345678 do
     * not. The ten-character filter in initView caps the input at exactly that length.
     */
    private fun checkConfirmStatus() {
        val isProfileBirthdayValid = (binding.etBirthday.text?.length ?: 0) > 0

        val pattern =
            Pattern.compile("[a-zA-Z][1-2][0-9]{8}")
        val matcher = pattern.matcher(binding.etID.text.toString())
        binding.viewPopupButton.btnCta.isEnabled =
            ((binding.etID.text?.length
                ?: 0) > 0) && isProfileBirthdayValid && matcher.matches()
    }

    /**
     * Open so subclasses can change how verification starts; the launcher passed on may be null if
     * registration failed.
     */
    protected open fun verifyUserIdentity(id: String, birthday: String) {
        presenter.verifyUserIdentity(id, birthday, startForResult)
    }

    // Result code 1 forwards the bound NCPM objects to the caller, result code 2 just closes this page
    protected open fun handleOTPResult(result: ActivityResult) {
        // Any other result code is ignored and the page stays open.
        when (result.resultCode) {
            BOUND_PAYMENT_SUCCESS_RESULT -> {
                val bundle = Bundle()

                // API 33 and later use the typed getSerializableExtra, while older versions cast
                // the untyped result. Either way, filterIsInstance drops any element that is not
                // an NCPMObj, and missing data yields null.
                val ncpmObjList = result.data?.let { data ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data.getSerializableExtra("BOUND_SUCCESS_NCPM_OBJ_LIST", ArrayList::class.java)
                    } else {
                        data.getSerializableExtra("BOUND_SUCCESS_NCPM_OBJ_LIST") as? ArrayList<*>
                    }
                }?.filterIsInstance<NCPMObj>()
                // The filtered list is copied into an ArrayList so it can be stored as
                // Serializable. When nothing was received, null is stored under the same key.
                bundle.putSerializable(
                    "BOUND_SUCCESS_NCPM_OBJ_LIST",
                    ncpmObjList?.let { ArrayList(it) })

                val intent = Intent().putExtras(bundle)
                setResult(BOUND_PAYMENT_SUCCESS_RESULT, intent)
                finish()
            }
            CLOSE_VERIFICATION_OTP -> finish()
        }
    }

    companion object {
        const val TAG = "SinopacIdentityVerificationActivity"
        const val EXTRA_KEY_IS_FROM_POINTS = "EXTRA_KEY_IS_FROM_POINTS"
        /**
         * Private, so callers set it only through launch or createIntent.
         */
        private const val EXTRA_KEY_IS_GOTO_ADD_PAYMENT = "EXTRA_KEY_IS_GOTO_ADD_PAYMENT"

        fun launch(context: Context, isGotoAddPayment: Boolean, isFromPoints: Boolean) {
            context.startActivity(createIntent(context, isGotoAddPayment, isFromPoints))
        }

        /**
         * Builds the same intent that launch starts, without starting it.
         */
        fun createIntent(context: Context, isGotoAddPayment: Boolean, isFromPoints: Boolean) =
            Intent(context, SinopacIdentityVerificationActivity::class.java).apply {
                putExtra(EXTRA_KEY_IS_GOTO_ADD_PAYMENT, isGotoAddPayment)
                putExtra(EXTRA_KEY_IS_FROM_POINTS, isFromPoints)
            }
    }
}
