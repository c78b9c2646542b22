/*
 * Favorite place categories with Int codes 1, 2 and 99.
 */
package dbx.weltavan.v9.base.model.api_object

enum class FavoriteType(val value: Int) {
    HOME(1),
    COMPANY(2),
    OTHER(99);

    companion object {

        /**
         * Scans all constants; an unmatched code such as 3 returns null.
         */
        fun valueOf(value: Int): FavoriteType? {
            for (type in FavoriteType.values()) {
                if (type.value == value) {
                    return type
                }
            }

            return null
        }

        /**
         * OTHER, null and any unlisted type share one fallback label.
         */
        fun getTypeName(type: FavoriteType?): String {
            return when (type) {

                HOME -> "住家"
                COMPANY -> "公司"
                else -> "最愛地點"
            }
        }
    }
}
