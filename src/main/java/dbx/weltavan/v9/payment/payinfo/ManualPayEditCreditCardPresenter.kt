/*
 * Drives a pay-edit screen that charges the user's default bound credit card. It loads the default
 * card and the card list through the interactor, lets the user switch the default card, and stores
 * the discounts the user picks. It builds a `QrCodePayLaunchRequest` from one of two sources: a
 * request passed in a Bundle (QRCODE) or a car number and amount the user types (MANUAL_PAY). When
 * the amount and card type meet the 3D secure settings in `CommonBean`, it sends the request to 3D
 * verification. Otherwise it posts the request, then polls the immediate-receipt API every two
 * seconds until the status is no longer PROCESSING, and opens the result page.
 * `setupPayEditTypeInfo` must run before `clickPostQRCodePayLaunch`, because while `payEditType`
 * is null a pay click does nothing.
 */
package dbx.weltavan.v9.payment.payinfo

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.activity.result.ActivityResult

import dbx.weltavan.R
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_object.CtbcBankInfoObj
import dbx.weltavan.v9.base.model.api_object.HappyGoInfoObj
import dbx.weltavan.v9.base.model.api_object.ImmediateReceiptObj
import dbx.weltavan.v9.base.model.api_object.ImmediateReceiptPaymentResult
import dbx.weltavan.v9.base.model.api_object.TPointInfoObj
import dbx.weltavan.v9.base.model.api_object.TikUseInfoObj
import dbx.weltavan.v9.base.model.api_request.ImmediateReceiptRequest
import dbx.weltavan.v9.base.model.api_request.QrCodePayLaunchRequest
import dbx.weltavan.v9.base.model.enums.State
import dbx.weltavan.v9.payment.base.BasePresenter
import dbx.weltavan.v9.payment.base.type.PaymentViewType
import dbx.weltavan.v9.payment.creditcard.viewholder.CreditCardItemUiInfo
import dbx.weltavan.v9.payment.main.data.ValidCreditCardDataSingleton
import dbx.weltavan.v9.payment.result.failed.model.PaymentFailModel
import dbx.weltavan.v9.payment.result.success.model.PaymentSuccessModel

/**
 * The router handles navigation, 3D verification and the result page; the interactor holds card
 * data and makes the API calls; `commonBean` supplies the 3D secure payment limit and card types.
 */
class ManualPayEditCreditCardPresenter(
    val provideContext: Context,
    private val creditCardRouter: ManualPayEditContract.CreditCardRouter,
    val interactor: ManualPayEditContract.CreditCardInteractor,
    private val commonBean: CommonBean,
) : BasePresenter(provideContext), ManualPayEditContract.CreditCardPresenter {

    /**
     * Null when no view is bound or the view has another type, so every view call below does
     * nothing after `unbindView`.
     */
    private val manualView
        get() = getView() as? ManualPayEditContract.CreditCardView

    /**
     * One-shot listener: the next card list delivered by `fetchCreditCardInfo` invokes it, and
     * then it is cleared.
     */
    private var creditCardItemUiInfoCallBack: ((ArrayList<CreditCardItemUiInfo>) -> Unit)? = null
    /**
     * Cached card list from the last fetch, read by `updateDefaultCreditCardData` and
     * `handleCreditCardListDialog`; null until the first list arrives.
     */
    private var creditCardItemUiInfo: ArrayList<CreditCardItemUiInfo>? = null
    /**
     * The `use*` fields and `checkedTikObject` are the discounts copied into the next pay request.
     * The `last*` fields keep the last picked set, so `updateEnterAmountDiscount(true)` can
     * restore it after the discounts were switched off.
     */
    private var useHappyGo: HappyGoInfoObj? = null
    private var useCtbcBankInfoObj: CtbcBankInfoObj? = null
    private var useTPointInfoObj: TPointInfoObj? = null
    private var lastUseHappyGo: HappyGoInfoObj? = null
    private var lastUseCtbcBankInfoObj: CtbcBankInfoObj? = null
    private var lastUseTPointInfoObj: TPointInfoObj? = null
    /**
     * Set from `customName` when the default changes through the card list, and from `displayText`
     * when it comes from the default-card fetch.
     */
    private var defaultCreditCardName = ""
    private var checkedTikObject: List<TikUseInfoObj>? = null
    private var lastCheckedTikObject: List<TikUseInfoObj>? = null
    private var qrCodePayObject: QrCodePayLaunchRequest? = null
    private var payEditType: PayEditType? = null
    /**
     * Updated from the default card's `expired` flag after each fetch and each successful default
     * change; null counts as not expired.
     */
    private var isBoundPayemntExpired: Boolean = false
    /**
     * Runs the delayed receipt polls on the main thread; `onDestroyView` clears it so no poll
     * fires after the view is gone.
     */
    private val apiHandler = Handler(Looper.getMainLooper())
    /**
     * Delay between receipt polls in milliseconds: 2 * 1000 = 2000.
     */
    private val paySecond: Long = 2 * 1000

    /**
     * Stores the mode, then loads that mode's data. If QRCODE finds no request under "CAR_DATA",
     * it keeps any `qrCodePayObject` already stored instead of clearing it.
     */
    override fun setupPayEditTypeInfo(type: PayEditType?, bundle: Bundle?) {
        this.payEditType = type
        when (type) {
            PayEditType.QRCODE -> {
                // From API 33 the typed overload is used. Older versions use a safe cast, so a
                // value of another type becomes null.
                val qrCodePayLaunchObj = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle?.getSerializable("CAR_DATA", QrCodePayLaunchRequest::class.java)
                } else {
                    bundle?.getSerializable("CAR_DATA") as? QrCodePayLaunchRequest
                }
                qrCodePayLaunchObj?.let {
                    this.qrCodePayObject = qrCodePayLaunchObj
                    manualView?.setAllInputTextOnlyRead(it.iveno, it.payAmt.toString())
                }
            }

            PayEditType.MANUAL_PAY -> {
                // In MANUAL_PAY mode the interactor reads the job data from the Bundle;
                // `getCurrentJobId` later reads that data.
                interactor.initCurrentJobIdData(bundle)
            }

            null -> {
            }
        }
    }

    override fun initCreditCardInfo(isCreditCardPageMode: Boolean) {
        fetchCreditCardInfo(isCreditCardPageMode)
    }

    /**
     * In page mode, a successful response with zero valid cards shows the binding view and stops.
     * Also in page mode, a default card with no `displayText` shows the error. Otherwise the
     * default-card UI is set from `displayText` when present, and the expired flag is refreshed.
     */
    override fun fetchCreditCardInfo(isCreditCardPageMode: Boolean) {
        showLoadingView(true)
        interactor.fetchCreditCardInfo(onDefaultCardSuccess = { isSuccess, error, data ->
            showLoadingView(false)
            if (isCreditCardPageMode) {
                if (isSuccess == State.SUCCESS.value) {
                    if(showEmptyCreditCardPage()){
                         return@fetchCreditCardInfo
                    }
                }
            }
            manualView?.dismissCreditCardEmptyDialog()
            if (data.displayText == null && isCreditCardPageMode) {
                showErrorMsgUI(error)
                return@fetchCreditCardInfo
            }
            data.displayText?.let { iconText ->
                setDefaultCardInfo(
                    data.icon ?: "",
                    iconText,
                    data.offerDesc,
                    iconText,
                    data.expired ?: false
                )
            }
            isBoundPayemntExpired = data.expired == true
        }, onCreditCardList = {
            showLoadingView(false)
            this.creditCardItemUiInfo = it
            creditCardItemUiInfoCallBack?.invoke(it)
            this.creditCardItemUiInfoCallBack = null
        }, onError = {
            showErrorMsgUI(it)
        })
    }

    /**
     * Posts the new default card. Only on success does it update the cached list and the
     * default-card UI, refresh the discounts for `carNo`, re-read the expired flag from the
     * interactor's default card, share that card with the singleton, and then call `onSuccess`.
     */
    override fun notifyDefaultCreditCardDataToServer(paymentIdInt: Int, carNo:String?, onSuccess: () -> Unit) {
        showLoadingView(true)
        interactor.postEditNCPM(
            paymentId = paymentIdInt,
            onSuccess = {
                showLoadingView(false)
                updateDefaultCreditCardData(paymentIdInt)
                manualView?.updateDiscountView(carNo)
                isBoundPayemntExpired =
                    interactor.getDefaultCreditCardObj()?.expired == true
                ValidCreditCardDataSingleton.updateDefaultMobilePayment(interactor.getDefaultCreditCardObj())
                onSuccess()
            },
            onError = {
                showErrorMsgUI(it)
            }
        )
    }

    /**
     * The interactor's check runs first. `onFail9999` shows the credit-limit popup instead of
     * opening the add page.
     */
    override fun goToAddPaymentPage(dismissDialog: () -> Unit) {
        showLoadingView(true)
        interactor.checkBeforeLaunchAddPaymentPage(
            onSuccess = {
                showLoadingView(false)
                creditCardRouter.goToAddPaymentPage {
                    dismissDialog.invoke()
                    // The listener is set before the refetch, so the new list reopens the card
                    // list dialog with the newly added card.
                    setCreditCardItemUiInfoListener { handleCreditCardListDialog() }
                    initCreditCardInfo(true)
                }
            },
            onFail9999 = {
                showLoadingView(false)
                creditCardRouter.showCreditLimitCountPopUp(it)
            },
            onError = {
                showLoadingView(false)
                showErrorMsgUI(it)
            })
    }

    /**
     * The fetch path passes `displayText` as both `boundName` and `customName`, so in that case
     * the name returned by `getDefaultCreditCardName` is the display text.
     */
    private fun setDefaultCardInfo(
        iconUrl: String, boundName: String,
        boundInfo: String?, customName: String,
        isExpired: Boolean,
    ) {
        defaultCreditCardName = customName
        manualView?.setDefaultCardInfo(
            iconUrl,
            boundName,
            boundInfo,
            isExpired
        )
    }

    /**
     * `tip` is used only in QRCODE mode; the manual flow charges no fee.
     */
    override fun clickPostQRCodePayLaunch(carNo: String?, amount: String?, tip:Int) {
        when (payEditType) {
            PayEditType.QRCODE -> {
                clickPostQRCodePayLaunchForQRCode(carNo, amount, tip)
            }

            PayEditType.MANUAL_PAY -> {
                clickPostQRCodePayLaunchForManualPayFlow(carNo,amount)
            }

            null -> {
                // Do nothing.
            }
        }
    }

    override fun setCreditCardItemUiInfoListener(creditCardItemUiInfoCallBack: (ArrayList<CreditCardItemUiInfo>) -> Unit) {
        this.creditCardItemUiInfoCallBack = creditCardItemUiInfoCallBack
    }

    /**
     * `false` clears only the active set and keeps the `last*` copies, so a later `true` brings
     * back the same picks.
     */
    override fun updateEnterAmountDiscount(checked:Boolean) {
        if (checked) {
            checkedTikObject = lastCheckedTikObject
            useTPointInfoObj = lastUseTPointInfoObj
            useCtbcBankInfoObj = lastUseCtbcBankInfoObj
            useHappyGo = lastUseHappyGo
        } else {
            checkedTikObject = null
            useTPointInfoObj = null
            useCtbcBankInfoObj = null
            useHappyGo = null
        }
    }

    override fun getDefaultCreditCardName(): String = defaultCreditCardName

    /**
     * Replaces both the active and the `last*` sets. Items of other types are skipped, and for two
     * items of one type the later one wins. Example: [HappyGo A, TPoint B] gives useHappyGo=A,
     * useTPointInfoObj=B and useCtbcBankInfoObj=null.
     */
    override fun preparePointDiscountObj(
        checkedTikObj: ArrayList<TikUseInfoObj>?,
        pointDiscountCheckedItems: ArrayList<Any>,
    ) {
        useHappyGo = null
        useCtbcBankInfoObj = null
        useTPointInfoObj = null
        lastUseHappyGo = null
        lastUseCtbcBankInfoObj = null
        lastUseTPointInfoObj = null
        checkedTikObject = checkedTikObj
        lastCheckedTikObject = checkedTikObj
        if (pointDiscountCheckedItems.isNotEmpty()) {
            for (item in pointDiscountCheckedItems) {
                if (item is HappyGoInfoObj) {
                    useHappyGo = item
                    lastUseHappyGo = item
                } else if (item is CtbcBankInfoObj) {
                    useCtbcBankInfoObj = item
                    lastUseCtbcBankInfoObj = item
                } else if (item is TPointInfoObj) {
                    useTPointInfoObj = item
                    lastUseTPointInfoObj = item
                }
            }
        }
    }

    override fun setViewPaymentInfoSettingViewVisible(visible: Boolean) {
        manualView?.setCreditViewPaymentInfoSettingViewVisible(visible)
    }

    /**
     * Always returns true after enabling the input type on the view.
     */
    override fun enableCreditCardInputType(): Boolean {
        manualView?.enableCreditCardInputType(true)
        return true
    }

    override fun checkExpiredDefaultPayment() = isBoundPayemntExpired

    /**
     * Returns false and skips setup when there are no valid cards; the binding view is shown
     * instead.
     */
    override fun handleCardSelectListener(paymentViewType: PaymentViewType, payEditType: PayEditType?, arguments: Bundle?): Boolean {
        if(showEmptyCreditCardPage()){
            return false
        }
        setupPayEditTypeInfo(payEditType, arguments)
        return true
    }

    /**
     * Only a count of exactly 0 shows the binding view.
     */
    private fun showEmptyCreditCardPage(): Boolean{
        val creditCartCounts = interactor.getValidCreditCardCount()
        if (creditCartCounts == 0) {
            manualView?.showCreditCardBindingView()
            return true
        }
        return false
    }

    /**
     * Clears the default flag on every cached item and checks only items whose ID matches.
     * Matching items are marked default and pushed to the UI. If no ID matches, every item ends up
     * unchecked and the default-card UI stays as it was; if several match, the last one is shown.
     * A null `offerDesc` becomes "".
     */
    override fun updateDefaultCreditCardData(paymentId: Int) {
        creditCardItemUiInfo?.let { data ->
            for (item in data) {
                // close default state
                item.ncpmObj.content?.default = false
                item.isChecked = item.paymentID == paymentId
                if (item.paymentID == paymentId) {
                    // open default state
                    item.ncpmObj.content?.default = true
                    setDefaultCardInfo(
                        item.ncpmObj.icon ?: "",
                        item.ncpmObj.displayText ?: "",
                        item.ncpmObj.offerDesc ?: "",
                        item.ncpmObj.customName ?: "",
                        item.ncpmObj.expired?: false
                    )
                }
            }
        }
    }

    /**
     * `defaultCheckedID` is the ID of the last checked item, or -1 when none is checked or no list
     * is cached. With no cached list, no dialog is shown.
     */
    override fun handleCreditCardListDialog() {
        var defaultCheckedID = -1
        creditCardItemUiInfo?.let {
            for (item in it) {
                if (item.isChecked) {
                    defaultCheckedID = item.paymentID
                }
            }
        }
        creditCardItemUiInfo?.let {
            // The dialog gets new item objects from `copy()`, not the cached items themselves.
            val copyCreditCardItemUiInfo = ArrayList(it.map { it.copy() })
            manualView?.showCreditCardListDialog(defaultCheckedID, copyCreditCardItemUiInfo)
        }
    }

    /**
     * Hides the loading view after the base class handles the error.
     */
    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        showLoadingView(false)
    }

    override fun onViewCreated(isCreditCardPageMode: Boolean) {
        initCreditCardInfo(isCreditCardPageMode)
    }

    /**
     * Unbinds the view first, so callbacks still arriving find no view. Pending receipt polls are
     * then removed, the interactor is disposed and the router unregistered.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        unbindView()
        apiHandler.removeCallbacksAndMessages(null)
        interactor.dispose()
        creditCardRouter.unregister()
    }

    override fun onActivityResult(activityResult: ActivityResult) {

    }

    /**
     * When the response has a result but no transaction number, it re-enables the buttons and
     * shows the message. Otherwise receipt polling starts and the loading state stays on.
     */
    private fun postQRCodePayLaunchApi(qrCodePayObject: QrCodePayLaunchRequest) {
        setLoadingUI(true)
        interactor.postQRCodePayLaunch(
            requestInfo = qrCodePayObject,
            onSuccess = { result ->
                if (result.result != null && result.transactionNo == null) {
                    setLoadingUI(false)
                    showErrorMsgUI(result.result?.msg)
                } else {
                    postImmediateReceiptApi(
                        transactionNo = result.transactionNo!!,
                        jobId = qrCodePayObject.jobID,
                        driverNumber = qrCodePayObject.iveno!!
                    )
                }
            },
            onError = {
                setLoadingUI(false)
                showErrorMsgUI(it)
            }
        )
    }

    /**
     * Writes the current discounts, amount and tip into the stored request itself, so the same
     * object is reused on later clicks. Without a stored request, it falls back to the manual flow
     * and the tip is dropped.
     */
    private fun clickPostQRCodePayLaunchForQRCode(carNo: String?, originalPayAmt: String?, selectedTip: Int) {
        // Without a request passed in from outside, fall back to the manual pay flow
        qrCodePayObject?.apply {
            val defaultPayAmt = payAmt
            // The request also has a `useHappyGo` property, so the qualified `this` is needed to
            // read the presenter's field.
            useHappyGo = this@ManualPayEditCreditCardPresenter.useHappyGo
            ctbcBankInfo = useCtbcBankInfoObj
            tPointInfo = useTPointInfoObj
            tikUseInfo = checkedTikObject
            useTik = !checkedTikObject.isNullOrEmpty()
            // Input that is not an integer keeps the amount from the Bundle. Example: payAmt 500
            // with input "abc" stays 500; input "350" gives 350.
            payAmt = originalPayAmt?.toIntOrNull() ?: defaultPayAmt
            fee = selectedTip
            // A null amount becomes -1, which is below any limit of 0 or more, so it skips 3D
            // verification.
            val finalPayAmt = payAmt ?: -1
            val paymentLimit = commonBean.credit3DSecureSettings?.paymentLimit?:0
            if (checkStart3DVerify(finalPayAmt, paymentLimit)) {
                start3DVerify(this)
                return
            }
            postQRCodePayLaunchApi(this)
        } ?: run {
            clickPostQRCodePayLaunchForManualPayFlow(carNo, originalPayAmt)
            return
        }
    }

    /**
     * True when the amount is at or above the limit and the default card's type is in the settings
     * list. Example with limit 1000: 1000 qualifies and 999 does not. Without settings the limit
     * is 0, but the card type list is then null, so the result is false.
     */
    private fun checkStart3DVerify(finalPayAmt: Int, paymentLimit:Int): Boolean {
        return (finalPayAmt >= paymentLimit) && checkCreditCardToVerify()
    }

    /**
     * True if any configured type equals the default card's `creditType`. When there is no default
     * card or it has no type, only a null entry in the list matches.
     */
    private fun checkCreditCardToVerify(): Boolean {
        var containsCardTyp = false

        commonBean.credit3DSecureSettings?.creditType?.let {
            for(itrCreditType in it){
                val defaultCreditCardType = interactor.getDefaultCreditCardObj()?.content?.creditType
                if(itrCreditType == defaultCreditCardType){
                    containsCardTyp = true
                }
            }
        }

        return containsCardTyp
    }

    private fun start3DVerify(qrCodePayLaunchRequest: QrCodePayLaunchRequest) {
        creditCardRouter.start3DVerify(qrCodePayLaunchRequest)
    }

    /**
     * If either value is null or empty, nothing happens and no error is shown.
     */
    private fun clickPostQRCodePayLaunchForManualPayFlow(carNo: String?, orignalPayAmt: String?) {
        if (!carNo.isNullOrEmpty() && !orignalPayAmt.isNullOrEmpty()) {
            clickPostQRCodePayLaunchForManualPay(carNo, orignalPayAmt)
        }
    }

    /**
     * An amount that is not an integer, such as "12.5", shows the default error. Otherwise it
     * builds a fresh request whose job ID comes from the interactor for this car number.
     */
    private fun clickPostQRCodePayLaunchForManualPay(carNo: String, orignalPayAmt: String) {
        orignalPayAmt.toIntOrNull()?.let { payAmtInt ->
            val currentJobId = interactor.getCurrentJobId(carNo)
            val qrCodePayLaunchObj =
                QrCodePayLaunchRequest().apply {
                    iveno = carNo
                    payAmt = payAmtInt
                    jobID = currentJobId
                    useHappyGo = this@ManualPayEditCreditCardPresenter.useHappyGo
                    ctbcBankInfo = useCtbcBankInfoObj
                    tPointInfo = useTPointInfoObj
                    tikUseInfo = checkedTikObject
                    useTik = !checkedTikObject.isNullOrEmpty()
                }

            val finalPayAmt = qrCodePayLaunchObj.payAmt ?: -1
            val paymentLimit = commonBean.credit3DSecureSettings?.paymentLimit ?: 0
            if (checkStart3DVerify(finalPayAmt,paymentLimit)) {
                start3DVerify(qrCodePayLaunchObj)
                return
            }

            postQRCodePayLaunchApi(qrCodePayLaunchObj)
        } ?: run {
            showDefaultErrorUI()
        }
    }

    /**
     * Sends the transaction number and job ID. Success goes to the status check; errors show a
     * message and stop polling.
     */
    private fun postImmediateReceiptApi(
        transactionNo: String,
        jobId: String?,
        driverNumber: String,
    ) {
        interactor.postImmediateReceiptApi(
            request = ImmediateReceiptRequest().apply {
                this.transactionNo = transactionNo
                this.jobId = jobId
            },
            onSuccess = {
                handleImmediateReceiptResult(
                    it.data,
                    transactionNo = transactionNo,
                    jobId = jobId,
                    driverNumber = driverNumber,
                )
            },
            onError = {
                showErrorMsgUI(it)
            }
        )
    }

    /**
     * PROCESSING schedules the same call again after `paySecond` and repeats until another status
     * comes back. Any other status, including null data, opens the result page with the receipt
     * data and an empty fail model.
     */
    private fun handleImmediateReceiptResult(
        data: ImmediateReceiptObj?,
        transactionNo: String,
        jobId: String?,
        driverNumber: String,
    ) {
        if (data?.status == ImmediateReceiptPaymentResult.PROCESSING.value) {
            apiHandler.postDelayed({
                postImmediateReceiptApi(
                    transactionNo,
                    jobId,
                    driverNumber
                )
            }, paySecond)
        } else {
            // 跳轉付款結果頁面
            creditCardRouter.startPaymentResultPage(
                immediateReceiptObj = data,
                paymentSuccessModel = PaymentSuccessModel(
                    driverNo = driverNumber,
                    jobId = jobId
                ),
                paymentFailModel = PaymentFailModel()
            )
        }
    }

    /**
     * True only when the active tik list has at least one entry.
     */
    override fun isUseTikObj(): Boolean = !checkedTikObject.isNullOrEmpty()

    /**
     * Checks only the active set, so it returns false after `updateEnterAmountDiscount(false)`
     * even though the `last*` copies remain.
     */
    override fun hasSelectedDiscount(): Boolean {
        // Helper to check if any points object has been selected
        return !checkedTikObject.isNullOrEmpty() ||
                useHappyGo != null ||
                useCtbcBankInfoObj != null ||
                useTPointInfoObj != null
    }

    /**
     * Disables the bottom buttons while loading and re-enables them when loading ends, so the pay
     * flow uses this method instead of `showLoadingView` alone.
     */
    private fun setLoadingUI(isLoading: Boolean) {
        if (isLoading) {
            showLoadingView(true)
            manualView?.enableBelowButtonStatus(false)
        } else {
            showLoadingView(false)
            manualView?.enableBelowButtonStatus(true)
        }
    }

    private fun showDefaultErrorUI() {
        // Used when the typed amount cannot be parsed as an integer.
        showErrorMsgUI(provideContext.getString(R.string.retry_server_initial_context))
    }

    private fun showLoadingView(isShow: Boolean) {
        manualView?.showLoadingUI(isShow)
    }

}
