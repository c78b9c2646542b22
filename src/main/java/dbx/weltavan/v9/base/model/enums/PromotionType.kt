/*
 * Maps each promotion kind to an integer code and a display title, and builds a vehicle object's
 * title from the reward or coupon info it carries.
 */
package dbx.weltavan.v9.base.model.enums

import dbx.weltavan.v9.base.model.api_object.VehicleObj

enum class PromotionType(val value: Int, val title: String) {
    COUPON(0, "搭車金"),
    HAPPY_GO(1, "HAPPY GO"),
    Asia_Miles(3, "Asia Miles"),
    CTBC(4, "中信紅利"),
    SinoPac(5, "永豐 T Points"),;

    companion object {
        /**
         * Titles are joined in a fixed order (HAPPY GO, CTBC, SinoPac) with " / " between them.
         * For example, happy go and t point info present gives "HAPPY GO / 永豐 T Points". It
         * returns an empty string when none are set.
         */
        fun getPromotionTitle(vehicleObj: VehicleObj): String {
            var title = ""
            vehicleObj.happyGoInfo?.let {
                // The separator is added only once a title exists, so the result never starts with
                // a slash.
                title += if (title.isNotEmpty()) " / " else ""
                title += HAPPY_GO.title
            }

            vehicleObj.ctbcBankInfo?.let {
                title += if (title.isNotEmpty()) " / " else ""
                title += CTBC.title
            }

            vehicleObj.tPointInfo?.let {
                title += if (title.isNotEmpty()) " / " else ""
                title += SinoPac.title
            }

            return title
        }

        /**
         * The coupon's title when the ride uses coupons (ticket use info present and not empty),
         * else an empty string.
         */
        fun getCouponTitle(vehicleObj: VehicleObj): String =
            if (vehicleObj.tikUseInfo.isNullOrEmpty()) "" else COUPON.title
    }
}
