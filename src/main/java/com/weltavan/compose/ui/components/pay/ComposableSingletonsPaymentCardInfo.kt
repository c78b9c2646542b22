/*
 * Holds one stored composable that stacks four PaymentCardInfo cards in a padded column with 8 dp
 * gaps, so they can be compared side by side. Each card builds its own PaymentCardInfoModel
 * inline. The cards differ only in title, isExpended, errorMessage, allowPaymentCvvInput and the
 * isSelected flag passed beside the model. Every onClick is an empty lambda kept across
 * recompositions with remember, so tapping a card changes nothing.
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

/**
 * 本檔案為 PaymentCardInfo 元件的 Composable 單例持有者。
 *
 * [lambda-1] 以垂直排列呈現四組 [PaymentCardInfo]：
 * 1. 信用卡1、已逾期、允許輸入 CVV，選取狀態為 true
 * 2. 信用卡1、已逾期、允許輸入 CVV，選取狀態為 false
 * 3. 信用卡2、允許輸入 CVV，選取狀態為 true
 * 4. 信用卡2、禁止輸入 CVV，選取狀態為 false
 *
 * @see PaymentCardInfo
 * @see PaymentCardInfoModel
 */
internal object ComposableSingletonsPaymentCardInfo {
    /**
     * Kept as a val on an object, so every caller gets the same lambda instance. It must run
     * inside a composition because it calls composables and remember.
     */
    val `lambda-1`: @Composable (() -> Unit) = {

        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The first two cards share an identical model and differ only in isSelected, which
            // isolates what selection alone changes while an error message is present.
            PaymentCardInfo(
                model = PaymentCardInfoModel(
                    title = "信用卡1",
                    payInfo = "3456",
                    accountNumber = null,
                    isExpended = true,
                    errorMessage = "已逾期",
                    allowPaymentCvvInput = true,
                ),
                isSelected = true,
                onClick = remember { {} }
            )

            PaymentCardInfo(
                model = PaymentCardInfoModel(
                    title = "信用卡1",
                    payInfo = "3456",
                    accountNumber = null,
                    isExpended = true,
                    errorMessage = "已逾期",
                    allowPaymentCvvInput = true,
                ),
                isSelected = false,
                onClick = remember { {} }
            )

            // The third and fourth cards omit errorMessage, so the PaymentCardInfoModel default
            // for it applies. Between them they flip both isSelected and allowPaymentCvvInput.
            PaymentCardInfo(
                model = PaymentCardInfoModel(
                    title = "信用卡2",
                    payInfo = "3456",
                    accountNumber = null,
                    isExpended = false,
                    allowPaymentCvvInput = true,
                ),
                isSelected = true,
                onClick = remember { {} }
            )

            // With isSelected false and allowPaymentCvvInput false, this card is the opposite of
            // the third card on both flags.
            PaymentCardInfo(
                model = PaymentCardInfoModel(
                    title = "信用卡2",
                    payInfo = "3456",
                    accountNumber = null,
                    isExpended = false,
                    allowPaymentCvvInput = false,
                ),
                isSelected = false,
                onClick = remember { {} }
            )
        }

    }
}
