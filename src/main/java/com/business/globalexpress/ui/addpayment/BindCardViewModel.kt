/*
 * Holds the state and one-shot events for a bound-card screen. A StateFlow of BindCardUiState
 * carries the shown card, the bind result and a loading flag, while a SharedFlow delivers
 * notify-sheet and network-error events. Each edit is launched in viewModelScope and sends an edit
 * request through NCPMHelper. It then re-fetches the full card list and replaces the shown card
 * with the entry whose paymentID matches. initializeCardInfo must run first, since both edits read
 * the paymentID from the current cardInfo.
 */
package com.business.globalexpress.ui.addpayment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.business.globalexpress.data.local.State
import com.weltavan.appapi.data.models.credit.obj.BindCardDataObj
import com.weltavan.appapi.data.models.ncpm.obj.NCPMObj
import com.weltavan.appapi.utils.NetworkErrorUtil
import com.weltavan.appapi.utils.helper.NCPMHelper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BindCardViewModel : ViewModel() {

    private val _uiState = MutableStateFlow(BindCardUiState())
    val uiState: StateFlow<BindCardUiState> = _uiState.asStateFlow()

    /**
     * No replay or buffer, so emit suspends until every current collector receives the event, and
     * an event emitted while nothing collects is lost.
     */
    private val _eventFlow = MutableSharedFlow<BindCardEvent>()
    val eventFlow = _eventFlow.asSharedFlow()

    /**
     * 設為預設卡片
     */
    fun updateDefaultCard(ncpmObj: NCPMObj) {
        viewModelScope.launch {
            try {
                _uiState.update { it.copy(isLoading = true) } // 顯示 Loading

                // Only the default flag inside content is set. If content is null, the copy keeps
                // it null.
                val response = NCPMHelper.postNCPMEdit(ncpmObj.copy(content = ncpmObj.content?.copy(default = true)))

                // 更新成功後重新抓取該卡片資訊
                _uiState.value.cardInfo.creditCardDetail?.paymentID?.let { id ->
                    refreshCard(id)
                }

                // The result is read only after the refresh has run. The card is therefore
                // re-fetched even when the edit failed, and any refresh message is emitted before
                // this edit's message.
                val msg = response.body()?.result?.msg
                val state = response.body()?.result?.state

                emitApiMsgIfExist(msg,state)

            } catch (e: Exception) {
                e.printStackTrace()

                // 有 bug ? 就要傳出去
                showErrorMessage(e)

            }finally {
                // Runs on both success and exception, so the loading flag is always cleared once
                // the coroutine finishes.
                _uiState.update { it.copy(isLoading = false) } // 隱藏 Loading
            }
        }
    }

    /**
     * 初始化卡片資訊
     */
    fun initializeCardInfo(data: BindCardDataObj,isSuccess: Boolean) {
        _uiState.update {
            it.copy(
                cardInfo = data,
                isBindCardSuccess = isSuccess
            )
        }
    }

    /**
     * 取得卡片列表
     * 這裡直接回傳 List，Fragment 拿到後可以用來開啟 Dialog 或 DialogFragment
     */
    suspend fun getNCPMList(): List<NCPMObj>? {
        // Not launched in viewModelScope, so it runs in the caller's coroutine and suspends it
        // until the request and any event emission finish.
        try {
            val response = NCPMHelper.postNCPMGet()
            val list = response.body()?.data
            val msg = response.body()?.result?.msg
            val state = response.body()?.result?.state


            // On success the list is returned as is, which can still be null when the body has no
            // data. Any other state falls through to return null.
            if (state == State.SUCCESS.value) {
                return list
            } else {
                emitApiMsgIfExist(msg,state)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            showErrorMessage(e)
        }
        return null
    }

    /**
     * 更新卡片名稱
     */
    fun updateCardName(ncpmObj: NCPMObj, name: String) {
        viewModelScope.launch {
            try {
                _uiState.update { it.copy(isLoading = true) }

                val response = NCPMHelper.postNCPMEdit(ncpmObj.copy(customName = name))

                val msg = response.body()?.result?.msg
                // Read from the current state before the refresh. A null paymentID skips the
                // refresh, leaving cardInfo unchanged.
                val paymentID = _uiState.value.cardInfo.creditCardDetail?.paymentID

                paymentID?.let { id -> refreshCard(id) }

                val state = response.body()?.result?.state


                emitApiMsgIfExist(msg,state)
            } catch (e: Exception) {
                e.printStackTrace()
                showErrorMessage(e)
            } finally {
                _uiState.update { it.copy(isLoading = false) }
            }
        }
    }

    /**
     * 內部輔助：更新 ViewModel 的 CardInfo
     */
    private suspend fun refreshCard(targetPaymentID: Int) {
        try {

            val response = NCPMHelper.postNCPMGet()
            // A missing body or missing data becomes an empty list, so no card matches and
            // cardInfo stays as it was.
            val list = response.body()?.data ?: listOf()
            val msg = response.body()?.result?.msg
            val state = response.body()?.result?.state

            // A non-success message is emitted, but the returned list is still searched
            // afterwards.
            emitApiMsgIfExist(msg,state)

            val updatedCard = list.firstOrNull { it.paymentID == targetPaymentID }

            _uiState.update { state ->
                // 如果找不到資料 (null)，就保持原狀 (state.cardInfo)
                val newCardInfo = if (updatedCard == null) {
                    state.cardInfo
                } else {
                    // The display name comes from customName, so a renamed card shows its new
                    // name.
                    state.cardInfo.copy(
                        cardName = updatedCard.customName,
                        creditCardDetail = updatedCard
                    )
                }
                state.copy(cardInfo = newCardInfo)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            showErrorMessage(e)
        }
    }


    /**
     * 輔助錯誤訊息
     */
    suspend fun showErrorMessage(e: Exception) {
        // Both the code and the type are derived from the same exception and sent together in one
        // event.
        val code = NetworkErrorUtil.getNetworkErrorCode(e)
        val type = NetworkErrorUtil.checkNetworkErrorType(e)

        _eventFlow.emit(BindCardEvent.ShowNetWorkErrorMessage(code,type))
    }

    /**
     * API 結果非成功且有訊息時，發出通知事件
     */
    suspend fun emitApiMsgIfExist(msg: String?, state: Int?) {
        // A null state also counts as non-success. Only a non-null msg produces a notify sheet;
        // for example, state null with msg "x" emits, but state null with msg null does not.
        if (state != State.SUCCESS.value) {
            msg?.let {
                _eventFlow.emit(BindCardEvent.ShowNotifySheet(it))
            }
        }
    }
}
