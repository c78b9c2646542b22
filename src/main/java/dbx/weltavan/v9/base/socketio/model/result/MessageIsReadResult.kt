package dbx.weltavan.v9.base.socketio.model.result

import com.google.gson.annotations.SerializedName

/** The other side read these messages. */
class MessageIsReadResult(
    @SerializedName("MessageIds") var messageIds: List<Long>? = null
) : BaseSocketIOOnResult()
