/*
 * Holds one stored composable that stacks five PaymentOptionItem rows in a padded column with 8 dp
 * gaps. The first four rows differ only in CardState, in the order DEFAULT, SELECTED,
 * SELECTED_DISABLED and DISABLED. Each of those rows uses subTitlePrimary to name its own state,
 * so it labels itself on screen. The fifth row pairs DEFAULT with an errorMessage. Every
 * onSelectedChanged is a remembered empty lambda, so interaction updates nothing and each row
 * keeps the CardState it was given.
 */
package com.weltavan.compose.ui.components.pay

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weltavan.compose.ui.components.common.CardState

/**
 * ComposableSingletonsPaymentOptionItem
 *
 * 此檔案為 [PaymentOptionItem] 元件的範例群組，包括：
 * - 不同狀態：預設、選取、選取但不可用、不可用
 * - 錯誤訊息的顯示
 *
 * @see [PaymentOptionItem]
 */
internal object ComposableSingletonsPaymentOptionItem {
    /**
     * Must run inside a composition, since remember and the composable calls need one.
     * Alignment.Start places any row narrower than the column at its start edge.
     */
    val `lambda-1`: @Composable (() -> Unit) = {

        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // subTitleSecondary is null on every row here, so only the primary subtitle text
            // differs between rows.
            PaymentOptionItem(
                model = PaymentOptionItemModel(
                    title = "VISA",
                    subTitlePrimary = "預設狀態",
                    subTitleSecondary = null,
                    state = CardState.DEFAULT
                ),
                onSelectedChanged = remember { {} }
            )

            PaymentOptionItem(
                model = PaymentOptionItemModel(
                    title = "VISA",
                    subTitlePrimary = "選取狀態",
                    subTitleSecondary = null,
                    state = CardState.SELECTED
                ),
                onSelectedChanged = remember { {} }
            )

            PaymentOptionItem(
                model = PaymentOptionItemModel(
                    title = "VISA",
                    subTitlePrimary = "預設選取但不可用狀態",
                    subTitleSecondary = null,
                    state = CardState.SELECTED_DISABLED
                ),
                onSelectedChanged = remember { {} }
            )

            PaymentOptionItem(
                model = PaymentOptionItemModel(
                    title = "VISA",
                    subTitlePrimary = "不可用狀態",
                    subTitleSecondary = null,
                    state = CardState.DISABLED
                ),
                onSelectedChanged = remember { {} }
            )

            // This is the only row that passes errorMessage; the others take the model default. It
            // keeps CardState.DEFAULT, so the error case is tried apart from any selected or
            // disabled state.
            PaymentOptionItem(
                model = PaymentOptionItemModel(
                    title = "敬老愛心卡",
                    subTitlePrimary = "台北市、新北市、基隆市、桃園市、宜蘭市、宜蘭縣可用",
                    subTitleSecondary = null,
                    errorMessage = "不可用",
                    state = CardState.DEFAULT
                ),
                onSelectedChanged = remember { {} }
            )
        }

    }
}
