/*
 * Route point roles, each carrying a fixed integer code in value.
 */
package dbx.weltavan.v9.base.model.api_object

enum class TypeOfPoint(val value: Int) {
    STARTING_POINT(1),
    END_POINT(2),
    STOP_POINT(3),
    CHANGE_POINT(4)
}
