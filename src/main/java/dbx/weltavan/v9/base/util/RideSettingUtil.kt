/*
 * Reports whether a call-car type integer equals the TAXI value; null and every other value give
 * false.
 */
package dbx.weltavan.v9.base.util

import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType

object RideSettingUtil {
    /**
     * 只有Taxi類型支援新版叫車設定 (App邏輯)
     */
    fun isSupportNewRideSetting(callCarType: Int?): Boolean {
        return callCarType != null && callCarType == CallCarType.TAXI.value
    }
}
