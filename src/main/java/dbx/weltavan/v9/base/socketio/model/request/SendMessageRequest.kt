/*
 * Carries an outgoing chat message and its order number, which Gson writes under the JobId and
 * Message keys.
 */
package dbx.weltavan.v9.base.socketio.model.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SendMessageRequest(

    /**
     * 訂單編號
     */
    @SerializedName("JobId")
    var jobId: String? = null,

    /**
     * 訊息內容
     */
    @SerializedName("Message")
    var message: String? = null,

    ) : Serializable
