/*
 * Gson-mapped request body that sends one question together with a list of image strings, either
 * of which may be null.
 */
package com.business.globalexpress.data.model.api.request

import com.google.gson.annotations.SerializedName

data class IssueReportRequest(
    @SerializedName("Question")
    val question: QuestionRequestObj?,

    @SerializedName("ImgInfo")
    val imgInfo: List<String>?

)
