/*
 * Gson model of a question entry whose fields are all nullable and stay null when their JSON key
 * is missing.
 */
package com.business.globalexpress.data.model.api.api_obj

import com.google.gson.annotations.SerializedName

data class QuestionObj(
    @SerializedName("QuestId")
    val questId: Int? = null,
    @SerializedName("QuestName")
    val questName: String? = null,
    @SerializedName("IsText")
    val isText: Boolean? = null,
    @SerializedName("IsImg")
    val isImg: Int? = null,
    @SerializedName("Action")
    val action: String? = null // cancel, return, question
) {
    /**
     * Each constant's string matches one of the lowercase values listed for action.
     */
    enum class IssueActionType(val action: String) {
        CANCEL("cancel"),
        RETURN("return"),
        QUESTION("question");
    }
}
