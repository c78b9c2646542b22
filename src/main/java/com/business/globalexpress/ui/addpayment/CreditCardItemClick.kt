/*
 * Handles a tap on a payment-method card by matching the item's cardType string. Three known types
 * go to view-model actions, with URL-opening helpers passed where needed. Any other type hands the
 * item's url to onItemClick, or does nothing if url is null. An analytics event then follows
 * whenever cardType is non-null.
 */
package com.business.globalexpress.ui.addpayment

import android.content.Context
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventAddBoundClick
import com.weltavan.appapi.data.models.credit.obj.LinkCreditCardObj
import com.weltavan.appapi.data.models.credit.obj.LinkCreditCardType

class CreditCardItemClick(
    private val item: LinkCreditCardObj,
    private val viewModel: AddPaymentViewModel,
    private val context: Context,
    private val onItemClick: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        when (item.cardType) {
            LinkCreditCardType.SINO_PAC.value -> viewModel.checkCardStatus(true)
            LinkCreditCardType.LINE_PAY.value -> viewModel.handleLinePayClick(context, OpenUrlInBrowser(context))
            LinkCreditCardType.EASY_CARD_PAY.value -> viewModel.handleEasyWalletClick(OpenUrlWithIntentId(context))
            else -> item.url?.let { onItemClick(it) }
        }

        item.cardType?.let { cardType ->
            setMixpanelEventAddBoundClick(cardType)
        }
    }
}
