/*
 * Wraps socket.io Socket calls with Gson typing: emitChatEvent sends JSON and gives
 * ChatAckWithTimeout the reified result type, onChatEventListener attaches a typed
 * ChatOnEmitterListener, and offChatEventListener removes listeners by event name.
 */
package dbx.weltavan.v9.base.socketio

import com.google.gson.Gson

import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.socketio.callback.ChatAckWithTimeout
import dbx.weltavan.v9.base.socketio.callback.ChatOnEmitterListener
import dbx.weltavan.v9.base.socketio.data.SocketIOEventType
import dbx.weltavan.v9.base.socketio.model.enum_.StateType
import dbx.weltavan.v9.base.socketio.model.result.BaseSocketIOOnResult
import dbx.weltavan.v9.base.socketio.model.result.BaseSocketIOResult

import io.socket.client.Socket
import io.socket.emitter.Emitter

import java.io.Serializable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * 以 JSON 送出 request，ack 解析成 T；state 不是 SUCCESS 或逾時則呼叫 onError
 */
inline fun <reified T : BaseSocketIOResult> Socket.emitChatEvent(
    event: SocketIOEventType,
    request: Serializable,
    timeout: Long = 5000L,
    noinline onSuccess: (T) -> Unit,
    noinline onError: () -> Unit
) {
    // The Gson output is reparsed as an org.json JSONObject, so the request must serialize to a
    // JSON object, or the constructor throws JSONException.
    val requestData = JSONObject(Gson().toJson(request).apply {
        LogTool.d("SocketIO:: Socket.emitChatEvent ${event.eventName} request :: $this")
    })

    this.emit(
        event.eventName,
        requestData,
        ChatAckWithTimeout(
            timeout = timeout,
            type = T::class.java,
            successCallback = {
                it.apply {
                    // A null state counts as failure, just like any non-SUCCESS value.
                    if (this.state != null && this.state == StateType.SUCCESS.value) {
                        // onSuccess runs before the log, so an exception thrown inside it skips
                        // the log line.
                        onSuccess(this as T)
                        LogTool.d("SocketIO:: Socket.emitChatEvent ${event.eventName} successCallback result :: $this")
                    } else {
                        onError()
                    }
                }
            },
            errorCallback = {
                LogTool.d("SocketIO:: Socket.emitChatEvent ${event.eventName} errorCallback")
                onError()
            }
        )
    )
}

/**
 * 監聽 event，收到的資料解析成 T 後交給 onSuccess
 */
inline fun <reified T : BaseSocketIOOnResult> Socket.onChatEventListener(
    event: SocketIOEventType,
    noinline onSuccess: (T) -> Unit,
    noinline onError: () -> Unit
) {
    LogTool.d("SocketIO:: Socket.onChatEventListener eventName:: ${event.eventName}")
    // Each call appends another listener, so repeated calls for one event deliver every message
    // more than once.
    this.on(
        event.eventName,
        ChatOnEmitterListener(
            type = T::class.java,
            successCallback = {
                onSuccess(it as T)
            },
            errorCallback = {
                onError()
            }
        )
    )
}

fun Socket.offChatEventListener(event: SocketIOEventType, onSuccess: (() -> Unit)? = null) {
    LogTool.d("SocketIO:: Socket.offChatEventListener eventName:: ${event.eventName}")
    // Calling off with just the event name drops every listener on that event, not only the ones
    // added here.
    this.off(event.eventName)
    LogTool.d("SocketIO:: ${event.eventName} off")
    // onSuccess is posted to the main dispatcher rather than called inline.
    mainScope().launch {
        onSuccess?.invoke()
    }
}

/**
 * Each call builds a fresh scope with its own SupervisorJob, tied to no caller's lifecycle.
 */
private fun mainScope(): CoroutineScope =
    CoroutineScope(SupervisorJob() + Dispatchers.Main)
