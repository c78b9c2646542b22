package com.weltavan.compose.ui.components.bussiness

import com.weltavan.compose.ui.components.common.BaseOptionItemModel
import com.weltavan.compose.ui.components.common.CardState

/**
 * 專門用於「商務簽核選項」的資料模型
 * 它實現了 BaseOptionItemModel 介面，
 * 並多加了一個可以獨立使用的本地圖示資源 ID。
 */
data class BusinessSigningOptionItemModel(
    override val title: String,
    override val subtitle: String,
    override val iconUrl: String?,
    override val expiredText: String? = null,
    override val cardState: CardState = CardState.DEFAULT,
    // 可選的本地圖示資源
    val iconDrawableRes: Int? = null
) : BaseOptionItemModel
