/*
 * Response model: a QuotationObj list in Data, plus one more QuotationObj in JobIdQd, extending
 * BaseRep.
 */
package dbx.weltavan.api_quotation.quotation_rep

import dbx.weltavan.api_dispatch.QuotationObj
import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep

data class QuotationMakeRep (
    val Data: List<QuotationObj>,
    val JobIdQd: QuotationObj
) : BaseRep()
