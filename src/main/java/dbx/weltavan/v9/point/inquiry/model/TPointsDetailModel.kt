/*
 * One list row: a month title or a points detail entry.
 */
package dbx.weltavan.v9.point.inquiry.model

import dbx.weltavan.v9.base.model.api_object.ConsumptionDetailObj

data class TPointsDetailModel(
    var type: Int? = null,
    var month: Int? = null,
    var tPointsDetail: ConsumptionDetailObj? = null
)
