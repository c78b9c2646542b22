/*
 * Drives the add-payment screen by holding loading and card-list state in a StateFlow and pushing
 * one-shot UI events through a SharedFlow that the screen collects. Network calls run in
 * viewModelScope; most set isLoading before the request and clear it afterwards, send exceptions
 * to a network-error event and show non-success messages in a notify sheet. Wallet binding takes
 * two steps: a reserve or link call hands a URL to the caller's launcher, and the wallet later
 * returns through a deep link that handleIntentUri routes to a confirm call. A successful confirm
 * is then checked by handleCheckBindCardResult. The easy-wallet confirm depends on
 * easyWalletIntentId having been set by handleEasyWalletClick first.
 */
package com.business.globalexpress.ui.addpayment

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.pm.PackageInfoCompat
import androidx.core.net.toUri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventForPaymentAdded
import com.business.globalexpress.ui.GlobalConstants
import com.weltavan.appapi.data.models.base.enum_.State
import com.weltavan.appapi.data.models.credit.obj.BindCardDataObj
import com.weltavan.appapi.data.models.credit.request.CoBranderCardType
import com.weltavan.appapi.data.models.credit.result.AutoBindResult
import com.weltavan.appapi.data.models.ncpm.obj.NCPMObj
import com.weltavan.appapi.utils.NetworkErrorType
import com.weltavan.appapi.utils.NetworkErrorUtil.checkNetworkErrorType
import com.weltavan.appapi.utils.NetworkErrorUtil.getNetworkErrorCode
import com.weltavan.appapi.utils.helper.BasicHelper
import com.weltavan.appapi.utils.helper.CreditHelper
import com.weltavan.appapi.utils.helper.NCPMHelper
import com.weltavan.appapi.utils.helper.WalletCallbackType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AddPaymentViewModel : ViewModel() {
    /**
     * _uiState is internal rather than private, so other code in the module can write state
     * directly; uiState is a read-only view of the same flow.
     */
    internal val _uiState = MutableStateFlow(AddPaymentMethodUiState())
    val uiState: StateFlow<AddPaymentMethodUiState> = _uiState.asStateFlow()

    /**
     * No replay and no buffer: with no collector an emitted event is dropped, and with collectors
     * emit suspends until each has taken it, so the screen must be collecting before actions that
     * emit run.
     */
    private val _eventFlow = MutableSharedFlow<AddPaymentEvent>()
    val eventFlow: SharedFlow<AddPaymentEvent> = _eventFlow.asSharedFlow()

    /**
     * Set from the link response in handleEasyWalletClick and read later by setEasyWalletConfirm;
     * it lives as long as this instance.
     */
    var easyWalletIntentId: String? = null

    /**
     * Runs a status check as soon as the view model is created, with isOptionClicked false.
     */
    init {
        checkCardStatus(false)
    }

    /**
    檢查LINE版本有無支援LinePay。
     */
    fun isLineInstalledAndSupported(context: Context): Boolean {
        // Compares the long version code, e.g. 229 gives false and 230 gives true; a missing
        // package raises NameNotFoundException and yields false.
        return try {
            val packageInfo =
                context.packageManager.getPackageInfo("jp.naver.line.android", 0)
            val versionCode = PackageInfoCompat.getLongVersionCode(packageInfo)
            versionCode >= 230L
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    // UI Layer Event
    fun showNotifySheet(message: String) {
        // Each emitter wraps emit in its own coroutine so callers need not suspend.
        viewModelScope.launch {
            _eventFlow.emit(AddPaymentEvent.ShowNotifySheet(message))
        }
    }

    fun showSheet(type: AddPaymentBottomSheetType) {
        viewModelScope.launch {
            _eventFlow.emit(AddPaymentEvent.ShowBottomSheet(type))
        }
    }

    fun showErrorMessage(errorCode: Int?, networkErrorType: NetworkErrorType) {
        viewModelScope.launch {
            _eventFlow.emit(AddPaymentEvent.ShowNetWorkErrorMessage(errorCode, networkErrorType))
        }
    }

    fun hideSheet() {
        viewModelScope.launch {
            _eventFlow.emit(AddPaymentEvent.HideBottomSheet)
        }
    }

    fun bindCardSuccess(bindCardData: BindCardDataObj) {
        viewModelScope.launch {
            _eventFlow.emit(AddPaymentEvent.BindCardSuccess(bindCardData))
        }
    }

    fun bindCardFailed(errorMessage: String) {
        viewModelScope.launch {
            _eventFlow.emit(AddPaymentEvent.BindCardFailed(errorMessage))
        }
    }

    fun notifyLaunchSinoPacMainPage() {
        viewModelScope.launch {
            _eventFlow.emit(AddPaymentEvent.LaunchSinoPacMainPage)
        }
    }

    fun notifyLaunchSinoPacOTPPage() {
        viewModelScope.launch {
            _eventFlow.emit(AddPaymentEvent.LaunchSinoPacOTPPage)
        }
    }

    fun notifyLaunchPaymentMethodBindingSuccessActivity(ncpmObj: NCPMObj) {
        viewModelScope.launch {
            _eventFlow.emit(AddPaymentEvent.LaunchV9PaymentMethodBindingSuccessActivity(ncpmObj))
        }
    }

    fun notifyLaunchPaymentMethodBindingFailedActivity(bindCardFailMsg: AutoBindResult?) {
        viewModelScope.launch {
            _eventFlow.emit(AddPaymentEvent.LaunchV9PaymentMethodBindingFailedActivity(bindCardFailMsg))
        }
    }

    /**
     * 要安裝者安裝LINE時，用intent前往PlayStore
     */
    fun launchPlayStore(context: Context?) {
        // A null context makes this a no-op.
        context ?: return
        val uri = "market://details?id=jp.naver.line.android".toUri()
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Uses the market: scheme when some activity can handle it, otherwise opens the web store
        // page.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            val webUri = "https://play.google.com/store/apps/details?id=jp.naver.line.android".toUri()
            context.startActivity(Intent(Intent.ACTION_VIEW, webUri))
        }
    }

    fun handleIntentUri(uri: Uri) {
        // Branch values are computed at runtime: the scheme expected for each wallet depends on
        // GlobalConstants.is55688Release, so a release build ignores dev-scheme URIs and the
        // reverse; any other or null scheme matches nothing and is ignored.
        when (uri.scheme) {
            if (GlobalConstants.is55688Release) {
                "globalexpresslinepay"
            } else {
                "globalexpressdevlinepay"
            } -> setLinePayConfirm(uri)
            if (GlobalConstants.is55688Release) {
                "globalexpresseasywallet"
            } else {
                "globalexpressdeveasywallet"
            } -> setEasyWalletConfirm(uri)
        }
    }

    /**
     * GetLinkCreditCardList
     */
    fun fetchCreditCardList(){
        viewModelScope.launch {
            // isLoading is set here and cleared in finally, so it drops on success, on a
            // non-success result and on failure.
            _uiState.update { it.copy(isLoading = true) }
            try {
                val response = CreditHelper.postLinkCreditCardList()
                val resultObj = response.body()?.result
                // A body without a result object is silently ignored; a missing data list becomes
                // empty, so a success with no data clears the shown list.
                resultObj?.let {
                    val dataList = response.body()?.data ?: emptyList()
                    val msg = response.body()?.result?.msg

                    if (it.state == State.SUCCESS.value) {
                        _uiState.update { it.copy(paymentMethodList = dataList, isLoading = false) }
                    } else {
                        // On a non-success state the previous list stays and only the server
                        // message, if any, is shown.
                        msg?.let { showNotifySheet(it) }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // The exception is turned into an error code and an error type for the screen's
                // error event.
                showErrorMessage(getNetworkErrorCode(e), checkNetworkErrorType(e))
            } finally {
                _uiState.update { it.copy(isLoading = false) }
            }
        }
    }

    /**
     * CheckCardStatus
     */
    fun checkCardStatus(isOptionClicked: Boolean){
        viewModelScope.launch {
            // All work is delegated to checkCardStatusCoroutine inside one launched coroutine.
            checkCardStatusCoroutine(isOptionClicked)
        }
    }

    /**
     * PostAutoBind
     */
    fun autoBindCard(){
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            try {
                val response = CreditHelper.postAutoBind()
                val resultObj = response.body()

                // A success hands off to a second request in its own coroutine; any other state,
                // including a null body, forwards the whole body, possibly null, to the
                // failure-screen event.
                if (resultObj?.result?.state == State.SUCCESS.value) launchV9PaymentMethodBindingSuccessActivity()
                else notifyLaunchPaymentMethodBindingFailedActivity(resultObj)
            } catch (e: Exception) {
                e.printStackTrace()
                showErrorMessage(getNetworkErrorCode(e), checkNetworkErrorType(e))
            } finally {
                _uiState.update { it.copy(isLoading = false) }
            }
        }
    }

    /**
     * launchV9PaymentMethodBindingSuccessActivity()
     * postNCPMGet()
     */
    private fun launchV9PaymentMethodBindingSuccessActivity(){
        // Runs as a separate coroutine, so the calling autoBindCard clears isLoading in its
        // finally while this request may still be running; this coroutine clears it again when
        // done.
        viewModelScope.launch {
            try {
                val response = NCPMHelper.postNCPMGet()
                val resultObj = response.body()?.result
                resultObj?.let {
                    val dataList = response.body()?.data
                    val msg = response.body()?.result?.msg

                    if (it.state == State.SUCCESS.value) {
                        // Emits the success event once per item whose specCard matches
                        // CoBranderCardType.SINOPAC, so two matching items give two events and two
                        // analytics calls, and no match emits nothing.
                        dataList?.forEach { ncpmObj ->
                            if (ncpmObj.content?.specCard == CoBranderCardType.SINOPAC.value) {
                                notifyLaunchPaymentMethodBindingSuccessActivity(ncpmObj)
                                // Passes a fixed label with the full list, not just the matching
                                // item.
                                setMixpanelEventForPaymentAdded("永豐55688聯名卡", dataList)
                            }
                        }
                    } else {
                        msg?.let { showNotifySheet(it) }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showErrorMessage(getNetworkErrorCode(e), checkNetworkErrorType(e))
            } finally {
                _uiState.update { it.copy(isLoading = false) }
            }
        }
    }

    /**
     * Line Pay / Easy Wallet Handlers
     */
    fun handleLinePayClick(context: Context, onLaunchUri: (String) -> Unit) {
        // The version check runs synchronously first; an absent or too-old app shows the
        // not-installed sheet and no request is made.
        if (!isLineInstalledAndSupported(context)) {
            showSheet(AddPaymentBottomSheetType.ShowLineNotInstallSheetAddPayment)
            return
        }
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            // runCatching turns a failure into a null result instead of throwing, so the code
            // below still runs; state is then null, the else branch is taken, msg is null, and
            // nothing beyond the error event is shown.
            val resultObj = runCatching {
                NCPMHelper.postLinePayReserveApi(WalletCallbackType.GLOBAL_EXPRESS)
            }.onFailure {
                showErrorMessage(getNetworkErrorCode(it), checkNetworkErrorType(it))
            }.getOrNull()
            _uiState.update { it.copy(isLoading = false) }

            val state = resultObj?.body()?.result?.state
            val msg = resultObj?.body()?.result?.msg
            val paymentUrl = resultObj?.body()?.linePayResp?.info?.paymentUrl
            if (state == State.SUCCESS.value) {
                // Release builds take the app URL and other builds the web URL; a null URL is
                // dropped without any message.
                val linePayUri = if (BasicHelper.isReleaseVersion) {
                    paymentUrl?.app
                } else {
                    paymentUrl?.web
                }
                linePayUri?.let { onLaunchUri(it) }
            } else {
                msg?.let { showNotifySheet(it) }
            }
        }
    }

    fun handleEasyWalletClick(onLaunchUri: (String, String) -> Unit) {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            val resultObj = runCatching {
                NCPMHelper.postEasyCardPayGetLinkUrlApi(WalletCallbackType.GLOBAL_EXPRESS)
            }.onFailure {
                showErrorMessage(getNetworkErrorCode(it), checkNetworkErrorType(it))
            }.getOrNull()
            _uiState.update { it.copy(isLoading = false) }

            val state = resultObj?.body()?.result?.state
            val msg = resultObj?.body()?.result?.msg
            val data = resultObj?.body()?.easyCardPayResp?.data
            val linkUrl = data?.linkUrl
            // Overwritten on every call before the success check, so a failed or empty response
            // replaces any earlier id with null.
            easyWalletIntentId = data?.intentId

            if (state == State.SUCCESS.value) {
                // Launching needs both a non-empty link and an id; if either is missing on
                // success, nothing happens.
                if (!linkUrl.isNullOrEmpty()) {
                    easyWalletIntentId?.let { onLaunchUri(linkUrl, it) }
                }
            } else {
                msg?.let { showNotifySheet(it) }
            }
        }
    }

    /**
     *  檢查返回Uri，有無錯誤的情況。
     */
    fun checkUriShowErrorMessage(uri: Uri?): Boolean {
        return uri?.host != null && uri.host != "globalexpress"
    }

    /**
     * 綁定LINEPAY
     * LinePayConfirm
     */
    fun setLinePayConfirm(uri: Uri) {
        if (checkUriShowErrorMessage(uri)) {
            showSheet(AddPaymentBottomSheetType.LinePayErrorSheetAddPayment)
            return
        }

        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            try {
                val response = NCPMHelper.postLinePayConfirmApi(uri)
                val resultObj = response.body()?.result
                // A missing message becomes an empty string, so the failure event always carries
                // text.
                val msg = response.body()?.result?.msg ?: ""

                if (resultObj?.state == State.SUCCESS.value) {
                    // Runs inside the same coroutine, so isLoading stays on until the bind-card
                    // check returns.
                    handleCheckBindCardResult()
                } else {
                    bindCardFailed(msg)
                }

            } catch (e: Exception) {
                showErrorMessage(getNetworkErrorCode(e), checkNetworkErrorType(e))
            } finally {
                _uiState.update { it.copy(isLoading = false) }
            }
        }
    }

    /**
     * 綁定悠遊卡電子錢包
     */
    fun setEasyWalletConfirm(uri: Uri) {
        if (checkUriShowErrorMessage(uri)) {
            showSheet(AddPaymentBottomSheetType.EasyWalletErrorSheetAddPayment)
            return
        }

        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            try {
                // With no stored intent id the request is skipped, response is null, and the elvis
                // branch below emits a DEFAULT_ERROR event with no code.
                val response = easyWalletIntentId?.let {
                    NCPMHelper.postEasyCardPayConfirm(it)
                }

                response?.let {
                    val resultObj = response.body()?.result
                    val msg = response.body()?.result?.msg ?: ""

                    if (resultObj?.state == State.SUCCESS.value) {
                        handleCheckBindCardResult()
                    } else {
                        bindCardFailed(msg)
                    }
                } ?: showErrorMessage(null, NetworkErrorType.DEFAULT_ERROR)

            } catch (e: Exception) {
                showErrorMessage(getNetworkErrorCode(e), checkNetworkErrorType(e))
            } finally {
                _uiState.update { it.copy(isLoading = false) }
            }
        }
    }

    /**
     * CheckBindCardResult，Line Pay及Easy Wallet確認綁定後使用
     */
    private suspend fun handleCheckBindCardResult() {
        // Success needs both a success state and non-null data; a success without data is reported
        // as a failure with the server message or an empty string.
        try {
            val response = CreditHelper.postCheckBindCardResult()
            val resultObj = response.body()?.result
            val msg = response.body()?.result?.msg ?: ""
            val dateObj = response.body()?.data

            if (resultObj?.state == State.SUCCESS.value && dateObj != null) {
                bindCardSuccess(dateObj)
            } else {
                bindCardFailed(msg)
            }

        } catch (e: Exception) {
            // Exceptions are handled here, so the confirm method that called this never sees
            // failures from this request in its own catch.
            showErrorMessage(getNetworkErrorCode(e), checkNetworkErrorType(e))
        }
    }

}
