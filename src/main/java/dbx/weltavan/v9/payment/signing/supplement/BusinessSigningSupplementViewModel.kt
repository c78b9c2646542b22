/*
 * Drives a business signing supplement form. The form lives in one UI state flow, and a separate
 * flow reports the progress of the API call in flight. The screen sets things up with initData,
 * setRePayRequest and setInputFieldVisibility, then passes edits through the update methods, and
 * each edit also recomputes the back-confirm flag. On confirm with the transaction number field
 * shown, the number is checked locally and then by the signing API, and only a successful remote
 * check leads to the repay request. With the field hidden, the repay request is sent directly.
 */
package dbx.weltavan.v9.payment.signing.supplement

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dbx.weltavan.R
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_request.RePayRequest
import dbx.weltavan.v9.base.model.api_result.ChkTransNoResult
import dbx.weltavan.v9.base.model.api_result.SigningStateType
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.network.helper.payment.PaymentApiContract
import dbx.weltavan.v9.base.network.helper.signing.SigningApiContract
import dbx.weltavan.v9.base.util.ApiLoadingState
import dbx.weltavan.v9.base.model.api_object.NoteReasonType
import dbx.weltavan.v9.payment.base.prefs.SigningAccountPrefsHelper
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper
import dbx.weltavan.v9.payment.signing.data.BusinessSigningDataSingleton
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The API and preference helpers are passed in rather than built here, while all form values are
 * read from uiState at the moment each method runs.
 */
class BusinessSigningSupplementViewModel(
    private val signingApiHelper: SigningApiContract,
    private val signingAccountPrefsHelper: SigningAccountPrefsHelper,
    private val signingCompanyPrefsHelper: SigningCompanyPrefsHelper,
    private val paymentApiHelper: PaymentApiContract,
) : ViewModel() {

    /**
     * This is the single source of form state, and every change goes through update so that
     * concurrent copy calls don't overwrite each other.
     */
    private val _uiState = MutableStateFlow(BusinessSupplementDataInputUiState())
    /**
     * A read-only view of the form state for the screen to collect.
     */
    val uiState =
        _uiState.asStateFlow()

    /**
     * Both the transaction number check and the repay call write Loading and then Success or Error
     * here, so a confirm that runs both emits Loading, Success, Loading and then the repay
     * outcome.
     */
    private val _loadingState = MutableStateFlow<ApiLoadingState<Unit>>(ApiLoadingState.Idle)
    val loadingState =
        _loadingState.asStateFlow()

    // region init
    /**
     * 初始化 ViewModel 的數據。
     * 讀取簽單公司的預設資料，更新原因清單與備註原因類型。
     */
    fun initData(noteReasonType: NoteReasonType) {
        // initData runs before getDefaultData, which reads what it loaded; a null default leaves
        // chooseReasonList null, so the error view is shown.
        signingCompanyPrefsHelper.initData()
        val defaultData = signingCompanyPrefsHelper.getDefaultData()
        _uiState.update {
            it.copy(
                chooseReasonList = defaultData?.noteReason,
                noteReasonType = noteReasonType
            )
        }
        // 更新錯誤畫面的顯示狀態
        updateErrorViewVisibility()
    }
    // endregion

    // region 點在確認按鈕執行的程序
    /**
     * 處理確認按鈕的點擊事件。
     * 根據輸入框是否顯示，執行相應的邏輯。如果顯示輸入框，則檢查交易號是否有效，如果有效則執行 API 請求。
     * 如果輸入框未顯示，則直接修改訂單。
     *
     * @param context Context 用於取得錯誤訊息字串。
     */
    fun onConfirmBtmClick(context: Context) {
        // Launched in viewModelScope, so the suspended remote check is cancelled along with the
        // ViewModel; field visibility is read once, at launch.
        viewModelScope.launch {
            val isShowInputField = _uiState.value.isShowTransactionNoTextField
            if (isShowInputField) {
                // 檢查交易號是否有效，若無效則返回
                if (checkTransactionNoIsInvalid()) return@launch
                // 執行 API 請求，若成功則修改訂單
                val isSuccess = postCheckTransactionNoApi(context)
                // The repay call only follows a check that returned true, meaning the response
                // state equalled SigningStateType.SUCCESS.
                if (isSuccess) postRePayApi()
            } else {
                // 直接修改訂單
                postRePayApi()
            }
        }
    }
    // endregion

    // region api
    /**
     * 發送查詢交易號的 API 請求。
     * 根據提供的交易號和帳號資訊進行查詢。
     * @param context Context 用於取得錯誤訊息字串。
     * @return Boolean 交易號查詢是否成功。
     */
    private suspend fun postCheckTransactionNoApi(context: Context): Boolean {
        _loadingState.value = ApiLoadingState.Loading
        val accountId = signingAccountPrefsHelper.getTaxId()
        val employeeId = signingAccountPrefsHelper.getEmployeeId()
        // A null transaction number is sent as an empty string.
        val transactionNo = _uiState.value.transactionNo.orEmpty()

        try {
            // This turns the callback API into a suspend call. A failure passed to onFailure is
            // rethrown here and caught below.
            val response = suspendCancellableCoroutine<ChkTransNoResult> { continuation ->
                signingApiHelper.postChkTransNo(
                    taxId = accountId,
                    employee = employeeId,
                    transNumber = transactionNo,
                    onSuccess = { continuation.resume(it) },
                    onError = { continuation.resumeWithException(it) }
                )
            }

            // 檢查 response 狀態值
            if (response.s == SigningStateType.SUCCESS.value) {
                // Only this branch persists the number under SIGNING_TRANSACTION and sets the
                // shared singleton flag before reporting true.
                _loadingState.value = ApiLoadingState.Success(Unit)
                saveTransactionNo(transactionNo)
                BusinessSigningDataSingleton.isFactor3_4_PassTransactionPage = true
                _uiState.update { it.copy(checkTransactionNoSuccess = true) }
                return true
            } else {
                // The server message and numeric state are formatted into the signing_error_rmsg
                // resource; a null rmsg becomes an empty string.
                val errorMessage = context.getString(
                    R.string.signing_error_rmsg,
                    response.rmsg.orEmpty(),
                    response.s.toString()
                )
                _loadingState.value = ApiLoadingState.Error(errorMessage)
                _uiState.update { it.copy(checkTransactionNoSuccess = false) }
            }
        } catch (e: CancellationException) {
            _loadingState.value = ApiLoadingState.Error(e.message)
            _uiState.update { it.copy(checkTransactionNoSuccess = false) }
        } catch (e: IOException) {
            _loadingState.value = ApiLoadingState.Error(e.message)
            _uiState.update { it.copy(checkTransactionNoSuccess = false) }
        } catch (e: Exception) {
            // Any other failure, including one passed to onError, ends here with its message as
            // the error and the success flag cleared.
            _loadingState.value = ApiLoadingState.Error(e.message)
            _uiState.update { it.copy(checkTransactionNoSuccess = false) }
        }

        // Only the failure branches reach this point, so the caller skips the repay request.
        return false
    }

    /**
     * 發送請求到伺服器以修改訂單。
     */
    private fun postRePayApi() {
        val isShowInputField = _uiState.value.isShowTransactionNoTextField
        // Without a stored request nothing is sent and loadingState stays unchanged.
        val rePayRequest = _uiState.value.rePayRequest ?: return

        // The request object held in uiState is changed in place; if eTicketPayment is null, both
        // assignments are skipped.
        rePayRequest.eTicketPayment?.noteReasonBeforePayment = getReasonString()
        // Hiding the field writes null here, which clears any transaction number set earlier.
        rePayRequest.eTicketPayment?.transactionNo =
            if (isShowInputField) _uiState.value.transactionNo else null

        _loadingState.value = ApiLoadingState.Loading
        // Results arrive through callbacks: onSuccess stores the result and raises
        // postRePayApiSuccess before switching loading to Success.
        paymentApiHelper.postRePay(
            request = rePayRequest,
            onSuccess = { rePayResult ->
                _uiState.update {
                    it.copy(
                        rePayResult = rePayResult,
                        postRePayApiSuccess = true
                    )
                }
                _loadingState.value = ApiLoadingState.Success(Unit)
            },
            onError = { errorMsg ->
                _loadingState.value = ApiLoadingState.Error(errorMsg)
            }
        )
    }
    // endregion

    /**
     * 保存交易號到 PreferenceDataStore 中。
     *
     * @param transactionNo 要保存的交易號
     */
    private fun saveTransactionNo(transactionNo: String) {
        // The number is written to the shared preference store, outside uiState.
        PreferenceDataStoreManager.putValue(key = PreferenceDataStoreKey.SIGNING_TRANSACTION, value = transactionNo)
    }

    // region 更新以比對
    /**
     * 更新交易號。
     *
     * @param transactionNo 新的交易號。
     */
    fun updateTransactionNo(transactionNo: String) {
        // Each edit re-evaluates the back-confirm flag against the new value.
        _uiState.update {
            it.copy(transactionNo = transactionNo)
        }
        // 檢查返回時是否需要顯示確認對話框
        checkShowBackConfirmDialog()
    }

    /**
     * 檢查交易號是否有效，並更新交易號的錯誤狀態。
     *
     * @return Boolean 交易號無效時為 true。
     */
    private fun checkTransactionNoIsInvalid(): Boolean {
        val transactionNo = _uiState.value.transactionNo
        // A null number counts as invalid, and otherwise only a leading space fails: " 123" gives
        // true and "123" gives false. The result is also stored as isShowTransactionNoErrMsg, so
        // every caller shows or hides the error message.
        val isCheckFailed = transactionNo?.startsWith(" ") ?: true
        _uiState.update { it.copy(isShowTransactionNoErrMsg = isCheckFailed) }
        return isCheckFailed
    }

    /**
     * 重設交易號的錯誤狀態。
     */
    fun resetTransactionNoErrorStatus() {
        // Only the message flag is cleared; the entered number stays.
        _uiState.update { it.copy(isShowTransactionNoErrMsg = false) }
    }

    /**
     * 更新選擇的原因。
     *
     * @param chooseReason 選擇的原因。
     */
    fun updateChooseReason(chooseReason: String?) {
        // A null choice is stored as given and counts as empty in the enable and back-confirm
        // checks.
        _uiState.update {
            it.copy(chooseReason = chooseReason)
        }
        // 檢查返回時是否需要顯示確認對話框
        checkShowBackConfirmDialog()
    }

    /**
     * 更新原因。
     *
     * @param reason 新的原因。
     */
    fun updateReason(reason: String) {
        // The free-text note is stored as note, which getReasonString later joins with the chosen
        // reason.
        _uiState.update {
            it.copy(note = reason)
        }
        // 檢查返回時是否需要顯示確認對話框
        checkShowBackConfirmDialog()
    }

    /**
     * 設置輸入框的顯示狀態。
     *
     * @param isShowTransactionNoTextField 是否顯示輸入框的標誌。
     */
    fun setInputFieldVisibility(isShowTransactionNoTextField: Boolean) {
        // This flag decides which enable rule applies and whether confirm checks the number
        // remotely.
        _uiState.update {
            it.copy(isShowTransactionNoTextField = isShowTransactionNoTextField)
        }
    }

    /**
     * 設置重新付款請求的資料。
     *
     * @param rePayRequest 重新付款請求的資料。
     */
    fun setRePayRequest(rePayRequest: RePayRequest?) {
        // Stored as given; postRePayApi later fills the note and transaction fields on this same
        // object.
        _uiState.update {
            it.copy(rePayRequest = rePayRequest)
        }
    }
    // endregion

    // region 檢查/返回字串
    /**
     * 獲取原因字串。
     *
     * @return String 原因字串。
     */
    private fun getReasonString(): String {
        // Joins the chosen reason and the note with a hyphen, so reason "Late" and note "traffic"
        // become "Late-traffic".
        return "${_uiState.value.chooseReason}-${_uiState.value.note}"
    }

    /**
     * 檢查確認按鈕是否有效。
     *
     * @return Boolean 確認按鈕是否有效的結果。
     */
    fun checkConfirmBtnIsEnable(): Boolean {
        val state = _uiState.value
        val isShowInputField = state.isShowTransactionNoTextField

        // 檢查交易號碼欄位顯示狀態及輸入值
        val isCheckSuccess = if (isShowInputField && !state.transactionNo.isNullOrEmpty()) {
            !checkTransactionNoIsInvalid()
        } else {
            !state.transactionNo.isNullOrEmpty()
        }

        // For example, field shown, number "123", OPTIONAL_NOTE and chosen reason "A" with an
        // empty note gives true; with MANDATORY_NOTE the empty note makes it false.
        return if (isShowInputField) {
            checkEnabledWithTransactionNo(
                state.noteReasonType,
                isCheckSuccess,
                state.chooseReason,
                state.note
            )
        } else {
            // isCheckSuccess isn't passed here, so the transaction number has no effect on the
            // result.
            checkEnabledWithoutTransactionNo(
                state.noteReasonType,
                state.chooseReason,
                state.note
            )
        }
    }

    /**
     * 顯示交易號欄位時檢查確認按鈕是否有效。
     *
     * @param noteReasonType 註釋原因類型。
     * @param isCheckSuccess 交易號碼檢查是否成功的標誌。
     * @param chooseReason 選擇的原因。
     * @param reason 原因。
     * @return Boolean 確認按鈕是否有效的結果。
     */
    private fun checkEnabledWithTransactionNo(
        noteReasonType: NoteReasonType,
        isCheckSuccess: Boolean,
        chooseReason: String?,
        reason: String?
    ) = when (noteReasonType) {
        // NONE needs only the number check, OPTIONAL_NOTE adds a chosen reason, and MANDATORY_NOTE
        // also needs a non-empty note.
        NoteReasonType.NONE -> isCheckSuccess
        NoteReasonType.OPTIONAL_NOTE -> isCheckSuccess && !chooseReason.isNullOrEmpty()
        NoteReasonType.MANDATORY_NOTE -> isCheckSuccess && !chooseReason.isNullOrEmpty() && !reason.isNullOrEmpty()
    }

    /**
     * 未顯示交易號欄位時檢查確認按鈕是否有效。
     *
     * @param noteReasonType 註釋原因類型。
     * @param chooseReason 選擇的原因。
     * @param reason 原因。
     * @return Boolean 確認按鈕是否有效的結果。
     */
    private fun checkEnabledWithoutTransactionNo(
        noteReasonType: NoteReasonType,
        chooseReason: String?,
        reason: String?
    ) = when (noteReasonType) {
        // Uses the same ladder without the number check, so NONE always enables the button.
        NoteReasonType.NONE -> true
        NoteReasonType.OPTIONAL_NOTE -> !chooseReason.isNullOrEmpty()
        NoteReasonType.MANDATORY_NOTE -> !chooseReason.isNullOrEmpty() && !reason.isNullOrEmpty()
    }
    // endregion

    // region 更新UI狀態
    /**
     * 原因清單為空時顯示錯誤畫面。
     */
    private fun updateErrorViewVisibility() {
        _uiState.update {
            // Depends only on chooseReasonList, so it must run after initData has set that list.
            it.copy(isShowErrorView = it.chooseReasonList.isNullOrEmpty())
        }
    }

    /**
     * 已有任一輸入內容時，返回前需顯示確認對話框。
     */
    private fun checkShowBackConfirmDialog() {
        val state = _uiState.value
        val transactionNo = state.transactionNo
        // With no number entered, either a chosen reason or a note is enough to ask before
        // leaving.
        if (transactionNo.isNullOrEmpty()) {
            val chooseReason = state.chooseReason
            val reason = state.note
            _uiState.update {
                it.copy(isShowBackConfirmDialog = !chooseReason.isNullOrEmpty() || !reason.isNullOrEmpty())
            }
        } else {
            _uiState.update {
                // A non-empty number alone makes the dialog needed, whatever the reason fields
                // hold.
                it.copy(isShowBackConfirmDialog = !transactionNo.isNullOrEmpty())
            }
        }
    }
    // endregion
}
