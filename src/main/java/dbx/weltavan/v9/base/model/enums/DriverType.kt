/*
 * Converts an OrderInfoSvcType into an integer driver code. All four diversified entries share 63
 * and both designated-driver entries share 66, so the code identifies the driver category, not the
 * vehicle tier.
 */
package dbx.weltavan.v9.base.model.enums

enum class DriverType(val value: Int) {
    TAXI(1),
    DIVERSIFIED_COMFORT(63),
    DIVERSIFIED_LUXURY(63),
    DIVERSIFIED_BUSINESS(63),
    DIVERSIFIED_BABY(63),
    DESIGNATED_DRIVER(66),
    DESIGNATED_DRIVER_FOR_HOUR(66);

    companion object {
        /**
         * Airport variants map to the same code as their non-airport counterparts, so
         * AirportDiversifiedLuxury gives 63. Null, or any type not listed such as FastPriority,
         * returns null rather than an enum entry.
         */
        fun transformDriverType(orderInfoSvcType: OrderInfoSvcType?): Int? {
            return if (orderInfoSvcType == OrderInfoSvcType.Taxi || orderInfoSvcType == OrderInfoSvcType.AirportTaxi) {
                TAXI.value
            } else if (orderInfoSvcType == OrderInfoSvcType.DiversifiedComfort || orderInfoSvcType == OrderInfoSvcType.AirportDiversifiedComfort) {
                DIVERSIFIED_COMFORT.value
            } else if (orderInfoSvcType == OrderInfoSvcType.DiversifiedLuxury || orderInfoSvcType == OrderInfoSvcType.AirportDiversifiedLuxury) {
                DIVERSIFIED_LUXURY.value
            } else if (orderInfoSvcType == OrderInfoSvcType.DiversifiedBusiness || orderInfoSvcType == OrderInfoSvcType.AirportDiversifiedBusiness) {
                DIVERSIFIED_BUSINESS.value
            } else if (orderInfoSvcType == OrderInfoSvcType.DiversifiedBaby) {
                DIVERSIFIED_BABY.value
            } else if (orderInfoSvcType == OrderInfoSvcType.DesignatedDriver) {
                DESIGNATED_DRIVER.value
            } else if (orderInfoSvcType == OrderInfoSvcType.DesignatedDriverForHour) {
                DESIGNATED_DRIVER_FOR_HOUR.value
            } else {
                null
            }
        }
    }
}
