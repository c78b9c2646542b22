/*
 * Builds the optional tip line on a service card from cloud-configured text templates via
 * CloudFirstStringUtil. The fare type comes from carCardConfig. The template key is the card
 * config key plus a suffix chosen from rate and normalFee, whose values are passed as format
 * arguments. Fixed-fare cards skip the lookup entirely.
 */
package dbx.weltavan.v9.car.new_ride_setting.mapper

import dbx.weltavan.v9.base.model.api_object.ServiceCardItemObj
import dbx.weltavan.v9.base.util.CloudFirstStringUtil
import dbx.weltavan.v9.car.new_ride_setting.CarCardFareType
import dbx.weltavan.v9.car.new_ride_setting.model.CarCardConfigModel

class TipUiDataMapper {


    /**
     * fareType is returned even when str is null, so callers always learn the card's fare type.
     */
    data class TipUIData(val str: String?, val fareType: CarCardFareType)

    fun map(faresObj: ServiceCardItemObj, carCardConfig: CarCardConfigModel): TipUIData {

        val fareType = carCardConfig.fareType

        /*
        固定收費的叫車服務，都不顯示
        */
        if (fareType == CarCardFareType.FIXED_FARE) {
            return TipUIData(str = null, fareType = fareType)
        }

        /*
        跳表車隊：
        1. 依據 rate 與 normalFee 選擇 cloud config 的文字模板：
            - rate > 1 且 normalFee > 0：顯示倍率及表費
            - 僅 rate > 1：只顯示倍率
            - 僅 normalFee > 0：只顯示表費
            - 皆無：不顯示提示
        2. rate 缺值視為 1.0，normalFee 缺值視為 0。
        3. 取得的字串為空或與 key 相同時，不顯示提示。
        */

        val rate = (faresObj.rate ?: 1.0)
        val normalFee = (faresObj.normalFee ?: 0)
        val key: String?
        val extraFeeString: String?

        when {
            rate > 1.0 && normalFee > 0 -> {
                // ✅ 條件一: 有倍率及表費資訊

                key = "${carCardConfig.key}_tip_metered_rate_and_fee"

                // Arguments are plain toString output, so a rate of 2.0 is passed as "2.0", not
                // "2".
                extraFeeString = CloudFirstStringUtil.getStringNullable(
                    key, rate.toString(), normalFee.toString()
                )

            }

            // A rate of exactly 1.0 is not above 1.0, so it falls to the fee check.
            rate > 1.0 -> {
                // ✅ 條件二: 只有跳表資訊

                key = "${carCardConfig.key}_tip_metered_rate_only"
                extraFeeString = CloudFirstStringUtil.getStringNullable(
                    key, rate.toString()
                )

            }

            normalFee > 0 -> {
                // ✅ 條件三: 只有表費資訊

                key = "${carCardConfig.key}_tip_metered_fee_only"
                extraFeeString = CloudFirstStringUtil.getStringNullable(
                    key, normalFee.toString()
                )

            }

            else -> {
                // ✅ 條件四: 皆無資料，不提供預估資訊
                key = null
                extraFeeString = null
            }
        }


        /**
         * In the else branch extraFeeString is null, so the null check ends the condition before
         * comparing with the null key.
         */
        return TipUIData(
            fareType = fareType, str =
                if (extraFeeString == null || extraFeeString.isEmpty() || extraFeeString == key)
                    null else extraFeeString
        )


    }

}
