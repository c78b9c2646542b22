/*
 * Adapts a per-item content-type function to an index-based one by applying it to items[index].
 */
package com.business.globalexpress.ui.addpayment

import com.weltavan.appapi.data.models.credit.obj.LinkCreditCardObj

class ItemContentTypeLambda(
    private val contentType: (LinkCreditCardObj) -> Any,
    private val items: List<LinkCreditCardObj>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = contentType(items[index])
}
