/*
 * Kinds of route point, each paired with a fixed integer code.
 */
package dbx.weltavan.v9.base.model.api_object

enum class RouteType(val value: Int) {
    PICKUP(1),
    DESTINATION(2),
    STOP(3)
}
