package dbx.weltavan.v9.base.socketio.data

import dbx.weltavan.v9.base.http.constant.Constants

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
        /** The chat server: the system property `weltavan.chat`, else the host of the other APIs (Constants.Http). */
        val BASE_SOCKET_DEV_URL: String get() = System.getProperty("weltavan.chat") ?: Constants.Http.HTTP_DISGW_DOMAIN_SERVER
    }
}
