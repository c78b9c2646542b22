/*
 * Gson-mapped pair of a service date string and a housekeeper id, both nullable.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

data class HCServiceAllDateItem(
        @SerializedName("ServiceDate")
        var serviceDate: String? = null,

        @SerializedName("HousekeeperId")
        var housekeeperId: String? = null
)
