/*
 * Handles an incoming socket.io event by parsing its first argument with Gson into the given
 * class. The result is handed to successCallback on the main thread. When there are no arguments,
 * or parsing throws, errorCallback runs instead if one was given. A thrown error is also printed
 * and recorded to Crashlytics.
 */
package dbx.weltavan.v9.base.socketio.callback

import com.google.gson.Gson
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.socketio.data.SocketIOConst
import dbx.weltavan.v9.base.socketio.data.SocketIOEventType
import dbx.weltavan.v9.base.socketio.model.result.BaseSocketIOOnResult
import dbx.weltavan.v9.base.util.CrashlyticsUtil
import io.socket.emitter.Emitter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 初始化 socketIO 的 emitter listener service
 * @see Emitter.Listener
 */
class ChatOnEmitterListener<T : BaseSocketIOOnResult>(
    private val type: Class<T>,
    private val successCallback: (T) -> Unit,
    private val errorCallback: (() -> Unit)? = null
) : Emitter.Listener {

    private val gson = Gson()

    private fun mainScope() = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun call(vararg args: Any?) {
        val timeoutResult: T? = if (args.isNotEmpty()) {
            // Every argument is logged, not only the parsed one, and the log line always carries
            // the NEW_MESSAGE event name.
            args.forEach {
                LogTool.d("${SocketIOConst.LOG_SOCKET_TAG} ${SocketIOEventType.NEW_MESSAGE.eventName}, $it")
            }
            try {
                gson.fromJson(args[0].toString(), type)
            } catch (e: Exception) {
                e.printStackTrace()
                CrashlyticsUtil.recordException(e)
                null
            }
        } else {
            null
        }
        // Each event gets its own new scope, so no job is shared between calls.
        mainScope().launch {
            if (timeoutResult == null) {
                errorCallback?.invoke()
            } else {
                successCallback.invoke(timeoutResult)
            }
        }
    }
}
