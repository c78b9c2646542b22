package dbx.weltavan.v9.base.socketio.data

class SocketIOConst {
    class TimeOut {
        companion object {
            const val TIME_OUT_SEC = 5000L
        }
    }

    companion object {
        /**
         * Prefix for log lines, e.g. "SocketIO:: NewMessage, <arg>".
         */
        const val LOG_SOCKET_TAG = "SocketIO::"
        val BASE_SOCKET_DEV_URL = "https://messaging-dev.example"
    }
}
