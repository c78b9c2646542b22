/*
 * Holds the state of a voucher screen and drives its two network calls: loading the list of
 * coupons and redeeming a promo code. Every change goes through _uiState.update, so each action
 * copies the current VoucherUiState, and the screen observes the read-only uiState. initVoucher
 * should run first, since it stores the order and service types that postAllCouponApi reads when
 * it builds a default request. API results arrive through onSuccess and onError callbacks, which
 * set loadApiState along with the fields they fill.
 */
package dbx.weltavan.v9.payment_discount.voucher

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelForAndroidDebug
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForCouponClicked
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.api_request.BuildTicketRequestData
import dbx.weltavan.v9.base.model.api_request.TikListRequest
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.network.helper.tik.TikReferApiContract
import dbx.weltavan.v9.base.network.helper.tiklist.TikListApiContract
import dbx.weltavan.v9.base.util.LoadApiState

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class VoucherViewModel(
    val commonBean: CommonBean,
    val tikReferApiHelper: TikReferApiContract,
    val tikListApiHelper: TikListApiContract,
) : ViewModel() {

    /**
     * Only this class writes the state. Callers read it through uiState and change it only through
     * the public methods below.
     */
    private val _uiState = MutableStateFlow(VoucherUiState())
    val uiState: StateFlow<VoucherUiState> = _uiState.asStateFlow()

    init {
        // This compares references, not equality: if the injected CommonBean is a different
        // instance from the one held by WeltaVanApplication, a debug analytics event is sent and
        // nothing else changes.
        if (commonBean !== WeltaVanApplication.commonBean) {
            setMixpanelForAndroidDebug("Voucher koin !== dagger")
        }
    }

    fun initVoucher(
        orderInfoSvcType: OrderInfoSvcType?,
        svcType: SvcType?,
        buildTicketRequestData: BuildTicketRequestData?,
    ) {
        // The type values are stored before any request is built, so the fallback in
        // postAllCouponApi can read them from the state.
        _uiState.update {
            it.copy(
                orderInfoSvcType = orderInfoSvcType,
                svcType = svcType,
                loadApiState = LoadApiState.Loading,
            )
        }
        viewModelScope.launch {
            try {
                // coroutineScope puts both calls under the catch below, in order: the coupon
                // request is started first, then the current selection is written back.
                coroutineScope {
                    postAllCouponApi(buildTicketRequestData)
                    updateSelectTicketObj(_uiState.value.selectTicketObj)
                }
            } catch (e: Exception) {
                // Only exceptions thrown directly by these calls end up here. Failures reported
                // through onError go to loadApiState instead, not to apiErrorMsg.
                _uiState.update { it.copy(apiErrorMsg = e.message) }
            }
        }
    }

    fun updateSelectTicketObj(selectTicketObj: TicketObj?) {
        _uiState.update { it.copy(selectTicketObj = selectTicketObj) }
    }

    fun setCouponClickedEvent(selectTicketObj: TicketObj?) {
        // With a ticket, its aid is sent with true. With null, the aid of the ticket currently
        // held in the state is sent with false, so the event still names the previously selected
        // coupon.
        setMixpanelEventForCouponClicked(
            if (selectTicketObj != null) selectTicketObj.aid else _uiState.value.selectTicketObj?.aid,
            selectTicketObj != null
        )
    }

    fun setCouponDetailBottomSheetModel(ticketObj: TicketObj?) {
        _uiState.update {
            it.copy(couponDetailBottomSheetModel = CouponDetailBottomSheetModelMapper.map(ticketObj))
        }
    }

    /**
     * 取得全部優惠卷
     */
    fun postAllCouponApi(buildTicketRequestData: BuildTicketRequestData? = null) {
        // This sets Loading again even when initVoucher has just done so, so direct callers such
        // as a refresh get the same state.
        _uiState.update {
            it.copy(loadApiState = LoadApiState.Loading)
        }

        // Falls back to a request built from the current state when no request data is given
        // or it yields no request
        val tikListRequest =
            buildTicketRequestData?.let {
                TikListRequest().buildRequestForRequestData(buildTicketRequestData = it)
            } ?: TikListRequest().buildRequest(
                commonBean,
                _uiState.value.orderInfoSvcType,
                _uiState.value.svcType ?: SvcType.SVCTYPE_IMMEDIATECALLCAR_TYPE
            )
        // On success the whole ticketObjList is replaced by result.data, not merged. On error the
        // list keeps its previous content and only loadApiState carries the error.
        tikListApiHelper.getAllCouponApi(
            tikListRequest = tikListRequest,
            onSuccess = { result ->
                _uiState.update { state ->
                    state.copy(
                        ticketObjList = result.data,
                        loadApiState = LoadApiState.Success
                    )
                }
            },
            onError = { e ->
                _uiState.update {
                    it.copy(loadApiState = LoadApiState.Error(e))
                }
            }
        )
    }

    /**
     * 送出折扣碼
     */
    fun postTikReferReg(promoCode: String) {
        // A blank code sends nothing and leaves loadApiState unchanged.
        if (promoCode.isEmpty()) {
            return
        }
        _uiState.update { it.copy(loadApiState = LoadApiState.Loading) }
        // Success clears couponCode and sets isShowRedeemSuccessBottomSheet. An error leaves the
        // typed code in place.
        tikReferApiHelper.postTikReferReg(
            promoCode,
            onSuccess = {
                _uiState.update {
                    it.copy(
                        isShowRedeemSuccessBottomSheet = true,
                        loadApiState = LoadApiState.Success,
                        couponCode = ""
                    )
                }
            },
            onError = { error ->
                _uiState.update {
                    it.copy(loadApiState = LoadApiState.Error(error))
                }
            }
        )
    }

    fun updateCouponCode(couponCode: String) {
        _uiState.update { it.copy(couponCode = couponCode) }
    }

    /**
     * Passing null clears a message set by the catch block in initVoucher.
     */
    fun updateApiErrorMsg(errorMsg: String?) {
        _uiState.update { it.copy(apiErrorMsg = errorMsg) }
    }

    /**
     * The redeem-success flag stays true until a caller resets it here with false.
     */
    fun updateNeedShowBottomSheet(isNeedShowBottomSheet: Boolean) {
        _uiState.update { it.copy(isShowRedeemSuccessBottomSheet = isNeedShowBottomSheet) }
    }
}
