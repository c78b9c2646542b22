/*
 * Gson-mapped appointment note text and photo, both declared as non-null strings with no defaults.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

data class AppointmentNotes(
    @SerializedName("AppointmentNotesText")
    val appointmentNotesText: String,

    @SerializedName("AppointmentNotesPhoto")
    val appointmentNotesPhoto: String,
)
