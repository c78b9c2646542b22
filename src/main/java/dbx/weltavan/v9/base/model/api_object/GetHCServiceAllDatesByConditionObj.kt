/*
 * Response wrapper holding the HCServiceAllDateItem entries from the HCServiceAllDateItems key.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

data class GetHCServiceAllDatesByConditionObj(
    @SerializedName("HCServiceAllDateItems") val hCServiceAllDateItems: List<HCServiceAllDateItem>
)
