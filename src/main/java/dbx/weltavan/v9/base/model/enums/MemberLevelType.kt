/*
 * Orders member levels by integer code, from zero up to four.
 */
package dbx.weltavan.v9.base.model.enums

enum class MemberLevelType(
    val value: Int,
) {
    LEVEL_SMALL(0),
    LEVEL_BLACK(1),
    LEVEL_SILVER(2),
    LEVEL_GOLD(3),
    LEVEL_DIAMOND(4),
}
