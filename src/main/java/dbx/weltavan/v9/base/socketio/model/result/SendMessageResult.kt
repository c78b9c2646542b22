package dbx.weltavan.v9.base.socketio.model.result

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.socketio.model.`object`.MessageInfo

/** A sent message, as the server stored it. */
class SendMessageResult(
    @SerializedName("Messages") var messages: List<MessageInfo>? = null
) : BaseSocketIOResult()
