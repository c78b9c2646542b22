/*
 * Turns a socket.io acknowledgement into a typed result and delivers it on the main thread. The
 * first ack argument is converted to a string and parsed by Gson into the given class. A parsed
 * result goes to successCallback, while an empty ack or a failed parse goes to errorCallback. A
 * failed parse is also printed and recorded. If no ack arrives in time, timeoutCallback runs, or
 * errorCallback when no timeout handler was given.
 */
package dbx.weltavan.v9.base.socketio.callback

import com.google.gson.Gson
import dbx.weltavan.v9.base.socketio.model.result.BaseSocketIOResult
import dbx.weltavan.v9.base.util.CrashlyticsUtil
import io.socket.client.AckWithTimeout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 初始化 socketIO 的 AckWithTimeout service
 * @see AckWithTimeout
 */
class ChatAckWithTimeout<T : BaseSocketIOResult>(
    timeout: Long,
    private val type: Class<T>,
    private val successCallback: (T) -> Unit,
    private val errorCallback: (() -> Unit)? = null,
    private val timeoutCallback: (() -> Unit)? = null
) : AckWithTimeout(timeout) {

    private val gson = Gson()

    /**
     * Each call builds a new scope on the main dispatcher, so callbacks run on the main thread
     * whatever thread the ack arrived on.
     */
    private fun mainScope() = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onSuccess(vararg args: Any?) {
        val timeoutResult: T? = if (args.isNotEmpty()) {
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
        mainScope().launch {
            if (timeoutResult == null) {
                errorCallback?.invoke()
            } else {
                successCallback.invoke(timeoutResult)
            }
        }
    }

    override fun onTimeout() {
        mainScope().launch {
            val `fun` = timeoutCallback ?: errorCallback
            `fun`?.invoke()
        }
    }
}
