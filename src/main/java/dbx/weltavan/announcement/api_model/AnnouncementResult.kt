/*
 * Response of the ID lookup, whose Data object stays null when the response omits it.
 */
package dbx.weltavan.announcement.api_model

import com.google.gson.annotations.SerializedName

import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep

data class AnnouncementResult(
    @SerializedName("Data")
    val data: AppActivityAnnouncementIDInfoObj? = null
) : BaseRep()
