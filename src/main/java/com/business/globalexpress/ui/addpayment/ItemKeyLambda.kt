/*
 * Adapts a per-item key function to index-based lookup; an out-of-range index throws.
 */
package com.business.globalexpress.ui.addpayment

import com.weltavan.appapi.data.models.credit.obj.LinkCreditCardObj

class ItemKeyLambda(
    private val key: (LinkCreditCardObj) -> Any,
    private val items: List<LinkCreditCardObj>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
