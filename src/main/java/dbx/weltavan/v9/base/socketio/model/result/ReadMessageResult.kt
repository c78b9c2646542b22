package dbx.weltavan.v9.base.socketio.model.result

/** The messages were marked read. */
class ReadMessageResult : BaseSocketIOResult()
