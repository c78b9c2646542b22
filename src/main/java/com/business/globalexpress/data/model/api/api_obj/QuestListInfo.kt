/*
 * Carries one quest entry from a JSON response: its id, name, an action string with a message, and
 * image and text pop-up content.
 */
package com.business.globalexpress.data.model.api.api_obj

import com.google.gson.annotations.SerializedName

data class QuestListInfo(
    @SerializedName("QuestId") val questId: Int? = null,

    @SerializedName("QuestName") val questName: String? = null,

    @SerializedName("Action") val action: String? = null,

    @SerializedName("ActionMsg") val actionMsg: String? = null,

    @SerializedName("ImgPop") val imgPop: String? = null,

    @SerializedName("TextPop") val textPop: String? = null
)
