/*
 * Response wrapper carrying a single AppointmentNotes object, declared non-null.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

data class GetAppointmentNotesObj(
    @SerializedName("AppointmentNotes") val appointmentNotes: AppointmentNotes
)
