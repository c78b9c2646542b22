/*
 * Declares three enum constants named as keys for bundle extras.
 */
package dbx.weltavan.v9.superappride

enum class BundleKey {
    EXTRA_KEY_VEHICLE,
    EXTRA_KEY_DRIVER_INFO,
    EXTRA_KEY_ORDERSRVTYPE
}
