/*
 * Gives map data sources integer codes; code 5 is unassigned, so values jump from 4 to 6.
 */
package dbx.weltavan.v9.base.model.enums

enum class MapProviderType(val value: Int) {
    SPECIAL_ADDRESS(0),
    POLYGON_DB(1),
    KING_WAYTEK_DB(2),
    GOOGLE_API(3),
    LANDMARK_DATABASE(4),
    GOOGLE_AUTO_COMPLETE(6)
}
