package dbx.weltavan.v9.base.socketio.model.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

/**
 * 標記訊息已讀
 */
data class ReadMessageRequest(


    /**
     * 訂單編號
     */
    @SerializedName("JobId")
    var jobId: String? = null,

    /**
     * 訊息編號列表
     */
    @SerializedName("MessageIds")
    var messageIds: ArrayList<Long>? = null,


    ):Serializable
