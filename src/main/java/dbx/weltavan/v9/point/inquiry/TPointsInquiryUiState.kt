/*
 * Holds the state of the T Points inquiry screen. The defaults describe the first frame: still
 * loading, on the earned tab, with no records and no point summaries yet.
 */
package dbx.weltavan.v9.point.inquiry

import dbx.weltavan.v9.base.model.api_object.ConsumptionDetailObj
import dbx.weltavan.v9.base.model.api_object.CurrentMonthTPointObj
import dbx.weltavan.v9.base.model.api_object.TPointDetailObj

data class TPointsInquiryUiState(
    val selectedTab: TPointsTab = TPointsTab.EARNED,
    val isLoading: Boolean = true,
    val isContentLoaded: Boolean = false,
    val earnedRecords: List<ConsumptionDetailObj> = emptyList(),
    val redeemedRecords: List<ConsumptionDetailObj> = emptyList(),
    val latestMonthTPoints: CurrentMonthTPointObj? = null,
    val tPointsDetail: TPointDetailObj? = null,
)
