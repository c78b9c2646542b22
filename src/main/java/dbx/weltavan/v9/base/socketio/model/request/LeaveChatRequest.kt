package dbx.weltavan.v9.base.socketio.model.request

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 离开聊天室时传给后台的资料格式
 */
data class LeaveChatRequest(
    @SerializedName("JobId") var jobId: String? = null
) : Serializable
