/*
 * Drives the point-binding screen. bindView stores the input fields, the button and the
 * card-binding view, and registers this object as the text watcher for four fields. onViewCreate
 * then stores the setting object that afterTextChanged and sendPointIntroEvent read.
 * onProceedClicked shows loading and passes the form to the interactor, either to confirm an OTP
 * or to start binding, with callbacks built by onSuccess and onError. Those callbacks clear
 * loading and tell the view to show success, ask for an OTP or show a failure, while close, link
 * and result navigation go to the router. bindView must run first, because the lateinit fields it
 * sets are read by almost every other method.
 */
package dbx.weltavan.v9.point.binding

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import dbx.weltavan.R
import dbx.weltavan.databinding.ActivityPointBindingBinding
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForCTBCPointIntroViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForHappyGoPointIntroViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPointActivated
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.model.api_object.PointSettingObj
import dbx.weltavan.v9.base.model.api_result.AsiaMilesGetResult
import dbx.weltavan.v9.base.model.api_result.DispatchHappyGoResult
import dbx.weltavan.v9.base.model.base.BaseResult
import dbx.weltavan.v9.base.model.base.ResultObj
import dbx.weltavan.v9.base.model.enums.PointType
import dbx.weltavan.v9.base.model.enums.State

class PointBindingPresenter(
    private val router: PointBindingContract.Router,
    private val interactor: PointBindingInteractor
) : PointBindingContract.Presenter, TextWatcher {

    /**
     * Snapshot of the card-binding view's data, re-read in onViewCreate and again on each proceed
     * click so the success callback reports the current card number.
     */
    private lateinit var ctbcBankBindingViewData: CtbcBankBindingViewData
    private lateinit var ctbcBankBindingView: CtbcBankBindingView
    /**
     * Null until onViewCreate runs. While it is null, afterTextChanged does nothing and
     * sendPointIntroEvent throws.
     */
    private var mSettingObj: PointSettingObj? = null

    private lateinit var phoneNumber: EditText
    private lateinit var personalId: EditText
    private lateinit var otp: EditText
    private lateinit var cardNumber: EditText
    private lateinit var activationError: TextView
    private lateinit var resendOtp: TextView
    private lateinit var binding: ActivityPointBindingBinding
    /**
     * Nullable so unbindView can drop the view; every call on it uses ?. so a callback arriving
     * after unbind does nothing.
     */
    private var view: PointBindingContract.View? = null
    private lateinit var bindingButton: Button

    override fun bindView(view: PointBindingContract.View,
                          phoneNumber: EditText,
                          idLast4Digits: EditText,
                          otp: EditText,
                          cardNumber: EditText,
                          activationError: TextView,
                          proceedButton: Button,
                          ctbcBankBindingView: CtbcBankBindingView,
                          binding: ActivityPointBindingBinding,
                          resendOtp: TextView) {
        this.binding = binding
        this.view = view
        this.phoneNumber = phoneNumber
        this.personalId = idLast4Digits
        this.otp = otp
        this.resendOtp = resendOtp
        this.activationError = activationError
        this.cardNumber = cardNumber
        this.bindingButton = proceedButton
        this.ctbcBankBindingView = ctbcBankBindingView
        // One watcher serves all four fields, so each edit hides the activation error and rechecks
        // whether the button may be enabled.
        idLast4Digits.addTextChangedListener(this)
        phoneNumber.addTextChangedListener(this)
        otp.addTextChangedListener(this)
        cardNumber.addTextChangedListener(this)
        setCtbcBankBindingViewListener()
    }


    private fun setCtbcBankBindingViewListener() {
        // The card-binding view judges its own form and enables or disables the shared proceed
        // button through this callback.
        ctbcBankBindingView.setEnableClickSubmitButtonListener {
            bindingButton.isEnabled = it
        }
    }

    override fun unbindView() {
        this.view = null
        interactor.dispose()
    }

    override fun onViewCreate(settingObj: PointSettingObj) {
        mSettingObj = settingObj
        ctbcBankBindingViewData = ctbcBankBindingView.ctbcBankBindingViewData
        view?.populateView(settingObj)
    }

    override fun onProceedClicked(
        settingObj: PointSettingObj,
        phoneNumber: String,
        idLast4Digits: String,
        otpCode: String,
        resend: Boolean,
        cardNumber: String
    ) {
        // Re-read here because the card form may have been edited since onViewCreate.
        ctbcBankBindingViewData = ctbcBankBindingView.ctbcBankBindingViewData
        view?.setLoadingView(true)
        // A visible OTP field with no resend means this click confirms the code; a resend, or any
        // click while the field is hidden, restarts binding. Example: OTP visible and resend true
        // goes to proceedBinding.
        if (binding.otpLayout.visibility == View.VISIBLE && !resend) {
            interactor.confirmOtp(
                settingObj,
                phoneNumber,
                idLast4Digits,
                otpCode,
                cardNumber,
                onSuccess(
                    settingObj,
                    phoneNumber,
                    otpCode,
                    resend,
                    idLast4Digits,
                    cardNumber,
                    ctbcBankBindingViewData
                ),
                ::onError
            )
        } else {
            interactor.proceedBinding(
                settingObj,
                phoneNumber,
                idLast4Digits,
                otpCode,
                cardNumber,
                ctbcBankBindingViewData,
                onSuccess(
                    settingObj,
                    phoneNumber,
                    otpCode,
                    resend,
                    idLast4Digits,
                    cardNumber,
                    ctbcBankBindingViewData
                ),
                ::onError
            )
        }
    }

    /**
     * Builds the success callback and captures the form values as they were at click time. The
     * response's runtime type depends on the point type, so it is cast per type. SinoPac, a null
     * type or a null result all fall back to a default ResultObj, whose state is then checked like
     * any other.
     */
    private fun onSuccess(
        settingObj: PointSettingObj,
        phoneNumber: String,
        otp: String,
        visibility: Boolean,
        personalID: String,
        cardNumber: String,
        ctbcBankBindingViewData: CtbcBankBindingViewData
    ): (response: Any) -> Unit = { response: Any ->
        view?.setLoadingView(false)
        val result: ResultObj = when (PointType.valueOf(settingObj.type)) {
            PointType.HAPPY_GO -> (response as DispatchHappyGoResult).result
            PointType.ASIA_MILES -> (response as AsiaMilesGetResult).result
            PointType.CTBC -> (response as BaseResult).result
            PointType.SinoPac, null -> null
        } ?: ResultObj()
        if (result.state == State.SUCCESS.value) {
            // The activation event is sent with the point's name for every successful result,
            // before the per-type branch runs.
            setMixpanelEventForPointActivated(settingObj.name)
            when (PointType.valueOf(settingObj.type)) {
                PointType.HAPPY_GO -> {
                    val model = (response as DispatchHappyGoResult)
                    when (model.bindCode) {
                        // Only bindCode 5000 shows success. 5026: HAPPY GO sent a code, which the
                        // OTP field asks for.
                        5000 -> view?.showBindingSuccess(settingObj, phoneNumber)
                        5026 -> view?.showHappyGoOtp()
                        else -> {
                            // Any other bind code counts as a failure and is reported with
                            // bindMsg, or with an empty message when bindMsg is null.
                            view?.showBindingFail(
                                settingObj, phoneNumber, personalID,
                                model.bindMsg ?: ""
                            )
                            bindingButton.isEnabled = false
                        }
                    }

                }
                // The ASIA_MILES branch shows the typed card number, while the CTBC branch shows
                // the number taken from the card-binding view data captured at click time.
                PointType.ASIA_MILES -> {
                    view?.showBindingSuccess(settingObj, cardNumber)
                }
                PointType.CTBC -> {
                    view?.showBindingSuccess(settingObj, ctbcBankBindingViewData.cardNumber)
                }
                // For these types a successful result only clears the loading view.
                PointType.SinoPac -> {
                }
                null -> {
                }
            }
        } else {
            view?.showBindingFail(
                settingObj,
                phoneNumber,
                personalID,
                result.msg ?: ""
            )
            bindingButton.isEnabled = false
        }
    }

    /**
     * Only RetrofitResultException errors clear the loading view and show their message; any other
     * Throwable changes nothing here.
     */
    fun onError(error: Throwable) {
        (error as? BaseObserver.RetrofitResultException)?.let {
            view?.setLoadingView(false)
            view?.showBindingError(it.msg)
        }
    }

    override fun onCloseClicked() = router.finish()

    override fun onExplainLinkClicked(url: String?, title: String?) {
        // Both values are needed to open the link, so if either is null the click does nothing.
        if (url == null || title == null) return
        router.openExplainLink(url, title)
    }

    override fun onBindingSuccess(settingObj: PointSettingObj, pointObj: Any) =
        router.openBindingSuccessView(settingObj, pointObj)

    override fun onBindingFail(
        settingObj: PointSettingObj,
        phoneNumber: String,
        personalID: String,
        errorMessage: String
    ) =
        router.openBindingFailView(settingObj, phoneNumber, personalID, errorMessage)

    // Disables resending for 60 seconds and shows the remaining seconds after the original label.
    override fun onCountDownOtp() {
        resendOtp.isEnabled = false
        // Captured once so each tick appends the countdown to the label as it stood before the
        // timer, not to the previous tick's text.
        val originalText = resendOtp.text
        object : CountDownTimer(60000, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                // Example: 42,500 ms left gives 42 seconds, shown as the label followed by
                // (00:42); the largest value is 59 or 60, which still fits two digits.
                val completeText = String.format(
                    "%s(00:%02d)",
                    originalText,
                    (millisUntilFinished / 1000)
                )
                resendOtp.text = completeText

            }

            override fun onFinish() {
                resendOtp.isEnabled = true
                // At the end the label comes from the resend string resource, not from the
                // captured text.
                resendOtp.setText(R.string.ticket_bind_otp_resend)
            }
        }.start()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // INVISIBLE hides the error but keeps its layout space, so the form does not shift while
        // typing.
        activationError.visibility = View.INVISIBLE
    }

    override fun afterTextChanged(s: Editable?) {
        // Only HAPPY_GO and ASIA_MILES are gated here; for other types the button keeps whatever
        // state the card-binding view's listener set.
        if (mSettingObj != null) {
            when (PointType.valueOf(mSettingObj!!.type)) {
                PointType.HAPPY_GO -> {
                    // With the OTP field shown, only a 4-character code enables the button.
                    // Otherwise a 10-character phone number and a 4-character ID are both needed;
                    // for example, a 9-character phone with a 4-character ID leaves the button
                    // disabled.
                    bindingButton.isEnabled = if (binding.otpLayout.visibility == View.VISIBLE) {
                        otp.length() == 4
                    } else {
                        phoneNumber.length() == 10 && personalId.length() == 4
                    }
                }
                PointType.ASIA_MILES -> {
                    bindingButton.isEnabled = cardNumber.length() == 10
                }
                else -> {
                }
            }
            // Whenever the button ends up enabled after an edit, the keyboard is hidden, including
            // for types whose button state was set elsewhere.
            if (bindingButton.isEnabled)
                view?.hideKeyboard()
        }
    }

    override fun sendPointIntroEvent() {
        // Throws when called before onViewCreate rather than silently sending no event.
        val settingObj = mSettingObj ?: throw UninitializedPropertyAccessException("mSettingObj")
        // Matches on the raw type string, so types other than HAPPY_GO and CTBC send no intro
        // event.
        when (settingObj.type) {
            PointType.HAPPY_GO.value -> {
                setMixpanelEventForHappyGoPointIntroViewed()
            }
            PointType.CTBC.value -> {
                setMixpanelEventForCTBCPointIntroViewed()
            }
        }
    }
}
