/*
 * Gson-mapped, serializable bundle of increase and deduction consumption lists plus TPoint detail
 * and current-month TPoint; every field defaults to null, so keys missing from the JSON stay null.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SinoRecordObj(
    @SerializedName("IncreaseRecords")
    var increaseRecords: List<ConsumptionDetailObj>? = null,

    @SerializedName("DeductionRecords")
    var deductionRecords: List<ConsumptionDetailObj>? = null,

    @SerializedName("TPointDetail")
    var tPointDetail: TPointDetailObj? = null,

    @SerializedName("CurrentMonthTPoint")
    var currentMonthTPoint: CurrentMonthTPointObj? = null
) : Serializable
