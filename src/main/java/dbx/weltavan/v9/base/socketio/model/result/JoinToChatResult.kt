package dbx.weltavan.v9.base.socketio.model.result

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.socketio.model.`object`.MessageInfo

/** Joined a ride's chat: the messages so far. */
class JoinToChatResult(
    @SerializedName("Messages") var messages: List<MessageInfo>? = null
) : BaseSocketIOResult()
