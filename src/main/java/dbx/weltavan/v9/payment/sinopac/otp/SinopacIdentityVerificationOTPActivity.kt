/*
 * Drives a popup page that sends an SMS one-time code and then verifies it, in two phases that
 * share one screen. At first the main button asks the presenter to send a code. After a successful
 * send the page switches to an input state, and the same button verifies the typed code while a
 * resend button is held back by a 120-second countdown. The Dagger component is built and injected
 * in initView, which then binds the presenter to this view, and onDestroy unbinds it. Child pages
 * the presenter opens through startForResult report back here, and their results are passed on to
 * this page's caller.
 */
package dbx.weltavan.v9.payment.sinopac.otp

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.material.textfield.TextInputLayout
import dbx.weltavan.R
import dbx.weltavan.databinding.ActivitySinopacIdentityVerificationOtpBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.logGAEventForIdentityVerificationOtpCloseThisPage
import dbx.weltavan.v9.analytics.logGAEventForIdentityVerificationOtpResend
import dbx.weltavan.v9.analytics.logGAEventForIdentityVerificationOtpSend
import dbx.weltavan.v9.analytics.logGAEventForIdentityVerificationOtpVerify
import dbx.weltavan.v9.analytics.extension.logGAScreenView
import dbx.weltavan.v9.base.BasePopupActivity
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.extension.setSystemBarsPadding
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.util.CrashlyticsUtil
import dbx.weltavan.v9.base.wrapper.dialog.ShowDialogManager
import dbx.weltavan.v9.payment.PaymentResultContract.AddPaymentFlow.RESULT_MAIN_MENU_PAY_PAGE
import dbx.weltavan.v9.payment.PaymentResultContract.AddPaymentFlow.RESULT_MANUAL_PAY_SELECT_PAYMENT_METHOD
import dbx.weltavan.v9.payment.PaymentResultContract.AddPaymentFlow.RESULT_PAYMENT_METHOD
import dbx.weltavan.v9.payment.PaymentResultContract.BindSuccess.BOUND_PAYMENT_SUCCESS_RESULT
import dbx.weltavan.v9.payment.sinopac.otp.di.DaggerSinopacIdentityVerificationOTPComponent
import dbx.weltavan.v9.payment.sinopac.otp.di.SinopacIdentityVerificationOTPComponent
import dbx.weltavan.v9.payment.sinopac.otp.di.SinopacIdentityVerificationOTPModule
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

/**
 * Sinopac OTP Verify Page
 * 綁定永豐 PAY Page
 */

class SinopacIdentityVerificationOTPActivity : BasePopupActivity(),
    SinopacIdentityVerificationOTPContract.View {

    companion object {
        const val TAG = "SinopacIdentityVerificationOTPActivity"

        const val EXTRA_KEY_ID = "EXTRA_KEY_ID"
        const val EXTRA_KEY_MOBILE = "EXTRA_KEY_MOBILE"
        const val EXTRA_KEY_IS_FROM_POINTS = "EXTRA_KEY_IS_FROM_POINTS"

        /**
         * The resend button stays disabled for this many seconds after each successful send.
         */
        private const val RESEND_COUNTDOWN_SECONDS = 120

        /**
         * Result code used when the user closes the page with the close icon, so the caller can
         * tell a manual close from the bound-success and payment-flow codes.
         */
        const val CLOSE_VERIFICATION_OTP = 2

    }

    @Inject
    lateinit var presenter: SinopacIdentityVerificationOTPPresenter

    @Inject
    lateinit var commonBean: CommonBean

    /**
     * Falls back to an empty string when the extra is absent, and is passed as-is to every sendOTP
     * and verifyOTP call.
     */
    private var mId = ""

    private var mMobile: String? = null
    /**
     * Stays false until the first send succeeds; it decides whether the main button sends or
     * verifies and whether closing logs an event.
     */
    private var mIsSwitchOTPView = false // 簡訊驗證碼(OTP)

    /**
     * Uses no locking, because it is read only from lifecycle methods, click listeners and
     * countdown ticks observed on the main thread.
     */
    private val binding: ActivitySinopacIdentityVerificationOtpBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySinopacIdentityVerificationOtpBinding.inflate(
            layoutInflater
        )
    }

    // Rx
    private var rxCounter: Subscription? = null

    /**
     * Built on first access in initView; the cast throws if the application object is not a
     * WeltaVanApplication.
     */
    val component: SinopacIdentityVerificationOTPComponent by lazy {
        DaggerSinopacIdentityVerificationOTPComponent.builder()
            .activity(this)
            .appComponent((application as WeltaVanApplication).appComponent)
            .plus(SinopacIdentityVerificationOTPModule())
            .build()
    }

    /**
     * Registered in the property initializer because registration must happen before the activity
     * starts; if it throws, the exception is recorded and null is stored.
     */
    private val startForResult: ActivityResultLauncher<Intent>? =
        try {
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                handleChildActivityResult(result)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CrashlyticsUtil.recordException(e)
            null
        }

    override fun getContentViewBinding(): View =
        binding.root

    override fun initView() {
        binding.root.setSystemBarsPadding()

        // Injection must come first, because presenter and commonBean are lateinit and reading
        // them earlier throws.
        component.inject(this)
        presenter.bindView(commonBean, this)

        mId = intent.getStringExtra(EXTRA_KEY_ID) ?: ""
        mMobile = intent.getStringExtra(EXTRA_KEY_MOBILE)

        binding.tvOTPDescription.text = getText(
            R.string.sinopac_otp_code_sent_to_user_phone_hint
        )
        binding.viewPopupButton.btnCta.text =
            getString(R.string.send_otp_message)
        initListener()
    }

    override fun showDataError(msg: String) {
        setViewErrorStatus(binding.tilOTP, true, msg)
    }

    /**
     * Lets the presenter switch the resend button on or off; the next countdown tick, if one is
     * running, sets it again.
     */
    override fun setResendEnabled(enabled: Boolean) {
        binding.viewPopupButton.btnNegativeRight.isEnabled = enabled
    }

    override fun getIsFromPoints(): Boolean {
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

    override fun onResume() {
        super.onResume()

        // Logged on every resume, including returns from child pages, not just on first display.
        logGAScreenView("sino_OTP傳送", javaClass.simpleName)
    }

    override fun onDestroy() {
        super.onDestroy()

        presenter.unbindView()

        // Stops the countdown so that no ticks reach the views after the page is destroyed.
        rxCounter?.unsubscribe()
    }

    private fun initListener() {
        binding.ivClose.setOnClickListener {
            // The result is set before finish so that the caller receives this code.
            setResult(CLOSE_VERIFICATION_OTP)
            finish()

            if (mIsSwitchOTPView)
                logGAEventForIdentityVerificationOtpCloseThisPage()
        }

        binding.viewPopupButton.btnCta.setOnClickListener {
            if (!mIsSwitchOTPView) {
                // The view switch, countdown and send event happen only in the success callback,
                // so a failed first send leaves the page in its send state.
                presenter.sendOTP(mId) {
                    switchOTPView()
                    resendCounter()
                    logGAEventForIdentityVerificationOtpSend()
                }
            } else {
                // verify
                presenter.verifyOTP(mId, binding.etOTP.text.toString(), startForResult!!)
                logGAEventForIdentityVerificationOtpVerify()
            }
        }

        binding.viewPopupButton.btnNegativeRight.setOnClickListener {
            // A successful resend restarts the countdown; the resend event below is logged whether
            // or not the send succeeds.
            presenter.sendOTP(mId) {
                resendCounter()
            }
            logGAEventForIdentityVerificationOtpResend()
        }

        initOTPListener()
    }

    private fun initOTPListener() {

        binding.etOTP.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // Any earlier server error is cleared as soon as the user edits the code.
                setViewErrorStatus(binding.tilOTP, false, "") // reset error message when user editing content
                checkConfirmStatus()
            }
        })
    }

    private fun switchOTPView() {
        // From here on the main button verifies instead of sending.
        mIsSwitchOTPView = true

        //title
        binding.tvTitle.visibility = View.GONE
        binding.tilOTP.visibility = View.VISIBLE

        //description
        binding.tvOTPDescription.text =
            getString(R.string.sinopac_otp_code_sent_to_user_phone_hint)

        binding.viewPopupButton.btnCta.text = "驗證簡訊動態密碼"
        // Disabled until the text watcher sees input, since the field starts empty.
        binding.viewPopupButton.btnCta.isEnabled = false

        //resend button
        binding.viewPopupButton.btnNegativeRight.visibility = View.VISIBLE
        binding.viewPopupButton.btnNegativeRight.text = "重新傳送簡訊動態密碼"

        logGAScreenView("sino_OTP驗證", javaClass.simpleName)
    }

    private fun resendCounter() {

        // Emits 0 to 119 at one-second steps, which the first map turns into 119 down to 0, so the
        // first tick after one second shows 119 and the tick at 120 seconds shows 0.
        val observableCount = Observable
            .interval(1, TimeUnit.SECONDS)
            .take(RESEND_COUNTDOWN_SECONDS)
            .map {
                RESEND_COUNTDOWN_SECONDS - it - 1L
            }.map { it.toInt() }

        rxCounter = observableCount
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { second ->
                    resetResendButton(second)
                },
                { e ->
                    e?.printStackTrace()
                })
    }

    private fun resetResendButton(second: Int) {
        // Only the final tick (0) re-enables the resend button; every earlier tick shows the
        // seconds left and keeps it disabled.
        if (second == 0) {
            binding.viewPopupButton.btnNegativeRight.text = "重新傳送簡訊動態密碼"
            binding.viewPopupButton.btnNegativeRight.isEnabled = true
        } else {
            // The second is placed by string templating, so format gets no arguments and returns
            // the text unchanged.
            binding.viewPopupButton.btnNegativeRight.text = String.format("重新傳送簡訊動態密碼 ( $second  秒)")
            binding.viewPopupButton.btnNegativeRight.isEnabled = false
        }
    }

    private fun setViewErrorStatus(view: TextInputLayout, isEnabled: Boolean, errorText: String) {
        // Passing false with an empty text hides the error line and clears its message.
        view.isErrorEnabled = isEnabled
        view.error = errorText
    }

    private fun checkConfirmStatus() {
        binding.viewPopupButton.btnCta.isEnabled =
            binding.etOTP.text != null && binding.etOTP.text?.isNotEmpty() == true
    }

    /**
     * Passes the result of the child page on to the parent page and closes this page.
     */
    private fun handleChildActivityResult(result: ActivityResult) {

        // On bound success the list is rebuilt so that only NCPMObj elements reach the caller.
        if (result.resultCode == BOUND_PAYMENT_SUCCESS_RESULT) {
            val bundle = Bundle()

            // For Android 13+, the untyped Serializable API is deprecated.
            @Suppress("UNCHECKED_CAST")
            val payload = result.data?.let {
                // Android 13 and later use the typed overload, and older versions cast the untyped
                // result.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializableExtra(
                        "BOUND_SUCCESS_NCPM_OBJ_LIST",
                        java.util.ArrayList::class.java
                    )
                } else {
                    it.getSerializableExtra(
                        "BOUND_SUCCESS_NCPM_OBJ_LIST"
                    ) as? java.util.ArrayList<*>
                }
            }
            // Elements that are not NCPMObj are dropped; if the extra is missing or not a list,
            // null is put under the key.
            val ncpmObjList = (payload as? java.util.ArrayList<*>)
                ?.mapNotNull { it as? NCPMObj }
                ?.let { ArrayList(it) }

            bundle.putSerializable(
                "BOUND_SUCCESS_NCPM_OBJ_LIST",
                ncpmObjList
            )

            setResult(
                BOUND_PAYMENT_SUCCESS_RESULT,
                Intent()
                    .putExtras(bundle)
            )

            finish()

        } else if (result.resultCode == RESULT_PAYMENT_METHOD ||
            result.resultCode == RESULT_MAIN_MENU_PAY_PAGE ||
            result.resultCode == RESULT_MANUAL_PAY_SELECT_PAYMENT_METHOD
        ) {
            // Payment-flow codes are passed on with their original data unchanged; any other
            // result code leaves this page open.
            setResult(
                result.resultCode,
                result.data
            )

            finish()

        }
    }


}
