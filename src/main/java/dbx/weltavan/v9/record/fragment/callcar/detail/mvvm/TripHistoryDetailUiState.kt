/*
 * Holds one immutable snapshot of the trip history detail screen: the backend trip and driver
 * data, favorite flags for the trip and each of its addresses, sizes used when laying out a
 * screenshot, and open or closed flags for each detail section. The defaults describe the screen
 * before any data arrives: nothing loaded, loading view allowed, and every section list holding
 * one closed entry.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.mvvm

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dbx.weltavan.v9.base.model.api_object.DriverInfoObj
import dbx.weltavan.v9.record.model.TripHistoryDetailUIModel

/**
 * Each open...DetailsList defaults to one false entry, so index 0 exists from the start; the lists
 * are exposed as read-only List even though their defaults are built with mutableListOf.
 */
data class TripHistoryDetailUiState(
    val isImplementScreenShot: Boolean = false,

    /* 後端回傳歷史訂單資料 */
    val tripHistoryDetail: TripHistoryDetailUIModel? = null,

    val isFavorite: Boolean = false,

    val isRefuse: Boolean = false,

    val fromAddrIsFavorite: Boolean = false,
    val firstStopAddrIsFavorite: Boolean = false,
    val secondStopAddrIsFavorite: Boolean = false,
    val toAddrIsFavorite: Boolean = false,

    val addressViewHeight: Dp = 0.dp,
    val designatedDriverSpacerWidthForScreenShot: Dp = 0.dp,


    /* 司機資訊物件：後端 API 回傳司機資訊物件 */
    val driverInfoObj: DriverInfoObj? = null,
    var isShowDriverDetails: Boolean = false,


    /* 訂單詳細內容展開清單 */
    val openRideDetailsList: List<Boolean> = mutableListOf(false),
    val openCustomerDetailsList: List<Boolean> = mutableListOf(false),
    val openPaymentDetailsList: List<Boolean> = mutableListOf(false),
    val openDiscountDetailsList: List<Boolean> = mutableListOf(false),
    val openRewardDetailsList: List<Boolean> = mutableListOf(false),
    val openExtraChargeDetailsList: List<Boolean> = mutableListOf(false),


    /* 是否為 SystemX 訂單 */
    val isSystemXOrder: Boolean = false,

    /* 是否要顯示 Loading View */
    val canShowLoadingView: Boolean = true
)
