/*
 * Standalone Gson model, not a BaseResult, that pairs a "JobSvc" number with a title and a link
 * string.
 */
package dbx.weltavan.v9.login.model

import com.google.gson.annotations.SerializedName

data class JobSvcExplainInfoItem(

		@SerializedName("JobSvc")
		val jobSvc: Int? = null,

		@SerializedName("Title")
		val title: String? = null,

		@SerializedName("Link")
		val link: String? = null
)
