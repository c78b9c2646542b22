/*
 * Lists the three kinds of pickup confirmation the flow distinguishes.
 */
package dbx.weltavan.v9.car.pickup_confirm

enum class PickupConfirmType {
    LARGE_TRAFFIC_AREA,
    SUGGESTED,
    ORIGINAL
}
