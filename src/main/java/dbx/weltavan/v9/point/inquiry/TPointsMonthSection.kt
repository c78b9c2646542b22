package dbx.weltavan.v9.point.inquiry

import dbx.weltavan.v9.base.model.api_object.ConsumptionDetailObj

/**
 * 依月份分組的紀錄區塊
 */
internal data class TPointsMonthSection(
    val year: Int,
    val month: Int,
    val records: List<ConsumptionDetailObj>
)
