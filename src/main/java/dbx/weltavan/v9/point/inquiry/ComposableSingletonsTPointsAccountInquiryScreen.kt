package dbx.weltavan.v9.point.inquiry

import androidx.compose.runtime.Composable

import dbx.weltavan.v9.base.model.api_object.ConsumptionDetailObj
import dbx.weltavan.v9.base.model.api_object.CurrentMonthTPointObj
import dbx.weltavan.v9.base.model.api_object.TPointDetailObj

/**
 * Fixed composable lambdas that render the inquiry content with sample data and no-op callbacks.
 */
@Suppress("unused")
internal object ComposableSingletonsTPointsAccountInquiryScreen {
    /**
     * Earned tab while isLoading is true, with four records whose epoch-millisecond dates
     * decrease, so the list is newest first. Records with a null spend show entries that have no
     * fare line.
     */
    val earnedTabLambda: @Composable (() -> Unit) = {
        TPointsAccountInquiryContent(
            selectedTab = TPointsTab.EARNED,
            isLoading = true,
            earnedRecords = listOf(
                ConsumptionDetailObj(
                    tPoints = "+219",
                    spend = "$1,000 (銀熊會員回饋 10%)",
                    date = 1_767_219_600_000L,
                    store = "台灣大車隊"
                ),
                ConsumptionDetailObj(
                    tPoints = "+35",
                    spend = null,
                    date = 1_767_133_200_000L,
                    store = "T Points 回傳"
                ),
                ConsumptionDetailObj(
                    tPoints = "+100",
                    spend = "$800 (銀熊會員回饋 10%)",
                    date = 1_764_541_600_000L,
                    store = "台灣大車隊"
                ),
                ConsumptionDetailObj(
                    tPoints = "+20",
                    spend = null,
                    date = 1_764_454_800_000L,
                    store = "T Points 回傳"
                )
            ),
            redeemedRecords = emptyList(),
            latestMonthTPoints = CurrentMonthTPointObj(
                title = "本月搭車已累積",
                description = "每卡戶每月搭車累點上限600點",
                latestMonthRedeemedTPoints = 219
            ),
            tPointsDetail = TPointDetailObj(tPoints = 100, date = "2021/6/30"),
            onTabSelect = { },
            onUpdateTaxiCard = { },
            onBindEasyCard = { }
        )
    }

    /**
     * Redeemed tab in its empty state: both lists empty, no monthly summary, and zero points with
     * a null date.
     */
    val redeemedTabLambda: @Composable (() -> Unit) = {
        TPointsAccountInquiryContent(
            selectedTab = TPointsTab.REDEEMED,
            isLoading = true,
            earnedRecords = emptyList(),
            redeemedRecords = emptyList(),
            latestMonthTPoints = null,
            tPointsDetail = TPointDetailObj(tPoints = 0, date = null),
            onTabSelect = { },
            onUpdateTaxiCard = { },
            onBindEasyCard = { }
        )
    }

    /**
     * Renders nothing.
     */
    val placeholderLambda: @Composable (() -> Unit) = { }
}
