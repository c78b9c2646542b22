/*
 * Same note text and photo keys as AppointmentNotes, plus an optional Life55688ResultObj that
 * defaults to null.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

data class AppointmentNotesObj(
    @SerializedName("AppointmentNotesText")
    val appointmentNotesText: String,

    @SerializedName("AppointmentNotesPhoto")
    val appointmentNotesPhoto: String,

    @SerializedName("Life55688Result")
    val life55688Result: Life55688ResultObj? = null,
)
