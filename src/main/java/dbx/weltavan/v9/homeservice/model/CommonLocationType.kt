/*
 * Integer codes for location entry kinds; FAVORITE's code is CommonLocationUIModel's default type.
 */
package dbx.weltavan.v9.homeservice.model

enum class CommonLocationType(val value: Int) {
    CURRENT_LOCATION(-2),
    HISTORY(-1),
    ADD_FAVORITE(0),
    HOME(1),
    COMPANY(2),
    FAVORITE(99)
}
