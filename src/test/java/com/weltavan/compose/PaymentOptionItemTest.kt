/*
 * Composes two PaymentOptionItems in a Column. The first is DEFAULT, and the second is DISABLED
 * and carries the expired label. The test taps each one by its title and checks that only the
 * enabled card's onPaymentMethodClick runs. It then checks that the disabled card's subtitle is
 * shown together with the label.
 */
package com.weltavan.compose

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.weltavan.compose.ui.components.common.CardState
import com.weltavan.compose.ui.components.pay.PaymentOptionItem
import com.weltavan.compose.ui.components.pay.PaymentOptionItemModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaymentOptionItemTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun onlyAnEnabledCardTakesTheTap_andAnExpiredOneSaysSo() {
        val clicked = mutableListOf<String>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            Column {
                for ((title, state) in listOf("Visa" to CardState.DEFAULT, "Master" to CardState.DISABLED)) {
                    PaymentOptionItem(
                        model = PaymentOptionItemModel(title, "···· 1234", null, "已過期".takeIf { state == CardState.DISABLED }, state),
                        onPaymentMethodClick = { clicked += title },
                    )
                }
            }
        }
        compose.onNodeWithText("Visa").performClick()
        compose.onNodeWithText("Master").performClick()
        assertEquals(listOf("Visa"), clicked)
        // The expected text is the subtitle, two spaces and the label in parentheses. It is
        // searched for in the unmerged tree so that the text node is matched on its own.
        compose.onNodeWithText("···· 1234  (已過期)", useUnmergedTree = true).assertExists()
    }
}
