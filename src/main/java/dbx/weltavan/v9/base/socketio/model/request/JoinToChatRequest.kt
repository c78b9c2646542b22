package dbx.weltavan.v9.base.socketio.model.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 加入聊天室
 */
data class JoinToChatRequest(


    /**
     * 訂單編號
     */
    @SerializedName("JobId")
    var jobId: String? = null,


    ):Serializable
