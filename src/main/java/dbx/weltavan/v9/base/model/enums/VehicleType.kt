/*
 * Assigns each vehicle class an integer code, and valueOf turns a code back into its class.
 */
package dbx.weltavan.v9.base.model.enums

/**
 * # enum VehicleType
 * 車輛型態
 */
enum class VehicleType(val value: Int) {

        /** 一般計程車，黃色車牌 */
        TAXI(0),

        /** M-Taxi，綠色車牌 */
        COMFORT(1),

        /** J-Taxi，黑色車牌 */
        LUXURY(2),

        /** 黑色車牌 */
        BUSINESS(3),

        /** 親子計程車 */
        BABY(50);


        companion object {
                /**
                 * Codes 4 to 49, and any other code not listed, give null, so callers must handle
                 * a missing class.
                 */
                fun valueOf(value: Int): VehicleType? {
                        return when (value) {
                                0 -> TAXI
                                1 -> COMFORT
                                2 -> LUXURY
                                3 -> BUSINESS
                                50 -> BABY
                                else -> null
                        }
                }
        }
}
