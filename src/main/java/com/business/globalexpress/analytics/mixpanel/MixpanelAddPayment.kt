/*
 * Reports payment-binding activity to Mixpanel. A click to add a card type becomes a type-specific
 * event name. A completed binding sends bound_payment_added and then rewrites the user's profile
 * with the current set of bound pay types.
 */
package com.business.globalexpress.analytics.mixpanel

import com.weltavan.appapi.data.models.credit.obj.LinkCreditCardType
import com.weltavan.appapi.data.models.ncpm.obj.NCPMObj

/**
 * Type codes outside the listed cases produce no event. VISA and MASTER share the same event name.
 */
internal fun setMixpanelEventAddBoundClick(type: Int) {
    val event = when (type) {
        LinkCreditCardType.SINO_PAC.value -> {
            "add_bound_55688_click"
        }

        LinkCreditCardType.VISA.value, LinkCreditCardType.MASTER.value -> {
            "add_bound_creditcard_click"
        }

        LinkCreditCardType.JCB.value -> {
            "add_bound_JCBcard_click"
        }

        LinkCreditCardType.AMEX.value -> {
            "add_bound_AMcard_click"
        }

        LinkCreditCardType.UNION_PAY.value -> {
            "add_bound_union_click"
        }

        LinkCreditCardType.LINE_PAY.value -> {
            "add_bound_linepay_click"
        }

        LinkCreditCardType.EASY_CARD_PAY.value -> {
            "add_bound_easywallet_click"
        }

        else -> null
    }
    if (event != null) {
        MixpanelManager.sendEvent(event)
    }
}

internal fun setMixpanelEventForPaymentAdded(
    newCardPayType: String?,
    boundPaymentCardList: List<NCPMObj>?
) {
    // Nothing is sent or written to the profile when newCardPayType is null.
    if (newCardPayType != null) {
        MixpanelManager.sendEventWithMultiProperties(
            "bound_payment_added", mapOf(
                "bound_type" to newCardPayType,
                "service_type" to "即時快遞"
            )
        )
        // Collects the distinct non-null payType values. A null list gives an empty set, and that
        // empty set is still written to bound_list.
        val boundList = boundPaymentCardList
            ?.mapNotNull {
                it.payType
            }
            ?.toSet() ?: emptySet()
        MixpanelManager.setProfile("bound_list", boundList)

        // The bound_payment flag is only ever set to true here. An empty list leaves any earlier
        // value untouched.
        if (boundList.isNotEmpty()) {
            MixpanelManager.setProfile("bound_payment", true)
            MixpanelManager.setSuperProperties("bound_payment", true)
        }
    }
}
