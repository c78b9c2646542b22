/*
 * Gives each GIS item category a fixed Int code; the codes skip 2, and AIRPORT is -1.
 */
package dbx.weltavan.v9.base.model.api_object

enum class GISItemType(val value: Int) {
    DEFAULT(0),
    AIRPORT(-1),
    FAVORITE(1),
    RECOMMEND_LOCATIONS(3),
    HISTORY(4)
}
