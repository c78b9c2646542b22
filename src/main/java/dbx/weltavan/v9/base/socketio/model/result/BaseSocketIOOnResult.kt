package dbx.weltavan.v9.base.socketio.model.result

import java.io.Serializable

/** An event that the chat server pushes to the app. */
open class BaseSocketIOOnResult : Serializable
