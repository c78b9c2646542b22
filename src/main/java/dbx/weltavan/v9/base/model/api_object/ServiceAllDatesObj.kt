/*
 * Holds one service date string from the ServiceDate key; unlike the time object, it is mutable.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

data class ServiceAllDatesObj(
    /**
     * 預約日期
     */
    @SerializedName("ServiceDate")
    var serviceDate: String? = null
)
