/*
 * Three constants with no fields, so only their name and ordinal set them apart.
 */
package dbx.weltavan.v9.ride

enum class BundleKey {
    EXTRA_KEY_VEHICLE,
    EXTRA_KEY_DRIVER_INFO,
    EXTRA_KEY_ORDERSRVTYPE
}
