package dbx.weltavan.v9.base.socketio.model.result

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/** The chat server's answer to an emitted event: its State (see StateType) and message. */
open class BaseSocketIOResult(
    @SerializedName("State") var state: Int? = null,
    @SerializedName("Msg") var msg: String? = null
) : Serializable
