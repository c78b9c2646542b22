/*
 * Runs the point-account binding screen. It holds the screen's input fields and turns the proceed
 * button on or off as the user types. On a proceed click it sends either an OTP confirmation or a
 * binding request through the interactor. Each request gets a success callback from onSuccess,
 * which reads the response's result state by point type and tells the view to show success, an OTP
 * step, a web page or an error. bindView must run before onViewCreate and before any typing, since
 * the lateinit fields and mSettingObj are read in those paths.
 */
package dbx.weltavan.ui.point.binding

import android.app.Activity
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import dbx.weltavan.R
import dbx.weltavan.api_dispatch.Result
import dbx.weltavan.api_dispatch.dispatch_rep.AsiaMilesGetRep
import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep
import dbx.weltavan.api_dispatch.dispatch_rep.DispatchHappyGoRep
import dbx.weltavan.api_dispatch.dispatch_rep.DispatchUUPONRep
import dbx.weltavan.ui.point.model.PointSettingObj
import dbx.weltavan.ui.point.model.PointType

class PointBindingPresenter(
        private val router: PointBindingContract.Router,
        internal val interactor: PointBindingInteractor
) : PointBindingContract.Presenter, TextWatcher {

    /**
     * Nullable so callbacks arriving after unbindView are skipped by the safe calls; proceed and
     * afterTextChanged cast it to Activity, so the bound view is expected to be an Activity.
     */
    internal var view: PointBindingContract.View? = null
    internal lateinit var bindingButton: Button
    private lateinit var otp: EditText
    private lateinit var resendOtp: TextView
    private lateinit var activationError: TextView
    private lateinit var mSettingObj: PointSettingObj
    private lateinit var ctbcbankBindingView: CtbcbankBindingView
    /**
     * Re-read from ctbcbankBindingView in onViewCreate and on every proceed, so it holds the CTBC
     * inputs as of the latest request.
     */
    private lateinit var ctbcbankBindingViewData: CtbcbankBindingViewData
    private lateinit var phoneNumber: EditText
    private lateinit var personalId: EditText
    private lateinit var cardNumber: EditText

    override fun bindView(
            view: PointBindingContract.View,
            phoneNumber: EditText,
            idLast4Digits: EditText,
            otp: EditText,
            cardNumber: EditText,
            activationError: TextView,
            proceedButton: Button,
            ctbcbankBindingView: CtbcbankBindingView,
            resendOtp: TextView
    ) {
        this.view = view
        this.phoneNumber = phoneNumber
        this.personalId = idLast4Digits
        this.otp = otp
        this.resendOtp = resendOtp
        this.activationError = activationError
        this.cardNumber = cardNumber
        this.bindingButton = proceedButton
        this.ctbcbankBindingView = ctbcbankBindingView

        // The presenter itself watches all four fields, so afterTextChanged recomputes the button
        // state whichever field changed; resendOtp is not watched.
        phoneNumber.addTextChangedListener(this)
        idLast4Digits.addTextChangedListener(this)
        otp.addTextChangedListener(this)
        cardNumber.addTextChangedListener(this)

        setCtbcbankBindingViewListener()
    }

    /**
     * 設定 ctbcbank binding view 按鈕會否可以 click listener
     */
    private fun setCtbcbankBindingViewListener() =
            ctbcbankBindingView.setEnableClickSubmitButtonListener { enable ->
                bindingButton.isEnabled = enable
            }

    override fun unbindView() {
        this.view = null
        interactor.dispose()
    }

    override fun onViewCreate(settingObj: PointSettingObj) {
        mSettingObj = settingObj
        ctbcbankBindingViewData = ctbcbankBindingView.ctbcbankBindingViewData

        // For UUPON a binding request goes out as soon as the view is created, with empty phone,
        // id, OTP and card values; onSuccess is built with the default canRetry true, so one token
        // failure here also leads to a refresh and a replay through proceed.
        if (settingObj.type == PointType.UUPON.value)
            interactor.proceedBinding(settingObj, "", "", "", "",
                    ctbcbankBindingViewData,
                    onSuccess(settingObj, "", "", false, "", "",
                            ctbcbankBindingViewData), ::onError)
        // Runs without waiting for the request above, since the interactor reports back through
        // callbacks.
        view?.populateView(settingObj)
    }

    override fun onProceedClicked(
            settingObj: PointSettingObj,
            phoneNumber: String,
            idLast4Digits: String,
            otpCode: String,
            resend: Boolean,
            cardNumber: String
    ) = proceed(settingObj, phoneNumber, idLast4Digits, otpCode, resend, cardNumber, true)

    /**
     * canRetry is true when called from onProceedClicked and false when called from the
     * token-refresh retry, which limits each click to one retry.
     */
    private fun proceed(
            settingObj: PointSettingObj,
            phoneNumber: String,
            idLast4Digits: String,
            otpCode: String,
            resend: Boolean,
            cardNumber: String,
            canRetry: Boolean
    ) {
        ctbcbankBindingViewData = ctbcbankBindingView.ctbcbankBindingViewData
        view?.setLoadingView(true)

        // The OTP field's visibility picks the path: if it is visible and this is not a resend,
        // the entered code is confirmed; if it is hidden or resend is true, a new binding request
        // is sent.
        val otpLayout = (view as Activity).findViewById<TextInputLayout>(R.id.otpLayout)

        if (otpLayout.visibility == View.VISIBLE && !resend) {
            interactor.confirmOtp(settingObj, phoneNumber, idLast4Digits, otpCode,
                    cardNumber,
                    onSuccess(settingObj, phoneNumber, otpCode, resend, idLast4Digits,
                            cardNumber, ctbcbankBindingViewData, canRetry), ::onError)
        } else {
            interactor.proceedBinding(settingObj, phoneNumber, idLast4Digits, otpCode,
                    cardNumber, ctbcbankBindingViewData,
                    onSuccess(settingObj, phoneNumber, otpCode, resend, idLast4Digits,
                            cardNumber, ctbcbankBindingViewData, canRetry), ::onError)
        }
    }

    /**
     * Returns a closure that captures the request's arguments so a token-refresh retry can replay
     * the same call. The loading view is turned off first even when a retry follows, and proceed
     * turns it back on.
     */
    private fun onSuccess(
            settingObj: PointSettingObj,
            phoneNumber: String,
            otpCode: String,
            resend: Boolean,
            idLast4Digits: String,
            cardNumber: String,
            ctbcbankBindingViewData: CtbcbankBindingViewData,
            canRetry: Boolean = true
    ): (it: Any) -> Unit = {
        view?.setLoadingView(false)

        var result = Result()

        PointType.fromInt(settingObj.type!!)?.let { pointType ->
            result = when (pointType) {
                // Each cast assumes the response class matches settingObj.type; a mismatch throws
                // ClassCastException inside the callback. Types without a branch keep the empty
                // Result constructed above.
                PointType.Happy_Go -> {
                    (it as DispatchHappyGoRep).result
                }

                PointType.UUPON -> {
                    (it as DispatchUUPONRep).result
                }

                PointType.Asia_Miles -> {
                    (it as AsiaMilesGetRep).result
                }

                PointType.CTBC -> {
                    (it as BaseRep).result
                }

                else -> result
            }
        }

        if (result.state == 0) {
            // settingObj.type!! throws if the type is null, both here and in the block above.
            PointType.fromInt(settingObj.type!!)?.let { pointType ->
                when (pointType) {
                    PointType.Happy_Go -> {
                        (it as DispatchHappyGoRep).apply {
                            // 5000: bound, 5026: OTP required
                            when (bindCode) {
                                5000 -> {
                                    view?.showBindingSuccess(settingObj, phoneNumber)
                                }

                                5026 -> {
                                    view?.showHappyGoOtp()
                                }

                                else -> {
                                    view?.showBindingError(bindMsg)
                                    // The button stays off until afterTextChanged turns it on
                                    // again, which happens only for Happy Go and Asia Miles.
                                    bindingButton.isEnabled = false
                                }
                            }
                        }
                    }

                    PointType.UUPON -> {
                        // A null or empty bindingUrl on a success state leaves the screen
                        // unchanged.
                        with(it as DispatchUUPONRep) {
                            if (!bindingUrl.isNullOrEmpty())
                                view?.loadUupon(bindingUrl)
                        }
                    }

                    PointType.Asia_Miles -> {
                        view?.showBindingSuccess(settingObj, cardNumber)
                    }

                    PointType.CTBC -> {
                        // CTBC shows the card number from the CTBC view's inputs, not the
                        // cardNumber argument, which is empty for that flow.
                        view?.showBindingSuccess(settingObj, ctbcbankBindingViewData.cardNumber)
                    }

                    else -> {
                    }
                }
            }
        } else {
            when {
                // token states: refresh the token and retry once; a second -3 or -2 is shown as an
                // error like any other state
                (result.state == -3 || result.state == -2) && canRetry -> {
                    // The new token is saved before the replay so the repeated request can use it;
                    // if the refresh fails, onError shows its message.
                    interactor.refreshToken({
                        interactor.saveToken(it)
                        proceed(settingObj, phoneNumber, idLast4Digits, otpCode, resend, cardNumber, false)
                    }, ::onError)
                }

                else -> {
                    // Any other non-zero state, including a token state after the single retry,
                    // shows the server message and disables the button.
                    view?.showBindingError(result.msg)
                    bindingButton.isEnabled = false
                }
            }
        }
    }

    /**
     * An error with a null message is shown by its description, and the loading view is turned off.
     */
    internal fun onError(error: Throwable) {
        (error.message ?: error.toString()).run {
            view?.setLoadingView(false)
            view?.showBindingError(this)
        }
    }

    override fun onCloseClicked() {
        router.finish()
    }

    override fun onExplainLinkClicked(url: String, title: String) {
        router.openExplainLink(url, title)
    }

    override fun onBindingSuccess(settingObj: PointSettingObj, pointObj: Any) {
        router.openBindingSuccessView(settingObj, pointObj)
    }

    override fun onCountDownOtp() {
        resendOtp.isEnabled = false
        val buttonText = resendOtp.text

        // Sixty-second countdown with one-second ticks that appends the remaining seconds to the
        // label. For example, 45000 ms left gives the original text followed by "(00:45)".
        // buttonText is captured once, so the suffix is replaced on each tick rather than piling
        // up.
        val timer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                resendOtp.text = String.format("%s(00:%02d)", buttonText, (millisUntilFinished / 1000))
            }

            override fun onFinish() {
                resendOtp.isEnabled = true
                // Resets the label from the string resource instead of the captured text.
                resendOtp.setText(R.string.ticket_bind_otp_resend)
            }
        }
        timer.start()
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Any edit hides the activation error; INVISIBLE keeps its space in the layout, so the
        // fields do not shift.
        activationError.visibility = View.INVISIBLE
    }

    override fun afterTextChanged(s: Editable) {
        // Sets the enable rules. For Happy Go with the OTP field showing, the OTP must have
        // exactly 4 characters; otherwise the phone needs 10 and the id 4. Asia Miles needs a
        // 10-character card number. Other types keep whatever state was set elsewhere, such as by
        // the CTBC view listener. Requires onViewCreate to have set mSettingObj.
        PointType.fromInt(mSettingObj.type!!)?.let { pointType ->
            when (pointType) {
                PointType.Happy_Go -> {
                    val otpLayout = (view as Activity).findViewById<TextInputLayout>(R.id.otpLayout)
                    if (otpLayout.visibility == View.VISIBLE) {
                        bindingButton.isEnabled = otp.length() == 4
                    } else {
                        bindingButton.isEnabled = phoneNumber.length() == 10 && personalId.length() == 4
                    }
                }

                PointType.Asia_Miles -> {
                    bindingButton.isEnabled = cardNumber.length() == 10
                }

                else -> {
                }
            }
        }

        // Hides the keyboard whenever the button ends up enabled after an edit, for any point
        // type.
        if (bindingButton.isEnabled)
            view?.hideKeyboard()
    }

    /**
     * Left empty because only the change and after-change events are used.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

}
