/*
 * Maps plan numbers to plan types; fromInt returns null for null or unmatched numbers such as 5.
 */
package dbx.weltavan.ui.point.model

/*點數計畫 列舉*/
enum class PointType(val value: Int) {
    Happy_Go(1),
    UUPON(2),
    Asia_Miles(3),
    CTBC(4);

    companion object {
        fun fromInt(value: Int?) = values().firstOrNull { it.value == value }
    }
}
