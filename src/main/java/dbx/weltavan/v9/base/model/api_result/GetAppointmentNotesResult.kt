/*
 * Maps the JSON "Data" key to one AppointmentNotesObj, defaulting to null, alongside the fields
 * inherited from BaseResult.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.AppointmentNotesObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class GetAppointmentNotesResult(
    @SerializedName("Data")
    val data: AppointmentNotesObj? = null
) : BaseResult()
