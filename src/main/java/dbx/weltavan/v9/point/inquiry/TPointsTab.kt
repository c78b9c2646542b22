package dbx.weltavan.v9.point.inquiry

/**
 * 篩選類型：賺取 / 兌換
 */
enum class TPointsTab {
    /**
     * Switching tabs only changes selectedTab; no new request is made.
     */
    EARNED,   // 賺取記錄
    REDEEMED  // 兌換記錄
}
