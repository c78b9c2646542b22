/*
 * Maps diversified vehicle tiers between integer codes, OrderInfoSvcType values and analytics
 * labels, with each entry carrying its code and its mixpanelName label. All lookups are static
 * companion functions that return null or a fallback label on unmatched input.
 */
package dbx.weltavan.v9.base.model.enums

enum class DiversifiedVehicleType(val value: Int, val mixpanelName: String) {
    COMFORT(1, "舒適型多元"),
    LUXURY(2, "豪華型多元"),
    BUSINESS(3, "6人座多元"),
    BABY(4, "寶寶多元");

    companion object {
        fun valueOf(value: Int): DiversifiedVehicleType? {
            return when (value) {
                1 -> COMFORT
                2 -> LUXURY
                3 -> BUSINESS
                4 -> BABY
                else -> null
            }
        }

        /**
         * Codes 1 to 3 resolve as in the single-argument lookup, but any other code, including 4,
         * gives BABY only when isBabyService is true: valueOf(0, true) is BABY, while valueOf(4,
         * false) is null.
         */
        fun valueOf(value: Int, isBabyService: Boolean): DiversifiedVehicleType? {
            return when (value) {
                1 -> COMFORT
                2 -> LUXURY
                3 -> BUSINESS
                else -> if (isBabyService) BABY else null
            }
        }

        /**
         * Null or unmatched input yields the fallback taxi label.
         */
        fun convertIntToMixpanelName(integer: Int?): String {
            return if (integer == COMFORT.value) {
                COMFORT.mixpanelName
            } else if (integer == LUXURY.value) {
                LUXURY.mixpanelName
            } else if (integer == BUSINESS.value) {
                BUSINESS.mixpanelName
            } else if (integer == BABY.value) {
                BABY.mixpanelName
            } else {
                "小黃計程車"
            }
        }

        /**
         * Only the non-airport diversified types match, so the airport diversified types fall
         * through to null.
         */
        fun convertFrom(orderInfoSvcType: OrderInfoSvcType?): DiversifiedVehicleType? {
            return if (orderInfoSvcType == OrderInfoSvcType.DiversifiedComfort) {
                COMFORT
            } else if (orderInfoSvcType == OrderInfoSvcType.DiversifiedLuxury) {
                LUXURY
            } else if (orderInfoSvcType == OrderInfoSvcType.DiversifiedBusiness) {
                BUSINESS
            } else if (orderInfoSvcType == OrderInfoSvcType.DiversifiedBaby) {
                BABY
            } else {
                null
            }
        }
    }
}
