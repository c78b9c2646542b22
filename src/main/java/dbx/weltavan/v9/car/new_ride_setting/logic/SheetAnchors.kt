/*
 * Pixel heights for each SheetState anchor, looked up by anchorHeightOf.
 */
package dbx.weltavan.v9.car.new_ride_setting.logic

data class SheetAnchors(
    val smallHeightPx: Float,
    val mediumHeightPx: Float,
    val largeHeightPx: Float
)
