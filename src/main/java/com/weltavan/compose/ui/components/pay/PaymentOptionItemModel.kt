package com.weltavan.compose.ui.components.pay

import com.weltavan.compose.ui.components.common.BaseOptionItemModel
import com.weltavan.compose.ui.components.common.CardState

/**
 * PaymentOptionItemModel represents the data for a single selectable payment item.
 *
 * @param title The title to display.
 * @param subtitle The secondary text below the title.
 * @param iconUrl The URL for the payment method's logo.
 * @param expiredText Optional expiry text. Defaults to null.
 * @param cardState The state of the payment method. Defaults to CardState.DEFAULT.
 */
data class PaymentOptionItemModel(
    override val title: String,
    override val subtitle: String,
    override val iconUrl: String?,
    override val expiredText: String? = null,
    override val cardState: CardState = CardState.DEFAULT
) : BaseOptionItemModel
