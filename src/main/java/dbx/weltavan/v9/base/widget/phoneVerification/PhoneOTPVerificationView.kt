/*
 * Shows an OTP entry field with an action button, a not-received-SMS link and a resend link, and
 * forwards user actions to one registered OnActionClickListener. A TextWatcher on the OTP field
 * enables the button, clears any shown error and signals when six characters are present.
 * setResendCounter starts an Rx countdown that relabels and disables the resend link each second
 * until it reaches zero. onDestroyView stops that subscription, so the host should call it when
 * its view goes away.
 */
package dbx.weltavan.v9.base.widget.phoneVerification

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import dbx.weltavan.R
import dbx.weltavan.databinding.ViewPhoneOtpVerificationBinding
import dbx.weltavan.v9.payment.views.setTextUnderLine
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class PhoneOTPVerificationView : FrameLayout {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * FrameLayout.
     */
    private var binding: ViewPhoneOtpVerificationBinding
    /**
     * Holds the countdown subscription so onDestroyView can unsubscribe it.
     */
    private var rxCounter: Subscription? = null
    private var isTimerWorking = false
    private var onActionClickListener: OnActionClickListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ViewPhoneOtpVerificationBinding.inflate(LayoutInflater.from(context), this, true)

        initView()
        initListener()
    }

    /**
     * Callbacks are optional: while no listener is set, each click and text event is dropped.
     */
    interface OnActionClickListener {

        fun afterOTPTextChanged()

        fun onActionClick()

        fun onNotReceiveSMSClick()

        fun onResendClick()

    }


    private fun initView() {
        binding.tvNotReceiveSMS.setTextUnderLine()
        this.setActionButtonText("註冊並綁定")
        this.setActionButtonEnabled(false)
    }


    fun setActionButtonText(text: String) {
        binding.viewActionButton.btnCta.text = text
    }

    fun setActionButtonEnabled(enabled: Boolean) {
        binding.viewActionButton.btnCta.isEnabled = enabled
    }


    fun setOTPText(text: String?) {
        binding.etOTP.setText(text)
    }

    fun getOTPText(): String {
        return binding.etOTP.text.toString()
    }

    /**
     * Any later edit to the field turns the error off again through the TextWatcher.
     */
    fun setOTPErrorStatus(errorMsg: String) {
        binding.tilOTP.isErrorEnabled = true
        binding.tilOTP.error = errorMsg
    }

    fun setOtpErrorEnabled(enabled: Boolean) {
        binding.tilOTP.isErrorEnabled = enabled
    }


    private fun initListener() {
        binding.etOTP.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Also runs for programmatic setOTPText, since setText notifies TextWatchers.
            override fun afterTextChanged(editable: Editable?) {
                val inputOTP = editable.toString()
                setActionButtonEnabled(inputOTP.isNotEmpty())

                if (binding.tilOTP.isErrorEnabled) {
                    binding.tilOTP.isErrorEnabled = false
                }

                // Exact length check: typing 123456 fires once, on the sixth digit, and it fires
                // again whenever a later edit leaves exactly six characters.
                if (inputOTP.length == 6) {
                    onActionClickListener?.afterOTPTextChanged()
                }
            }

        })

        binding.tvNotReceiveSMS.setOnClickListener {
            onActionClickListener?.onNotReceiveSMSClick()
        }

        binding.viewActionButton.btnCta.setOnClickListener {
            onActionClickListener?.onActionClick()
        }

        binding.tvResendOTP.setOnClickListener {
            onActionClickListener?.onResendClick()
        }
    }

    // 開始倒數
    fun setResendCounter() {
        // The interval emits 0 to 59, one value per second starting after the first second. 60 -
        // it - 1 turns that into 59 down to 0, so the link first shows 59 seconds and is
        // re-enabled on the last tick, after which the stream completes.
        rxCounter = Observable.interval(1, TimeUnit.SECONDS)
            .take(60)
            .map { it -> 60 - it - 1 }
            .map { it.toInt() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                resetResendOTPButton(it)
            }
    }

    private fun resetResendOTPButton(second: Int) {
        context?: return

        isTimerWorking = true
        // Zero is the countdown's final value: it restores the resend label, enables the link and
        // switches it to the grayscale color.
        if (second == 0) {
            binding.tvResendOTP.text = context?.getString(R.string.loginCommon_text_resendCode)
            binding.tvResendOTP.isEnabled = true
            binding.tvResendOTP.setTextColor(ContextCompat.getColor(context, R.color.grayscale))
            isTimerWorking = false
        } else {
            binding.tvResendOTP.text = context?.getString(R.string.resend_otp_after_second, second)
            binding.tvResendOTP.isEnabled = false
            binding.tvResendOTP.setTextColor(ContextCompat.getColor(context, R.color.grayscale_3))
        }
    }

    fun onDestroyView() {
        rxCounter?.unsubscribe()
    }

    fun setOnActionClickListener(onActionClickListener: OnActionClickListener) {
        this.onActionClickListener = onActionClickListener
    }
}
