package com.business.globalexpress.ui.screen.orderdetail

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.business.globalexpress.R
import com.business.globalexpress.analytics.manager.setAnalyticsEventReviewClicked
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventSignProved
import com.business.globalexpress.data.model.api.enum_.FooterActionFlag
import com.business.globalexpress.data.model.api.enum_.OrderDetailType
import com.business.globalexpress.ui.screen.orderdetail.content.OrderDetailComplete
import com.business.globalexpress.ui.screen.orderdetail.content.OrderDetailEmpty
import com.business.globalexpress.ui.screen.orderdetail.content.OrderDetailFail
import com.business.globalexpress.ui.screen.orderdetail.content.OrderDetailMatch
import com.business.globalexpress.ui.screen.orderdetail.content.OrderDetailProgress
import com.weltavan.compose.ui.components.common.CommonNegativeButton
import com.weltavan.compose.ui.components.common.ProgressDialog

// 訂單詳情面板內容：可下滑刷新的捲動區、依訂單狀態顯示的內容，以及底部按鈕
@Composable
fun OrderDetailSheetContent(
    modifier: Modifier = Modifier,
    uiState: OrderDetailUiState,
    scrollState: ScrollState = rememberScrollState(),
    progressVisible: Boolean,
    onActionBtnClick: (Int) -> Unit,
    onCancelOrderClick: () -> Unit,
    onGetInvoiceClick: () -> Unit,
    onGetReceiptClick: () -> Unit,
    onRatingClick: () -> Unit,
    enablePullRefresh: Boolean,
    onRefresh: () -> Unit
) {
    val currentOrderDetailType = uiState.detailType
    val currentGetOrderDetailInfo = uiState.paymentData
    // A missing title becomes an empty string, so every content layout receives a non-null title.
    val currentTitle = uiState.title ?: ""
    val currentResId = uiState.subTitle
    val orderId = uiState.showIDTxt
    val currentSpecialContent = uiState.specialContent
    val counterTimeString = uiState.counterTimeString
    val showContainerTime = uiState.getDate
    val buttonList = uiState.actionButtonList
    val riderInfo = uiState.riderInfo
    val sendInfo = uiState.orderData?.sendInfo
    val getInfo = uiState.orderData?.getInfo
    val invoiceData = uiState.invoiceData
    val starPoint = uiState.rating
    val canStar = uiState.isCanRate // 可否評價
    val processList = uiState.process
    val pickTime = uiState.pickTime
    val deliveryTime = uiState.deliveryTime
    val returnTime = uiState.returnTime
    val footerActionFlag = uiState.footerActionFlag
    val totalSteps = uiState.totalProcess
    val customerQuestion = uiState.isQuestion
    val isLoading = uiState.isLoading

    // A null flag list hides all three footer buttons. Each button is shown only when its flag is
    // present.
    val isShowCancelOrderButton = footerActionFlag?.contains(FooterActionFlag.CANCEL_ORDER) ?: false
    val isShowGetInvoiceButton = footerActionFlag?.contains(FooterActionFlag.RECEIPT) ?: false
    val isShowGetReceiptButton = footerActionFlag?.contains(FooterActionFlag.SIGN) ?: false

    // 刷新中時跟隨 loading 狀態，loading 結束即停止刷新動畫
    var isRefreshing by remember { mutableStateOf(false) }
    // The indicator only follows isLoading once a pull has started. A load that begins any other
    // way never turns it on, and the first recomposition that sees isLoading false turns it off.
    if (isRefreshing) {
        isRefreshing = isLoading
    }

    // The callback runs onRefresh before raising the flag. The flag then stays up only while a
    // later recomposition still finds isLoading true.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = {
            onRefresh()
            isRefreshing = true
        }
    )

    // pullRefresh listens for nested scroll, so it must sit before verticalScroll in this chain.
    // When it is disabled, the chain is the same minus pull handling, and the indicator below
    // stays hidden.
    Box(
        modifier = modifier
            .run {
                // 啟用時才套用【下滑刷新】
                if (enablePullRefresh) {
                    this.pullRefresh(pullRefreshState)
                } else {
                    this
                }
            }
            .fillMaxSize()
            .verticalScroll(state = scrollState)
            .graphicsLayer {
                // This is in pixels, not dp. A half pull (progress 0.5) shifts the content down
                // 10px, and reaching the threshold (1.0) shifts it 20px. Pulling past the
                // threshold can push it further.
                translationY = pullRefreshState.progress * 20f
            },
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                // 下方保留約 80dp 的空間
                .padding(bottom = 80.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only a null type reaches the loading and empty branches. Each enum value picks its
            // own layout, and each layout takes its own argument order.
            when (currentOrderDetailType) {
                OrderDetailType.MATCH -> {
                    OrderDetailMatch(
                        Modifier,
                        currentTitle,
                        currentResId,
                        orderId,
                        showContainerTime,
                        buttonList,
                        riderInfo,
                        onActionBtnClick,
                        counterTimeString,
                        getInfo,
                        sendInfo,
                        currentGetOrderDetailInfo,
                        invoiceData,
                        processList,
                        totalSteps,
                        customerQuestion
                    )
                }

                OrderDetailType.PROGRESS -> {
                    OrderDetailProgress(
                        Modifier,
                        progressVisible,
                        currentTitle,
                        currentResId,
                        orderId,
                        showContainerTime,
                        currentSpecialContent,
                        counterTimeString,
                        buttonList,
                        riderInfo,
                        onActionBtnClick,
                        getInfo,
                        sendInfo,
                        invoiceData,
                        currentGetOrderDetailInfo,
                        processList,
                        totalSteps,
                        customerQuestion
                    )
                }

                OrderDetailType.COMPLETE -> {
                    OrderDetailComplete(
                        Modifier,
                        currentTitle,
                        currentResId,
                        showContainerTime,
                        orderId,
                        riderInfo,
                        buttonList,
                        onActionBtnClick,
                        getInfo,
                        sendInfo,
                        invoiceData,
                        currentGetOrderDetailInfo,
                        currentSpecialContent,
                        starPoint,
                        canStar,
                        {
                            // The rating callback runs before the analytics event. A null
                            // orderDesc is sent as an empty string.
                            onRatingClick()
                            setAnalyticsEventReviewClicked("即時快遞", uiState.orderDesc ?: "")
                        },
                        pickTime,
                        deliveryTime,
                        returnTime,
                        customerQuestion
                    )
                }

                OrderDetailType.FAIL -> {
                    OrderDetailFail(
                        Modifier,
                        currentTitle,
                        currentResId,
                        showContainerTime,
                        orderId,
                        currentSpecialContent,
                        buttonList,
                        riderInfo,
                        onActionBtnClick,
                        getInfo,
                        sendInfo,
                        invoiceData,
                        currentGetOrderDetailInfo,
                        customerQuestion
                    )
                }

                null -> {
                    // A retry from the empty view calls onRefresh directly without raising
                    // isRefreshing. Only the dialog shows progress in that case, not the pull
                    // indicator.
                    if (isLoading) {
                        ProgressDialog()
                    } else {
                        // 訂單資訊頁(僅有一個空容器,沒有任何資訊)
                        OrderDetailEmpty(Modifier.padding(top = 72.dp), onRefresh)
                    }
                }
            }

            if (isShowCancelOrderButton) {
                TextButton(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .padding(16.dp),
                    onClick = onCancelOrderClick,
                    content = {
                        Text(
                            text = stringResource(R.string.globalexpress_order_detail_button_cancel_order)
                        )
                    },
                )
            }

            if (isShowGetInvoiceButton) {
                CommonNegativeButton(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    enable = true,
                    text = stringResource(R.string.globalexpress_order_detail_button_get_invoice),
                    onClick = {
                        onGetInvoiceClick()
                    },
                )
            }

            // The analytics event fires after onGetReceiptClick returns, so it is skipped if that
            // call throws.
            if (isShowGetReceiptButton) {
                CommonNegativeButton(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    enable = true,
                    text = stringResource(R.string.globalexpress_order_detail_button_prof),
                    onClick = {
                        onGetReceiptClick()
                        setMixpanelEventSignProved("即時快遞")
                    },
                )
            }
        }

        // This is declared after the Column, so it draws on top of the content. It lives inside
        // the scrolled Box, so it moves with the scroll offset.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}
