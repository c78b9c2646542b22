package dbx.weltavan.v9.base.socketio.model.result

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.socketio.model.`object`.MessageInfo

/** A message that the other side sent. */
class NewMessageResult(
    @SerializedName("Messages") var messages: List<MessageInfo>? = null
) : BaseSocketIOOnResult()
