/*
 * Holds the single bundle key constant EXTRA_KEY_VEHICLE for this package.
 */
package dbx.weltavan.v9.ride_multitask

enum class BundleKey {
    EXTRA_KEY_VEHICLE
}
