package dbx.weltavan.v9.base.compose.util.ratingbar

object RatingBarUtils {

    fun calculateStars(
        draggedX: Float, horizontalPaddingInPx: Float, numOfStars: Int, starSizeInPx: Float
    ): Float {
        // A drag at or before the start counts as one star.
        if (draggedX <= 0f) {
            return 1f
        }

        // 每一顆星和元素的寬度
        val starItemSize = starSizeInPx + 2 * horizontalPaddingInPx

        // 遍歷所有星星
        for (i in 1..numOfStars) {
            // 檢查 x 軸在哪一範圍內
            if (draggedX < i * starItemSize) {
                // Example: 40px stars with 8px padding give 56px slots, so x=100 means 2.
                return i.toFloat()
            }
        }
        // A drag past the last star returns the maximum number of stars.
        return numOfStars.toFloat()
    }
}
