package dbx.weltavan.v9.base.socketio.model.result

/** Left a ride's chat. */
class LeaveChatResult : BaseSocketIOResult()
