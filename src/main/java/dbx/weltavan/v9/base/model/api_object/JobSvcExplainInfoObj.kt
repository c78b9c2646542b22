/*
 * A serializable record that Gson maps from JobSvc, Title and Link; each field defaults to null
 * when absent.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class JobSvcExplainInfoObj(
    @SerializedName("JobSvc")
    val jobSvc: Int? = null,
    @SerializedName("Title")
    val title: String? = null,
    @SerializedName("Link")
    val link: String? = null
) : Serializable
