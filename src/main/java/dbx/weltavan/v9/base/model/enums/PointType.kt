/*
 * Gives point programmes integer codes; code 2 is unassigned. It provides nullable lookups from a
 * code to a type and from a type to a display label.
 */
package dbx.weltavan.v9.base.model.enums

enum class PointType(val value: Int) {
    HAPPY_GO(1),
    ASIA_MILES(3),
    CTBC(4),
    SinoPac(5),
    ;

    companion object {
        /**
         * Scans values() in order, so a null or unmatched code such as 2 returns null.
         */
        fun valueOf(value: Int?): PointType? {
            PointType.values().forEach { pointType ->
                if (value != null && pointType.value == value) {
                    return pointType
                }
            }
            return null
        }

        /**
         * SinoPac has no label and returns null through the else branch.
         */
        fun nameOf(value: PointType): String? = when (value) {
            HAPPY_GO -> "HappyGO"
            ASIA_MILES -> "亞洲萬里通"
            CTBC -> "中信紅利折抵"
            else -> null
        }
    }
}
