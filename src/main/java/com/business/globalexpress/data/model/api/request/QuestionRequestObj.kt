/*
 * Gson-mapped question entry, used inside IssueReportRequest, carrying an ID, a name and an
 * optional remark.
 */
package com.business.globalexpress.data.model.api.request

import com.google.gson.annotations.SerializedName

data class QuestionRequestObj(

    @SerializedName("QuestId")
    val questId: Int?,

    @SerializedName("QuestName")
    val questName: String?,

    @SerializedName("QuestRemark")
    val questRemark: String? = null

)
