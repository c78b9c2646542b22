/*
 * Drives a manual fare-entry payment screen. It collects the car number, fare, tip, reason and
 * payment type, and enables the bottom payment button only when all of them pass validation. Car
 * numbers are checked through the interactor's driver-info request, and each successful result is
 * cached per payment view type so switching tabs can reuse it. The payment statement dialog is
 * built either from a meter-price request (manual) or directly from the locally computed total (QR
 * code). The setup and check methods all end in checkInputTextToUpdateButtonStatus, which reads
 * the shared fields, so a field must be updated before that check runs.
 */
package dbx.weltavan.v9.payment.payinfo

import android.content.Context
import android.os.Build
import android.os.Bundle
import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.api_request.MeterPriceRequest
import dbx.weltavan.v9.base.model.api_result.DriverInfoResult
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import dbx.weltavan.v9.base.util.TextToSpeechUtil
import dbx.weltavan.v9.payment.base.BasePresenter
import dbx.weltavan.v9.payment.base.type.PaymentViewType
import dbx.weltavan.v9.payment.dialog.PaymentStatementDialogRequest
import dbx.weltavan.v9.payment.dialog.PaymentStatementModel
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds the screen state in mutable fields and passes every view update through getManualView, so
 * each view call is skipped when no view of the matching contract is bound.
 */
class ManualPayEditBasePresenter(private val appContext: Context,
                                 private val textToSpeechUtils: TextToSpeechUtil,
                             private val interactor: ManualPayEditContract.BaseInteractor,
                             private val baseRouter: ManualPayEditContract.BaseRouter,
) : BasePresenter(appContext), ManualPayEditContract.BasePresenter {

    //Last Status
    private var mLastCarNo: String? = null
    /**
     * Raw fare text as typed; it is parsed again on every check rather than stored as a number.
     */
    private var mLastAmount: String? = null
    /**
     * Tip that currently counts toward the total; it is zero while the tip is hidden.
     */
    private var mCarTipForUI: Int = 0
    /**
     * Tip last set by updateCarTipPrice, kept so showing the tip again restores it.
     */
    private var mLastCarTip: Int = 0
    /**
     * Total shown to the user: fare minus discount plus tip. It is null until the first input
     * check runs.
     */
    private var mLastTotalAmount: Int? = null

    /**
     * Set only after a driver-info lookup succeeds and passes the payment-access checks; a new
     * car-number check clears it.
     */
    private var apiEnableCarNo: Boolean = false

    //Cache
    private val driverInfoCacheMap = ConcurrentHashMap<PaymentViewType, DriverInfoResult>()

    /**
     * Reason text used as the note; when isNeedNote is true, an empty reason keeps the payment
     * button disabled.
     */
    private var mLastReason: String? = null
    private var isNeedNote = false
    //折扣
    private var mDiscountPrice: Int = 0

    /**
     * Set through setupBelowPaymentButtonStatus; while false, the button stays disabled whatever
     * the input.
     */
    private var mIsEnableInputText = false
    private var mIsBoundPaymentExpiredWithCreditType = false

    override fun getAppContext(): Context {
        return appContext
    }

    /**
     * Returns the view as the manual-pay contract, or null when another view type or no view is
     * bound.
     */
    private fun getManualView(): ManualPayEditContract.BaseView? =
            if (getView() is ManualPayEditContract.BaseView) {
                getView() as ManualPayEditContract.BaseView
            } else {
                null
            }

    /**
     * The button starts disabled; it is enabled later by the input checks.
     */
    override fun onViewCreated(priceText: Int, savedInstanceState: Bundle?) {
        super.onViewCreated()

        val isVoiceOff = interactor.isVoiceOff()
        getManualView()?.updateVoiceCheckbox(isVoiceOff)
        getManualView()?.initEditTextListener()
        loadCarNoWhenOnTrip(savedInstanceState)
        getManualView()?.enableBelowButtonStatus(false)
    }

    /**
     * A car number restored from the saved Bundle takes precedence. Without one, the number is
     * prefilled only when exactly one car is listed as on trip.
     */
    private fun loadCarNoWhenOnTrip(bundle: Bundle?) {
        val carNoOnTripList = interactor.getCarNoOnTripList()
        var vehicleObj = if (bundle != null) {
            when {
                // From Android 13 (TIRAMISU), the typed getSerializable overload is used; older
                // releases use the untyped call with a cast.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> bundle.getSerializable("vehicleObj", VehicleObj::class.java)
                else -> bundle.getSerializable("vehicleObj") as? VehicleObj?
            }
        } else {
            null
        }
        vehicleObj = vehicleObj as? VehicleObj?

        if (vehicleObj != null) {
            getManualView()?.setInputTextCarNo(vehicleObj.carNo)
        } else {
            if (carNoOnTripList?.size == 1) {
                val carNo = carNoOnTripList[0]
                getManualView()?.setInputTextCarNo(carNo)
            }
        }

        // A restored vehicle with a quoted amount also prefills the fare, passed through toInt()
        // and written back as text.
        val originalJobsSize = vehicleObj?.preQuotaJob?.qAmount
        if (originalJobsSize != null) {
            getManualView()?.setInputTextAmount(vehicleObj!!.preQuotaJob!!.qAmount!!.toInt().toString())
        }

    }

    /**
     * Stores the negation of the given flag, so a true isShowImage is saved as false.
     */
    override fun saveCheckBoxStatus(isShowImage: Boolean) {
        var isChecked = isShowImage
        isChecked = !isChecked
        interactor.saveCheckBoxStatusToPref(isChecked)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbindView()
        interactor.dispose()
        baseRouter.unregister()
        if (driverInfoCacheMap.isNotEmpty()) {
            driverInfoCacheMap.clear()
        }
    }

    override fun onResume() {
        textToSpeechUtils.initTextToSpeech(this.getAppContext())
    }

    override fun onPause() {
        textToSpeechUtils.deInitTextToSpeech()
    }

    /**
     * Returns false when voice is off or the word is null. Otherwise it returns the speech call's
     * result, with a null result also treated as false.
     */
    override fun sendTTS(editWord: String?) = if (interactor.isVoiceOff()) {
         false
    } else {
        if (editWord != null) { textToSpeechUtils.sendEditMessage(editWord) ?: false } else false
    }

    /**
     * Only pure insertions (before == 0) are spoken. For example, typing "7" at index 3 gives
     * start 3 and count 1, so "7" is spoken and returned. Deletions and replacements return an
     * empty string and speak nothing.
     */
    override fun handleTextChangeThenSendTTS(s: CharSequence?, start: Int, before: Int, count: Int): String? {
        var editWord: String? = ""
        if (before == 0) {
            editWord = s.toString().substring(start, start + count)
            sendTTS(editWord)
        }
        return editWord
    }

    override fun checkReasonUpdateButtonStatus(reason: String?, noDetailTxResId: Int) {
        mLastReason = reason
        checkInputTextToUpdateButtonStatus(mLastCarNo, mLastAmount, noDetailTxResId)
    }


    /**
     * Checks run in order, and the first failure disables the button. With fare "500", tip 50 and
     * discount 0, a known car number of at least 4 characters gives a total of 550 and enables the
     * button. An expired bound credit payment, or a missing required note, still keeps it
     * disabled.
     */
    override fun checkInputTextToUpdateButtonStatus(carNo: String?, amount: String?, noDetailTxResId: Int) {
        mLastAmount = amount
        // The total falls back to the tip alone, so a non-numeric fare leaves the total equal to
        // the tip.
        mLastTotalAmount = mCarTipForUI
        if (!mIsEnableInputText) {
            getManualView()?.enableBelowButtonStatus(false)
            return
        }

        if (amount.isNullOrEmpty() || amount.toIntOrNull() == null) {
            getManualView()?.enableBelowButtonStatus(false)
            return
        }

        // A fare of 0 or above 99999 is rejected, but the total is still updated. For example,
        // "100000" with tip 50 gives 100050.
        if (isErrorAmount(amount.toInt())) {
            mLastTotalAmount = amount.toInt() + mCarTipForUI
            getManualView()?.enableBelowButtonStatus(false)
            return
        }

        // The car number must have been approved by a lookup (apiEnableCarNo), not just be long
        // enough.
        if (carNo.isNullOrEmpty() || !apiEnableCarNo || carNo.length < 4) {
            mLastTotalAmount = amount.toInt() + mCarTipForUI
            getManualView()?.enableBelowButtonStatus(false)
            return
        }

        val price = amount.toIntOrNull() ?: return

        mLastTotalAmount = price - mDiscountPrice + mCarTipForUI

        val enableStatus = !mIsBoundPaymentExpiredWithCreditType
        getManualView()?.enableBelowButtonStatus(enableStatus)
        // A missing required reason overrides the enable decided just above.
        if (isNeedNote && mLastReason.isNullOrEmpty()) {
            getManualView()?.enableBelowButtonStatus(false)
        }
    }

    override fun checkEnableAmountDiscountStatus(amount: String?) {
        val canDiscount = !amount.isNullOrEmpty()
        getManualView()?.enableAmountDiscount(canDiscount)
    }

    /**
     * Uses the same numeric and range rules as the button check, so the error hint matches the
     * button state.
     */
    override fun checkCorrectAmount(amount: String?) {
        val signingManualAmountError = appContext.getString(R.string.find_signing_amount_again)
        if (amount.isNullOrEmpty() || amount.toIntOrNull() == null) {
            getManualView()?.showSigningManualAmountError(true, signingManualAmountError)
        } else {
            if (isErrorAmount(amount.toInt())) {
                getManualView()?.showSigningManualAmountError(true, signingManualAmountError)
            } else {
                getManualView()?.showSigningManualAmountError(false, signingManualAmountError)
            }
        }
    }

    /**
     * Reuses a cached lookup for this tab only when its car number equals the current one;
     * otherwise it sends a new request.
     */
    override fun checkCorrectCarNoWithTab(paymentViewType: PaymentViewType?, noDetailTxResId: Int) {
        if (paymentViewType != null && driverInfoCacheMap.containsKey(paymentViewType)) {
            val cacheDriverInfo = driverInfoCacheMap[paymentViewType]
            if (cacheDriverInfo == null) {
                return
            }

            if (cacheDriverInfo.driver?.carNo == mLastCarNo) {
                handleDriverInfoSuccessResult(paymentViewType, cacheDriverInfo, mLastCarNo, noDetailTxResId)
                return
            }
        }
        checkCorrectCarNo(paymentViewType, mLastCarNo  ,noDetailTxResId)
    }

    /**
     * Clears the earlier approval and disables the button before anything else, so a stale result
     * cannot enable payment while a request is in flight. An empty number returns silently; fewer
     * than 4 characters shows the no-data error without calling the network.
     */
    override fun checkCorrectCarNo(paymentViewType: PaymentViewType?, carNo: String?, noDetailTxResId: Int) {
        apiEnableCarNo = false
        getManualView()?.enableBelowButtonStatus(false)

        mLastCarNo = carNo
        if (carNo.isNullOrEmpty()) { return }

        if (carNo.length < 4) {
            updateCarNoErrorUI()
            checkInputTextToUpdateButtonStatus(carNo, mLastAmount, noDetailTxResId)
            return
        }

        interactor.postDriverInfo(carNo, {
            handleDriverInfoSuccessResult(paymentViewType, it, carNo, noDetailTxResId)
            getManualView()?.updateDiscount(carNo)
        }, {
            mLastCarNo = carNo
            setDriverErrorResult(it)
        })
    }

    /**
     * On success, the callback gets the driver name and plate only when both are present;
     * otherwise it is not called.
     */
    override fun postDriverInfo(successfulCallback: (String, String) -> Unit) {
        getManualView()?.enableBelowButtonStatus(false)
        getManualView()?.showLoadingUI(true)

        clearDriverErrorMessage()

        val carNo = mLastCarNo
        if (carNo.isNullOrEmpty()) {
            updateCarNoErrorUI()
        } else {
            // On success the button status is set again by re-running the input checks.
            interactor.postDriverInfo(carNo, {
                getManualView()?.showLoadingUI(false)
                checkInputTextToUpdateButtonStatus(carNo, mLastAmount, 0)
                mLastCarNo = carNo
                clearDriverErrorMessage()

                val driverName = it.driver?.name
                val driverLicPlate = it.driver?.carLicNum
                if (it.driver == null || driverName == null || driverLicPlate == null) {
                    return@postDriverInfo
                }
                successfulCallback(driverName, driverLicPlate)

            }, {
                mLastCarNo = carNo
                getManualView()?.showLoadingUI(false)
                updateCarNoErrorUI(it)
            })
        }
    }

    override fun clearDriverErrorMessage() {
        getManualView()?.showSigningManualCarNoError(false, "")
    }

    /**
     * The total is converted with toString, so a null total becomes the text "null".
     */
    override fun getLastCarNoAndAmount(): Pair<String?, String> {
        return mLastCarNo to mLastTotalAmount.toString()
    }

    override fun getLastReason(): String? = mLastReason

    override fun recordIntentPayTypeResult(paymentViewType: PaymentViewType?) {
        getManualView()?.setActivityPayTypeResult(paymentViewType)
    }

    override fun updateCarTipPrice(tipPrice: Int, noDetailTxResId: Int) {
        this.mCarTipForUI = tipPrice
        this.mLastCarTip = tipPrice
        checkInputTextToUpdateButtonStatus(mLastCarNo, mLastAmount, noDetailTxResId)
    }

    /**
     * A hidden tip sets the counted tip to 0 but keeps mLastCarTip, so showing the tip again
     * restores it.
     */
    override fun setupBelowPaymentButtonStatus(isShowCarTip: Boolean, isEnableInputText: Boolean, noDetailTxResId: Int, isBoundPaymentExpiredWithCreditType: Boolean) {
        this.mCarTipForUI = if (isShowCarTip) mLastCarTip else 0
        this.mIsBoundPaymentExpiredWithCreditType = isBoundPaymentExpiredWithCreditType
        setupBelowPaymentButtonStatus(isEnableInputText, noDetailTxResId)
    }

    override fun setupBelowPaymentButtonStatus(isEnableInputText: Boolean, noDetailTxResId: Int) {
        this.mIsEnableInputText = isEnableInputText
        checkInputTextToUpdateButtonStatus(mLastCarNo, mLastAmount, noDetailTxResId)
    }

    /**
     * Does nothing until a fare has been entered.
     */
    override fun prepareToShowPayHintDialog(request: PaymentStatementDialogRequest, confirmCallBack: (String) -> Unit) {
        val localAmount = mLastAmount ?: return

        if (request.isQRCode) {
            prepareQrCodePayHintDialog(request, localAmount, confirmCallBack)
            return
        }
        prepareManualPayHintDialog(request, localAmount, confirmCallBack)
    }

    /**
     * The meter request sends the raw fare and the tip as fee, not the computed total. A blank
     * finalPrice in the response shows the default network error instead of the dialog.
     */
    private fun prepareManualPayHintDialog(request: PaymentStatementDialogRequest, lastInputAmount: String, confirmCallBack: (String) -> Unit) {
        val isBusinessSigning = request.payInfo.isBusinessSigning()
        // Only business signing carries the reason into the dialog; other payment types pass an
        // empty string.
        val reason = if (isBusinessSigning) mLastReason else ""
        val meterPriceRequest = MeterPriceRequest().apply {
            this.driverNumber = getLastCarNoAndAmount().first
            this.price = lastInputAmount.toIntOrNull()
            this.fee = mCarTipForUI
        }

        getManualView()?.showLoadingUI(true)

        interactor.postMeterPrice(meterPriceRequest, { meterPriceResult ->
            getManualView()?.showLoadingUI(false)

            val finalPrice = meterPriceResult.data?.finalPrice
            if (finalPrice.isNullOrBlank()) {
                getManualView()?.showErrorMsgUI(NetworkErrorMsgUtil.getDefaultErrorMsg(appContext))
                return@postMeterPrice
            }

            val meterData = meterPriceResult.data!!
            baseRouter.showPaymentStatementDialog(PaymentStatementModel(
                request.payInfo, finalPrice, meterData.isPeakRate, lastInputAmount, meterData.rate, meterData.babySeat,
                request.driverName, request.licencePlateNbr, false, reason,
                meterData.taskFee, resolveServiceFee(meterData.serviceFee), meterData.reserveFee,
                meterData.agentBillDetail, request.payInfo.shouldShowDiscountCaution(),
                isBusinessSigning), confirmCallBack)

        }, {
            getManualView()?.showLoadingUI(false)
            getManualView()?.showErrorMsgUI(it)
        })
    }

    /**
     * No server call is made here. The dialog uses the locally computed mLastTotalAmount as the
     * final price, and the meter-only fields get zero, false or null.
     */
    private fun prepareQrCodePayHintDialog(request: PaymentStatementDialogRequest, lastInputAmount: String, confirmCallBack: (String) -> Unit) {
        val isBusinessSigning = request.payInfo.isBusinessSigning()
        val reason = if (isBusinessSigning) mLastReason else ""
        getManualView()?.showLoadingUI(false)

        baseRouter.showPaymentStatementDialog(PaymentStatementModel(
            request.payInfo, mLastTotalAmount.toString(), false, lastInputAmount.toString(), 0.0, null,
            request.driverName, request.licencePlateNbr, true, reason, null, resolveServiceFee(),
            null, null,
            request.payInfo.shouldShowDiscountCaution(),
                isBusinessSigning), confirmCallBack)
    }

    /**
     * A fee from the API wins; otherwise a positive tip is used. For example, with api null and
     * tip 30 the result is 30, with tip 0 it is null, and with api 20 it is 20.
     */
    private fun resolveServiceFee(mApiServiceFee: Int? = null): Int? {
        return mApiServiceFee ?: if (mCarTipForUI > 0) {
            mCarTipForUI
        } else {
            null
        }
    }

    private fun updateCarNoErrorUI() {
        val signingManualNoDataError = appContext.getString(R.string.ticket_title_no_data)
        getManualView()?.showSigningManualCarNoError(true, signingManualNoDataError)
    }

    /**
     * An empty message falls back to the no-data field error plus the default network hint. A
     * non-empty message is shown both in the field and as a hint.
     */
    private fun updateCarNoErrorUI(errorMessage: String) {
        if (errorMessage.isEmpty()) {
            updateCarNoErrorUI()
            val errorMsg = NetworkErrorMsgUtil.getDefaultErrorMsg(appContext)
            getManualView()?.showHintUI(errorMsg)
        } else {
            getManualView()?.showSigningManualCarNoError(true, errorMessage)
            getManualView()?.showHintUI(errorMessage)
        }
    }

    /**
     * The result is cached before the access checks, so a cached denial from the tab cache replays
     * the same denial. Access is refused only when the flag is exactly false; a null driverPayment
     * or null flag passes.
     */
    private fun handleDriverInfoSuccessResult(paymentViewType: PaymentViewType?, driverInfoResult: DriverInfoResult, carNo: String?, noDetailTxResId: Int) {
        this.mLastCarNo = carNo

        if (paymentViewType != null) {
            driverInfoCacheMap[paymentViewType] = driverInfoResult
        }

        // Credit-card payment needs bindingPayment, and the server message is preferred over the
        // generic string.
        if (driverInfoResult.driverPayment?.bindingPayment == false && paymentViewType == PaymentViewType.CREDIT_CARD_PAY) {
            val bindingPaymentMessage = driverInfoResult.driverPayment?.bindingPaymentMessage
                    ?: appContext.getString(R.string.result_error_dedicated)
            setDriverErrorResultWithPaymentAccess(bindingPaymentMessage)
            return
        }

        if (driverInfoResult.driverPayment?.businessSignPayment == false && paymentViewType == PaymentViewType.BUSINESS_SIGNING) {
            val bindingPaymentMessage = driverInfoResult.driverPayment?.businessSignPaymentMessage
                    ?: appContext.getString(R.string.result_error_dedicated)
            setDriverErrorResultWithPaymentAccess(bindingPaymentMessage)
            return
        }
        apiEnableCarNo = true
        getManualView()?.showSigningManualCarNoError(false, "")
        checkInputTextToUpdateButtonStatus(carNo, mLastAmount, noDetailTxResId)
    }

    /**
     * Shows the message on the field without the error status and adds a toast. The button stays
     * disabled because apiEnableCarNo is not set.
     */
    private fun setDriverErrorResultWithPaymentAccess(errorMessage: String) {
        setDriverErrorResult(errorMessage, false)
        getManualView()?.showErrorToast(errorMessage)
    }

    private fun setDriverErrorResult(errorMsg: String, isShowErrorStatus: Boolean = true) {
        getManualView()?.showSigningManualCarNoError(isShowErrorStatus, errorMsg)
        getManualView()?.enableBelowButtonStatus(false)
    }

    override fun getCallCarTip() = mCarTipForUI

    override fun getInputFare() = mLastAmount?.toIntOrNull()

    override fun setIsNeedNote(isNeedNote: Boolean) {
        this.isNeedNote = isNeedNote
    }

    /**
     * Valid fares are 1 to 99999; zero and larger values are errors, and negative values are not
     * rejected here.
     */
    private fun isErrorAmount(amountInt: Int) = amountInt > 99999 || amountInt == 0
}
