/*
 * Drives the business-signing data-input screen: it holds the form in one immutable UI state flow
 * and reports each network call through a separate loading flow. A confirm click is routed either
 * to a transaction-number check, a re-pay request or a meter-price query, depending on which input
 * field is shown and which entrance type was set. A later call to postSigningPaymentApi then
 * either confirms a QR-code order or creates a mobile order. Either way, it turns the reply into a
 * success or fail model that the UI picks up through the goToPaymentResultPage flag. The setters
 * (visibility, entrance type, re-pay request, payment model) must run before the click handlers,
 * because every branch reads them back from the current state.
 */
package dbx.weltavan.v9.payment.signing.datainput

import android.content.Context

import androidx.lifecycle.ViewModel

import dbx.weltavan.R
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.NoteReason
import dbx.weltavan.v9.base.model.api_request.ConfirmOrderRequest
import dbx.weltavan.v9.base.model.api_request.CreateOrderByMobileRequest
import dbx.weltavan.v9.base.model.api_request.MeterPriceRequest
import dbx.weltavan.v9.base.model.api_request.RePayRequest
import dbx.weltavan.v9.base.model.api_result.ChkTransNoResult
import dbx.weltavan.v9.base.model.api_result.ConfirmOrderResult
import dbx.weltavan.v9.base.model.api_result.CreateOrderByMobileResult
import dbx.weltavan.v9.base.model.api_result.CreateOrderResult
import dbx.weltavan.v9.base.model.api_result.MeterPriceResult
import dbx.weltavan.v9.base.model.api_result.RePayResult
import dbx.weltavan.v9.base.model.api_result.SigningStateType
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract
import dbx.weltavan.v9.base.network.helper.payment.PaymentApiContract
import dbx.weltavan.v9.base.network.helper.signing.SigningApiContract
import dbx.weltavan.v9.base.util.ApiLoadingState
import dbx.weltavan.v9.payment.base.prefs.SigningAccountPrefsHelper
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper
import dbx.weltavan.v9.payment.dialog.PaymentStatementModel
import dbx.weltavan.v9.payment.payinfo.data.SigningPaymentModel
import dbx.weltavan.v9.payment.qrcode.data.BusinessSigningQRCodeOrder
import dbx.weltavan.v9.payment.result.failed.model.PaymentFailModel
import dbx.weltavan.v9.payment.result.success.model.PaymentSuccessModel
import dbx.weltavan.v9.payment.signing.data.BusinessSigningDataSingleton

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The three API contracts report results through success and error callbacks, and each callback
 * here only writes to the two state flows. Navigation and dialogs are therefore driven entirely by
 * flags that the UI observes and then resets.
 */
class BusinessSigningDataInputViewModel(
    private val signingApiHelper: SigningApiContract,
    private val signingAccountPrefsHelper: SigningAccountPrefsHelper,
    private val signingCompanyPrefsHelper: SigningCompanyPrefsHelper,
    private val paymentApiHelper: PaymentApiContract,
    private val dispatchQueryApi: DispatchQueryApiContract,
) : ViewModel() {

    /**
     * Every change goes through update with copy, so collectors always see a whole new snapshot
     * rather than a partly changed one.
     */
    private val _uiState = MutableStateFlow(BusinessSigningDataInputUiState())
    val uiState: StateFlow<BusinessSigningDataInputUiState> = _uiState.asStateFlow()

    /**
     * This flow tracks only the most recent request. Results travel in the UI state, so Success
     * always carries Unit.
     */
    private val _loadingState = MutableStateFlow<ApiLoadingState<Unit>>(ApiLoadingState.Idle)
    val loadingState: StateFlow<ApiLoadingState<Unit>> = _loadingState.asStateFlow()

    /**
     * The prefs helper is initialised before its default data is read. The first note reason
     * becomes the preselected choice, or null when the list is missing or empty. The error check
     * reads isShowReasonTextField, so setInputFieldVisibility should run first or the error view
     * stays hidden.
     */
    fun initData() {
        signingCompanyPrefsHelper.initData()
        val defaultData = signingCompanyPrefsHelper.getDefaultData()
        _uiState.update {
            it.copy(
                chooseReasonList = defaultData?.noteReason,
                chooseReason = defaultData?.noteReason?.firstOrNull()?.title
            )
        }
        // After setting chooseReasonList, call updateErrorViewVisibility()
        // to check the correctness of the list.
        updateErrorViewVisibility()
    }

    /**
     * The transaction-number field takes precedence. When both fields are shown, the reason branch
     * is never reached, because the first branch always returns.
     */
    fun onConfirmBtmClick(context: Context) {
        if (_uiState.value.isShowTransactionNoTextField) {
            val isTransactionNumberInvalid = checkTransactionNoIsInvalid()
            if (isTransactionNumberInvalid) {
                return
            }
            // Only the INPUT_TRANSACTION_NUMBER entrance verifies the number with the server.
            // Every other entrance sends a re-pay request that carries the number.
            if (_uiState.value.enterType == SigningDataEntranceType.INPUT_TRANSACTION_NUMBER) {
                postCheckTransactionNoApi(context)
            } else {
                postRePayApi()
            }
            return
        }
        // If neither field is shown, the click does nothing and the loading state is left
        // unchanged.
        if (_uiState.value.isShowReasonTextField) {
            if (_uiState.value.enterType == SigningDataEntranceType.INPUT_SIGNING_REASON) {
                postMeterPriceApi()
            } else {
                postRePayApi()
            }
        }
    }

    /**
     * Looks up the tax and employee ids from the account prefs and posts them with the typed
     * number. On success it persists the number, marks the transaction page as passed in the
     * shared singleton, and raises checkTransactionNoSuccess for the UI.
     */
    private fun postCheckTransactionNoApi(context: Context) {
        _loadingState.value = ApiLoadingState.Loading
        val taxId: String = signingAccountPrefsHelper.getTaxId()
        val employeeId: String = signingAccountPrefsHelper.getEmployeeId()
        // This null fallback is normally unreachable, because checkTransactionNoIsInvalid already
        // rejects a null number before this call.
        val transactionNo: String = _uiState.value.transactionNo ?: ""
        signingApiHelper.postChkTransNo(taxId,
            employeeId,
            transactionNo,
            { response: ChkTransNoResult ->
                if (response.s != SigningStateType.SUCCESS.value) {
                    // The server message and its numeric status are formatted into one localized
                    // string; a null message is replaced by an empty string.
                    val msg =
                        context.getString(R.string.signing_error_rmsg,
                            if (response.rmsg != null) response.rmsg else "",
                            response.s.toString())
                    _loadingState.value = ApiLoadingState.Error(msg)
                } else {
                    _loadingState.value = ApiLoadingState.Success(Unit)
                    // When the request is successful, save the valid transaction number
                    saveTransactionNo(transactionNo)
                    // Save that this transaction number has passed the check
                    BusinessSigningDataSingleton.isFactor3_4_PassTransactionPage = true
                    _uiState.update {
                        it.copy(checkTransactionNoSuccess = true)
                    }
                }
            },
            { error: Throwable ->
                _loadingState.value = ApiLoadingState.Error(error.message)
            })
    }

    /**
     * Fills the transaction number and the combined reason into the stored re-pay request. A field
     * that is not shown is cleared to null, so a value left over from an earlier entry is not
     * sent.
     */
    private fun postRePayApi() {
        val isShowTransactionNo: Boolean = _uiState.value.isShowTransactionNoTextField
        val isShowReasonTextField: Boolean = _uiState.value.isShowReasonTextField
        // Without a stored request the method returns before Loading is set, so no spinner ever
        // appears for this case.
        val rePayRequest: RePayRequest = _uiState.value.rePayRequest ?: return

        // These writes change the RePayRequest object held in the UI state directly, without
        // copying it.
        rePayRequest?.eTicketPayment?.noteReasonBeforePayment =
            if (isShowReasonTextField) getReasonString() else null
        rePayRequest?.eTicketPayment?.transactionNo =
            if (isShowTransactionNo) _uiState.value.transactionNo else null

        _loadingState.value = ApiLoadingState.Loading
        // This call's error callback receives a String rather than a Throwable, so the message is
        // passed through as it is.
        paymentApiHelper.postRePay(rePayRequest,
            { response: RePayResult ->
                _uiState.update {
                    it.copy(
                        postRePayApiSuccess = true,
                        rePayResult = response
                    )
                }
                _loadingState.value = ApiLoadingState.Success(Unit)
            },
            { error: String ->
                _loadingState.value = ApiLoadingState.Error(error)
            })
    }

    /**
     * Prices the trip using the request stored in the payment model. A missing model or request
     * makes the click a silent no-op.
     */
    private fun postMeterPriceApi() {
        val factor1Model: SigningPaymentModel? = _uiState.value.signingPaymentModel
        val meterPriceRequest: MeterPriceRequest =
            factor1Model?.meterPriceRequest ?: return
        _loadingState.value = ApiLoadingState.Loading
        dispatchQueryApi.postMeterPriceApi(meterPriceRequest,
            { response: MeterPriceResult ->
                _loadingState.value = ApiLoadingState.Success(Unit)
                // The statement model is filled before the dialog flag is raised, so the dialog
                // never opens with stale amounts.
                updatePaymentStatementModel(response)
                _uiState.update {
                    it.copy(showPaymentStatementDialog = true)
                }
            },
            { error: String ->
                _loadingState.value = ApiLoadingState.Error(error)
            })
    }

    /**
     * Copies the priced fields from the meter-price reply into the existing statement model and
     * stores the combined reason on it. postSigningPaymentApi later reads payAmt, reason and
     * isQRCode from this same model.
     */
    private fun updatePaymentStatementModel(result: MeterPriceResult) {
        val factor1Model: SigningPaymentModel? = _uiState.value.signingPaymentModel
        val paymentStatementModel: PaymentStatementModel? =
            factor1Model?.paymentStatementModel
        val reasonStr = getReasonString()
        // A missing final price becomes an empty string, not null. That keeps
        // createOrderByMobile's null check on payAmt from stopping the order.
        paymentStatementModel?.payAmt = result.data?.finalPrice.orEmpty()
        paymentStatementModel?.isShowRatioCaution = result.data?.isPeakRate
        paymentStatementModel?.rate = result.data?.rate
        paymentStatementModel?.babySeatFare = result.data?.babySeat
        paymentStatementModel?.reason = reasonStr
        paymentStatementModel?.taskFee = result.data?.taskFee
        paymentStatementModel?.serviceFee = result.data?.serviceFee
        paymentStatementModel?.reserveFee = result.data?.reserveFee
        if (paymentStatementModel != null) {
            factor1Model?.paymentStatementModel = paymentStatementModel
        }
        setSigningPaymentModel(factor1Model)
    }

    private fun saveTransactionNo(transactionNo: String) {
        // Save locally the valid transaction number entered by the user, but then delete it when the transaction is successful
        PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.SIGNING_TRANSACTION,
            transactionNo)
    }

    fun updateTransactionNo(transactionNo: String) {
        _uiState.update {
            it.copy(transactionNo = transactionNo)
        }
    }

    /**
     * A number is invalid only when it is null or starts with a space. For example, " 123" and
     * null are rejected, while "123" and "" pass. The result is also written to
     * isShowTransactionNoErrMsg, which checkConfirmBtnIsEnable then reads.
     */
    private fun checkTransactionNoIsInvalid(): Boolean {
        // If the transaction number is missing or starts with a space, it is illegal and the flag isInvalid is true
        val isInvalid = _uiState.value.transactionNo?.startsWith(" ") ?: true
        _uiState.update {
            it.copy(isShowTransactionNoErrMsg = isInvalid)
        }
        return isInvalid
    }

    /**
     * Called as the user edits, so the button can be enabled again after a rejected entry.
     */
    fun resetTransactionNoErrorStatus() {
        _uiState.update { currentState ->
            currentState.copy(isShowTransactionNoErrMsg = false) // Reset error happening flag
        }
    }

    fun updateChooseReason(chooseReason: String?) {
        _uiState.update {
            it.copy(chooseReason = chooseReason)
        }
    }

    fun updateReason(reason: String) {
        _uiState.update {
            it.copy(reason = reason)
        }
    }

    /**
     * Field visibility decides both which branch onConfirmBtmClick takes and which fields
     * postRePayApi clears, so it must be set before any click.
     */
    fun setInputFieldVisibility(
        isShowTransactionNoTextField: Boolean,
        isShowReasonTextField: Boolean,
    ) {
        _uiState.update { currentState ->
            currentState.copy(
                isShowTransactionNoTextField = isShowTransactionNoTextField,
                isShowReasonTextField = isShowReasonTextField
            )
        }
    }

    fun setRePayRequest(rePayRequest: RePayRequest?) {
        _uiState.update { currentState ->
            currentState.copy(rePayRequest = rePayRequest)
        }
    }

    fun setEnterType(enterType: SigningDataEntranceType) {
        _uiState.update { currentState ->
            currentState.copy(enterType = enterType)
        }
    }

    fun setSigningPaymentModel(signingPaymentModel: SigningPaymentModel?) {
        _uiState.update { currentState ->
            currentState.copy(signingPaymentModel = signingPaymentModel)
        }
    }

    /**
     * Joins the picked reason and the free text with a hyphen. For example, "Late" and "traffic"
     * give "Late-traffic". A null value is rendered as the text "null" by string templates.
     */
    private fun getReasonString(): String {
        return "${_uiState.value.chooseReason}-${_uiState.value.reason}"
    }

    /**
     * The QR-code flag comes from the statement model that the meter-price step filled in. A
     * missing model or flag falls back to creating a mobile order.
     */
    fun postSigningPaymentApi(context: Context?) {
        if (context == null) return
        val factor1Model: SigningPaymentModel? = _uiState.value.signingPaymentModel
        val paymentStatementModel: PaymentStatementModel? =
            factor1Model?.paymentStatementModel
        val isQRCode: Boolean = paymentStatementModel?.isQRCode ?: false
        if (isQRCode) {
            confirmOrderFlow()
        } else {
            createOrderByMobile()
        }
    }

    /* Business signing flow */

    /**
     * Creates a signing order for the current car and amount.
     */
    private fun createOrderByMobile() {
        // A missing account id, car number or pay amount returns before Loading is set, so nothing
        // visible happens. A missing company id, job id or reason is sent as an empty string
        // instead.
        val account: String = signingCompanyPrefsHelper.getDefaultData()?.accoundId ?: return
        val companyId: String? = signingCompanyPrefsHelper.getDefaultCompanyId()
        val factor1Model: SigningPaymentModel? = _uiState.value.signingPaymentModel
        val carId = factor1Model?.carNo ?: return
        val paymentStatementModel = factor1Model?.paymentStatementModel
        val payAmt = paymentStatementModel?.payAmt ?: return
        val reason = paymentStatementModel?.reason
        val jobId = factor1Model?.jobId
        val pay: Boolean = false

        _loadingState.value = ApiLoadingState.Loading

        val request: CreateOrderByMobileRequest =
            signingApiHelper.requestCreateOrderByMobile(account,
                companyId.orEmpty(),
                carId,
                payAmt,
                pay,
                jobId.orEmpty(),
                reason.orEmpty())
        signingApiHelper.postCreateOrderByMobile(request,
            { response ->
                _loadingState.value = ApiLoadingState.Success(Unit)
                // Loading is marked Success as soon as the server answers. A non-success status
                // still leads to the fail page, through the result flags rather than the loading
                // flow.
                if (response.s != SigningStateType.SUCCESS.value) {
                    showBusinessSigningFailPage(response.rmsg)
                } else {
                    prepareToResultPage(response)
                }
            },
            { error ->
                _loadingState.value = ApiLoadingState.Error(error.message)
            })
    }

    /**
     * Builds the success model from the mobile-order reply. The driver, car and amount fall back
     * to local values wherever the reply left them empty.
     */
    private fun prepareToResultPage(response: CreateOrderByMobileResult) {
        val factor1Model: SigningPaymentModel? = _uiState.value.signingPaymentModel
        val paymentStatementModel = factor1Model?.paymentStatementModel
        val driverName = paymentStatementModel?.driverName
        val carId: String? = factor1Model?.carNo
        val payAmt: String? = paymentStatementModel?.payAmt

        val rep: CreateOrderResult = fillCreateOrderByMobileResult(
            response,
            driverName,
            carId,
            payAmt
        )

        // Handle deleting transaction number cache
        handleCleanSuccessTransactionCacheInFactor3or4()

        // The car id passed here is taken from the filled result, so it already includes the local
        // fallback.
        val model = PaymentSuccessModel(
            true,
            rep,
            rep.di,
            factor1Model?.jobId,
            paymentStatementModel?.licencePlateNbr,
            getReasonString()
        )
        goToPaymentResultPage(paymentSuccessModel = model)
    }

    /**
     * Confirms a QR code order; without an order id it creates a new order instead.
     */
    private fun confirmOrderFlow() {
        // The company id is read before the order id check, but it is used only on the confirm
        // path.
        val companyId: String? = signingCompanyPrefsHelper.getDefaultCompanyId()
        val factor1Model: SigningPaymentModel? = _uiState.value.signingPaymentModel
        val oi: String? = factor1Model?.oi
        // Without an order id there is nothing to confirm, so the mobile-order flow runs instead.
        if (oi == null) {
            createOrderByMobile()
            return
        }
        val account: String? = BusinessSigningQRCodeOrder.getAccount()
        val transID: String = oi
        val isOffline: Boolean = BusinessSigningQRCodeOrder.isTaiwanSigning()

        // A missing QR-code account stops the flow silently, and no loading state is ever posted.
        if (account == null) return

        val request: ConfirmOrderRequest =
            signingApiHelper.requestConfirmOrder(account,
                transID,
                isOffline,
                companyId.orEmpty(),
                getReasonString())
        _loadingState.value = ApiLoadingState.Loading
        signingApiHelper.postConfirmOrder(request,
            { response ->
                _loadingState.value = ApiLoadingState.Success(Unit)
                if (response.s != SigningStateType.SUCCESS.value) {
                    showBusinessSigningFailPage(response.rmsg)
                } else {
                    prepareToSuccessPage(response)
                }
            },
            { error ->
                _loadingState.value = ApiLoadingState.Error(error.message)
            })
    }

    /**
     * Needs the create-order reply saved in the payment model; without it, the method returns and
     * no result page is flagged.
     */
    private fun prepareToSuccessPage(response: ConfirmOrderResult) {
        val rep: CreateOrderResult
        val factor1Model: SigningPaymentModel? = _uiState.value.signingPaymentModel
        val createOrderResponse = factor1Model?.createOrderResponse ?: return
        val paymentStatementModel: PaymentStatementModel? =
            factor1Model?.paymentStatementModel
        val driverName = paymentStatementModel?.driverName
        // The confirm reply's car id and total take precedence over the local car number and pay
        // amount. They still reach the result only where the saved order's own fields are empty.
        val carId: String? = response?.di ?: factor1Model?.carNo
        val payAmt: String? = response?.ttl ?: paymentStatementModel?.payAmt
        rep = fillCreateOrderResult(createOrderResponse, driverName, carId, payAmt)
        val model = PaymentSuccessModel(
            true,
            rep,
            rep.di,
            factor1Model?.jobId,
            paymentStatementModel?.licencePlateNbr,
            getReasonString()
        )
        goToPaymentResultPage(paymentSuccessModel = model)
    }

    /**
     * Fill details, prioritize the data from the signing interface, and fill in the given data if there is no data
     */
    private fun fillCreateOrderResult(
        rep: CreateOrderResult,
        driverName: String?,
        carId: String?,
        amount: String?,
    ): CreateOrderResult {
        // Each field is filled only when the reply's value is null or empty and the fallback is
        // non-empty. This method changes the passed object in place, so the order reply held in
        // the payment model is altered too.
        if (rep.dn.isNullOrEmpty() && !driverName.isNullOrEmpty()) {
            rep.dn = driverName
        }
        if (rep.di.isNullOrEmpty() && !carId.isNullOrEmpty()) {
            rep.di = carId
        }
        if (rep.tf.isNullOrEmpty() && !amount.isNullOrEmpty()) {
            rep.tf = amount
        }
        return rep
    }

    private fun handleCleanSuccessTransactionCacheInFactor3or4() {
        if (signingAccountPrefsHelper.isFactor3or4Account()) {
            signingAccountPrefsHelper.clearTransaction()
        }
    }

    private fun fillCreateOrderByMobileResult(
        rep: CreateOrderByMobileResult,
        driverName: String?,
        carId: String?,
        amount: String?,
    ): CreateOrderResult {
        // Unlike fillCreateOrderResult, this one copies the mobile reply into a fresh
        // CreateOrderResult, because the result page expects that type.
        val createOrderResult =
            CreateOrderResult().apply {
                s = rep.s
                rmsg = rep.rmsg
                dn = rep.dn
                di = rep.di
                tf = rep.tf
            }

        if (rep.dn.isNullOrEmpty() && !driverName.isNullOrEmpty()) {
            createOrderResult.dn = driverName
        }
        if (rep.di.isNullOrEmpty() && !carId.isNullOrEmpty()) {
            createOrderResult.di = carId
        }
        if (rep.tf.isNullOrEmpty() && !amount.isNullOrEmpty()) {
            createOrderResult.tf = amount
        }
        return createOrderResult
    }

    /* Business signing flow - End */

    private fun showBusinessSigningFailPage(msg: String?) {
        // When the server sends no message, no result page is flagged and the screen stays where
        // it is.
        msg?.let {
            goToPaymentResultPage(
                paymentFailModel = PaymentFailModel(true, it)
            )
        }
    }

    /**
     * Success and fail models are written together, so setting one always clears the other to
     * null.
     */
    private fun goToPaymentResultPage(
        paymentSuccessModel: PaymentSuccessModel? = null,
        paymentFailModel: PaymentFailModel? = null,
    ) {
        _uiState.update { currentState ->
            currentState.copy(
                goToPaymentResultPage = true,
                paymentSuccessModel = paymentSuccessModel,
                paymentFailModel = paymentFailModel
            )
        }
    }

    fun resetShowPaymentStatementDialogStatus() {
        _uiState.update { currentState ->
            currentState.copy(showPaymentStatementDialog = false)
        }
    }

    /**
     * The reason field is checked first and needs only a picked reason, so the free text may be
     * empty. The transaction field needs a non-empty number that has not been flagged invalid.
     * With neither field shown, the button stays disabled.
     */
    fun checkConfirmBtnIsEnable(): Boolean {
        val isShowTransactionNo: Boolean = _uiState.value.isShowTransactionNoTextField
        val isShowReason: Boolean = _uiState.value.isShowReasonTextField

        val transactionNumber: String? = _uiState.value.transactionNo
        val chooseReason: String? = _uiState.value.chooseReason

        var result = false
        if (isShowReason) {
            result = chooseReason != null
            return result
        }
        if (isShowTransactionNo) {
            result =
                !(transactionNumber.isNullOrEmpty() || _uiState.value.isShowTransactionNoErrMsg)
            return result
        }
        return result
    }

    /**
     * The error view is shown only when the reason field is visible and there are no reasons to
     * pick from, whether the list is null or empty.
     */
    private fun updateErrorViewVisibility() {
        _uiState.update { currentState ->
            // Get the chosen reason list
            val chosenReasonList : List<NoteReason>? = currentState.chooseReasonList

            // Logic: Evaluate whether the error message toggles
            val isShowErrorMessage : Boolean =
                currentState.isShowReasonTextField && (chosenReasonList.isNullOrEmpty())

            currentState.copy(isShowErrorView = isShowErrorMessage)
        }
    }
}
