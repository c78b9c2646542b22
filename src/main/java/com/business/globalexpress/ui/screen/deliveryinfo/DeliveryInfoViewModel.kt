/*
 * Holds the state of a delivery-info screen, where sender and recipient names, phones and
 * addresses are filled into a ConfirmRequest, and decides when the flow may go on to a quotation.
 * All changes go through _uiState, and the UI sees them read-only through uiState. Each name and
 * phone setter ends by calling checkEnableNextButton, so the button matches the current request.
 * checkInputFormat validates the fields and marks a pending navigation; setIsQuotationLoading and
 * setQuotationErrorMessage then turn that into shouldNavigate, which resetShouldNavigate clears.
 */
package com.business.globalexpress.ui.screen.deliveryinfo

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.business.globalexpress.data.local.AppSession
import com.business.globalexpress.data.local.GlobalExpressAPIErrorCode
import com.business.globalexpress.data.model.api.api_obj.GISGeocodeObj
import com.business.globalexpress.data.model.api.request.ConfirmRequest
import com.business.globalexpress.data.repository.ContactsRepository
import com.business.globalexpress.ui.components.type.DeliverType
import com.business.globalexpress.ui.screen.QuotationErrorMessage
import com.business.globalexpress.utils.DataStoreManager
import com.business.globalexpress.utils.EditTextCheckHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DeliveryInfoViewModel(
    private val contactsRepository: ContactsRepository,
    private val dataStoreManager: DataStoreManager,
    private val appSession: AppSession
) : ViewModel() {
    private val _uiState = MutableStateFlow(DeliveryInfoUiState())
    val uiState: StateFlow<DeliveryInfoUiState> = _uiState.asStateFlow()

    /**
     * Runs in a coroutine, so isShowNotedRemind keeps its initial value until the DataStore read
     * finishes. Example: config true and stored false gives false, so the reminder is hidden.
     */
    fun setInitIsShowNotedRemind() {
        viewModelScope.launch {
            // Read config value directly from AppSession
            val configNotedShow = appSession.appConfig.isShowNotedRemind
            // Read persisted flag from DataStore (defaults to true)
            val dsShow = dataStoreManager.readBooleanData("key_show_noted_remind", true).first()

            // Only show when both config and DataStore are true
            _uiState.update {
                it.copy(
                    isShowNotedRemind = configNotedShow && dsShow
                )
            }
        }
    }

    /**
     * Clears only the in-memory config flag and the UI state, not DataStore. A later
     * setInitIsShowNotedRemind in the same session still yields false, because the config side is
     * now false.
     */
    fun setIsShowNotedRemind() {
        // 直接更新 uiState 中的狀態，讓 UI 可以監聽到變化
        appSession.appConfig.isShowNotedRemind = false
        _uiState.update {
            it.copy(
                isShowNotedRemind = false
            )
        }
    }

    /**
     * Stores the inverse: passing true (do not show) writes false, which setInitIsShowNotedRemind
     * later reads as dsShow.
     */
    fun writeIsShowNotedRemind(isNotShow: Boolean) {
        viewModelScope.launch {
            dataStoreManager.writeData(
                "key_show_noted_remind",
                !isNotShow
            )
        }
    }

    /**
     * Replaces the whole request but does not re-run checkEnableNextButton, so the button state
     * can lag until a setter calls it.
     */
    fun setConfirmRequest(confirmRequest: ConfirmRequest?) {
        _uiState.update {
            it.copy(
                confirmRequest = confirmRequest
            )
        }
    }

    fun setGetterFromMemberInfo(name: String, phone: String) {
        // When confirmRequest is null, the safe-call yields null, nothing is filled in and the
        // next button stays disabled.
        val updatedRequest = uiState.value.confirmRequest?.copy(
            getName = name,
            getPhone = phone
        )
        _uiState.update {
            it.copy(
                confirmRequest = updatedRequest
            )
        }

        checkEnableNextButton()
    }

    /**
     * 設定出貨詳細資訊中的寄件人姓名和電話號碼。
     *
     * @param name 要設定的寄件人姓名。
     * @param phone 要設定的寄件人電話號碼。
     */
    fun setSenderFromMemberInfo(name: String, phone: String) {
        val updatedRequest = uiState.value.confirmRequest?.copy(
            sendName = name,
            sendPhone = phone
        )
        _uiState.update {
            it.copy(
                confirmRequest = updatedRequest
            )
        }

        checkEnableNextButton()
    }

    /**
     * 從聯絡人資訊更新出貨詳細資訊中的姓名和電話號碼。
     *
     * 這個函式會啟動協程，從 [ContactsRepository] 獲取聯絡人資訊，
     * 並根據 [DeliverType] 的值，將姓名和電話號碼設定到 [ConfirmRequest] 物件中。
     *
     * @param deliverType 配送類型，可以是 "Get" 或 "Send"。
     * @param contactUri 聯絡人的 URI。
     */
    fun setInfoFromContact(deliverType: DeliverType, contactUri: Uri?) {
        viewModelScope.launch {
            // With a null uri the coroutine ends with no state change.
            if (contactUri == null) return@launch

            // A null result from the repository leaves the state untouched.
            val contactInfo = contactsRepository.getContactInfo(contactUri)
            contactInfo?.let { nnContactInfo ->
                val updatedRequest = uiState.value.confirmRequest?.copy()
                // Keeps only digits, so "+886 912-345" becomes "886912345".
                val phoneDigits = nnContactInfo.phone.filter { it.isDigit() }

                when (deliverType) {
                    DeliverType.Get -> {
                        // 更新收件人資訊
                        updatedRequest?.getName = nnContactInfo.name
                        updatedRequest?.getPhone = phoneDigits
                    }

                    DeliverType.Send -> {
                        // 更新寄件人資訊
                        updatedRequest?.sendName = nnContactInfo.name
                        updatedRequest?.sendPhone = phoneDigits
                    }
                }

                _uiState.update {
                    it.copy(
                        confirmRequest = updatedRequest
                    )
                }

                checkEnableNextButton()
            }
        }
    }

    // 收寄件人姓名與電話皆已填寫時才啟用下一步
    fun checkEnableNextButton() {
        // Empty strings count as missing, just like null, but a whitespace-only value passes.
        val enableNext = listOf(
            uiState.value.confirmRequest?.sendName,
            uiState.value.confirmRequest?.getName,
            uiState.value.confirmRequest?.getPhone,
            uiState.value.confirmRequest?.sendPhone
        ).all { !it.isNullOrEmpty() }

        _uiState.value = _uiState.value.copy(
            isEnableNextButton = enableNext
        )
    }

    fun checkInputFormat(onRequestQuote: () -> Unit) {
        val getName = uiState.value.confirmRequest?.getName ?: ""

        val isGetterNameError = EditTextCheckHelper.checkName(getName)

        val getPhone = uiState.value.confirmRequest?.getPhone ?: ""

        val isGetterPhoneError = EditTextCheckHelper.checkPhone(getPhone)

        val sendName = uiState.value.confirmRequest?.sendName ?: ""

        val isSenderNameError = EditTextCheckHelper.checkName(sendName)

        val sendPhone = uiState.value.confirmRequest?.sendPhone ?: ""

        val isSenderPhoneError = EditTextCheckHelper.checkPhone(sendPhone)

        // The helper results are negated here, so a true from a check is stored as a false error
        // flag.
        _uiState.update {
            it.copy(
                isGetterNameError = !isGetterNameError,
                isGetterPhoneError = !isGetterPhoneError,
                isSenderNameError = !isSenderNameError,
                isSenderPhoneError = !isSenderPhoneError
            )
        }

        // All four error flags must be false. Setting isPendingNavigate and clearing
        // shouldNavigate before calling onRequestQuote lets only the quotation result that follows
        // trigger navigation.
        if(!uiState.value.isGetterNameError && !uiState.value.isGetterPhoneError && !uiState.value.isSenderNameError && !uiState.value.isSenderPhoneError){
            _uiState.update {
                it.copy(
                    isPendingNavigate = true,
                    shouldNavigate = false
                )
            }
            onRequestQuote()
        }

    }

    /**
     * Address data is stored without touching the next-button check.
     */
    fun setGetAddressData(getAddressData: GISGeocodeObj?) {
        _uiState.update {
            it.copy(
                getAddressData = getAddressData
            )
        }
    }

    fun setSendAddressData(sendAddressData: GISGeocodeObj?) {
        _uiState.update {
            it.copy(
                sendAddressData = sendAddressData
            )
        }

    }

    fun setQuotationErrorMessage(quotationErrorMessage: QuotationErrorMessage?) {
        //forShouldNavigate:是否需要導航到下一頁 ,觸發條件errorCode==SUCCESS 且pendingnavigate==true 且loading==false
        _uiState.update { current ->
            val forShouldNavigate = current.isPendingNavigate && !current.isQuotationLoading
            // Example: with pending true, loading false and errorCode SUCCESS, pending becomes
            // false and shouldNavigate becomes true. Any other code clears pending and sets
            // shouldNavigate false. While loading is true, only the message is stored.
            current.copy(
                quotationErrorMessage = quotationErrorMessage,
                // 控制狀態
                isPendingNavigate = if (forShouldNavigate) false else current.isPendingNavigate,
                // 觸發通知
                shouldNavigate = if (forShouldNavigate)  {
                    (quotationErrorMessage?.errorCode == GlobalExpressAPIErrorCode.SUCCESS.value)
                } else current.shouldNavigate
            )
        }
    }

    /**
     * Loading must already be false when setQuotationErrorMessage runs, or the pending navigation
     * is not resolved by that message.
     */
    fun setIsQuotationLoading(isLoading: Boolean) {
        _uiState.update {
            it.copy(
                isQuotationLoading = isLoading
            )
        }
    }


    /**
     * Clears the one-shot navigation signal once the UI has acted on it, so the same result does
     * not navigate again.
     */
    fun resetShouldNavigate() {
        _uiState.update { it.copy(
            shouldNavigate = false)
        }
    }
}
