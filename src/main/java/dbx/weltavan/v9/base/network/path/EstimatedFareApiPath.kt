/*
 * Joins EstimatedFare and /Discount into EstimatedFare/Discount with a string template, which
 * still counts as a compile-time constant because both parts are const.
 */
package dbx.weltavan.v9.base.network.path

class EstimatedFareApiPath {
    companion object {
        const val DISCOUNT = "/Discount"
        const val ESTIMATED_FARE = "EstimatedFare"
        const val ESTIMATED_FARE_DISCOUNT =
            "$ESTIMATED_FARE$DISCOUNT"
    }
}
