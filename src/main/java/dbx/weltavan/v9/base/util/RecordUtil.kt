/*
 * Turns numeric order-source codes into OrderSrvType and folds them into four RecordCarType record
 * categories, with formatSrvType choosing a category from a CallTaxiDataObj's srvType and pte.
 */
package dbx.weltavan.v9.base.util

import dbx.weltavan.v9.base.model.api_object.CallTaxiDataObj

class RecordUtil {

    /** 訂單來源 */
    enum class OrderSrvType(val value: Int) {
        TW_TAXI(1),

        TW_EX(2),

        TW_AIR_PORT(3),

        TW_AGENT(4),

        TW_TAXI_HELP(101),

        JP_BOOKING(9001),

        JP_NOW(9002);

        companion object {
            /**
             * Looks entries up by integer code, unlike the generated valueOf(String), which looks
             * them up by name; an unlisted code such as 5 yields null.
             */
            fun valueOf(value: Int): OrderSrvType? =
                when (value) {
                    1 -> TW_TAXI
                    2 -> TW_EX
                    3 -> TW_AIR_PORT
                    4 -> TW_AGENT
                    101 -> TW_TAXI_HELP
                    9001 -> JP_BOOKING
                    9002 -> JP_NOW
                    else -> null
                }
        }
    }

    enum class RecordCarType(private val value: Int) {
        /** op = 0 */
        Taxi(0),

        /** op = 1 */
        Taxi_EX(1),

        /** op = 2 */
        Taxi_Proxy(2),

        /** op = 101 */
        Taxi_Help(101);

        companion object {
            /**
             * Unlike OrderSrvType.valueOf, this never yields null: an unknown code such as 7 falls
             * back to Taxi.
             */
            fun valueOf(value: Int) = when (value) {
                0 -> Taxi
                1 -> Taxi_EX
                2 -> Taxi_Proxy
                101 -> Taxi_Help
                else -> Taxi
            }

            fun formatSrvType(callTaxiDataObj: CallTaxiDataObj): RecordCarType =
                when (OrderSrvType.valueOf(callTaxiDataObj.srvType!!)) {
                    OrderSrvType.TW_TAXI -> Taxi
                    OrderSrvType.TW_EX -> Taxi_EX
                    // srvType 3 with a null pte gives Taxi, and with any pte gives Taxi_EX.
                    OrderSrvType.TW_AIR_PORT, OrderSrvType.TW_TAXI_HELP -> {
                        if (callTaxiDataObj.pte == null)
                            Taxi
                        else
                            Taxi_EX
                    }
                    OrderSrvType.TW_AGENT -> Taxi_Proxy
                    else -> Taxi
                }
        }
    }
}
