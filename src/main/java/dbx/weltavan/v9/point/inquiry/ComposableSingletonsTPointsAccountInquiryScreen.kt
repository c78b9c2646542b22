/*
 * Holds fixed composable lambdas that render TPointsAccountInquiryContent with hard-coded sample
 * data and no-op callbacks. earnedTabLambda shows the loaded earned tab with four records and a
 * monthly summary. redeemedTabLambda shows the redeemed tab with nothing in it. placeholderLambda
 * draws nothing. As properties of an object, each lambda is created once, when the object is first
 * used, and can then be passed anywhere a composable content block is expected.
 */
package dbx.weltavan.v9.point.inquiry

import androidx.compose.runtime.Composable

import dbx.weltavan.v9.base.model.api_object.ConsumptionDetailObj
import dbx.weltavan.v9.base.model.api_object.CurrentMonthTPointObj
import dbx.weltavan.v9.base.model.api_object.TPointDetailObj

/**
 * The lambdas are read only by reference from outside, so the unused-member warning is suppressed
 * here.
 */
@Suppress("unused")
internal object ComposableSingletonsTPointsAccountInquiryScreen {
    /**
     * Earned tab once loaded, with four records whose epoch-millisecond dates
     * decrease, so the list is newest first. Records with a null spend show entries that have no
     * fare line.
     */
    val earnedTabLambda: @Composable (() -> Unit) = {
        TPointsAccountInquiryContent(
            selectedTab = TPointsTab.EARNED,
            isLoaded = true,
            earnedRecords = listOf(
                ConsumptionDetailObj(
                    point = "+219",
                    consumerDetail = "$1,000 (銀熊會員回饋 10%)",
                    eventTime = 1_767_219_600_000L,
                    description = "台灣大車隊"
                ),
                ConsumptionDetailObj(
                    point = "+35",
                    consumerDetail = null,
                    eventTime = 1_767_133_200_000L,
                    description = "T Points 回傳"
                ),
                ConsumptionDetailObj(
                    point = "+100",
                    consumerDetail = "$800 (銀熊會員回饋 10%)",
                    eventTime = 1_764_541_600_000L,
                    description = "台灣大車隊"
                ),
                ConsumptionDetailObj(
                    point = "+20",
                    consumerDetail = null,
                    eventTime = 1_764_454_800_000L,
                    description = "T Points 回傳"
                )
            ),
            redeemedRecords = emptyList(),
            currentMonthPoint = CurrentMonthTPointObj(
                title = "本月搭車已累積",
                content = "每卡戶每月搭車累點上限600點",
                tPoint = 219
            ),
            pointDetail = TPointDetailObj(point = 100, expiryDate = "2021/6/30"),
            onTabSelect = { },
            onNavigateBack = { },
            onNoticeClick = { }
        )
    }

    /**
     * Redeemed tab with nothing to list: both record lists are empty, currentMonthPoint is null,
     * and the detail holds 0 points with a null expiry date.
     */
    val redeemedTabLambda: @Composable (() -> Unit) = {
        TPointsAccountInquiryContent(
            selectedTab = TPointsTab.REDEEMED,
            isLoaded = true,
            earnedRecords = emptyList(),
            redeemedRecords = emptyList(),
            currentMonthPoint = null,
            pointDetail = TPointDetailObj(point = 0, expiryDate = null),
            onTabSelect = { },
            onNavigateBack = { },
            onNoticeClick = { }
        )
    }

    /**
     * Emits no UI at all, for a slot that needs a composable lambda but no content.
     */
    val placeholderLambda: @Composable (() -> Unit) = { }
}
