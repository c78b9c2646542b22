/*
 * Owns one SignalR hub connection over WebSockets, plus a timer that recovers it after it drops.
 * initSignalR stores the settings and builds the connection, and connectSignalR starts it and
 * waits on the calling thread. A failed start, or a close not requested through closeSignalR,
 * launches the timer. While disconnected and online, each timer tick discards the connection and
 * invokes the caller's reconnect callback. That callback has to call initSignalR again and
 * re-register receive handlers, because connectSignalR does nothing once the connection is
 * discarded.
 */
package com.weltavan.signalr.data

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.microsoft.signalr.HubConnection
import com.microsoft.signalr.HubConnectionBuilder
import com.microsoft.signalr.HubConnectionState
import com.microsoft.signalr.TransportEnum
import com.weltavan.signalr.LogTool
import com.weltavan.signalr.model.SignalRInitModel
import java.util.Timer
import java.util.TimerTask

private const val TAG = "SignalR"

internal class SignalRDataSource {

    private var hubConnection: HubConnection? = null
    /**
     * Set by closeSignalR and cleared when a start is subscribed, so the close handler can tell a
     * requested close from a drop.
     */
    private var isUserCloseConnect = false
    private var signalRInitModel: SignalRInitModel? = null
    private var reConnectCallback: (() -> Unit)? = null
    private var timer: Timer? = null
    /**
     * Keeps repeated drops or start errors from stacking several timers.
     */
    private var isTimerRunning = false
    private lateinit var appContext: Context

    fun initSignalR(signalRInitModel: SignalRInitModel) {
        appContext = signalRInitModel.appContext
        this.signalRInitModel = signalRInitModel
        // An empty URL stores the settings but builds no connection and leaves the debug-log
        // setting unapplied. connectSignalR then returns early.
        if (signalRInitModel.signalRUrl.isEmpty()) {
            return
        }
        // The SignalR client only allows skipping negotiation with the WebSockets transport chosen
        // just above.
        hubConnection = HubConnectionBuilder.create(signalRInitModel.signalRUrl)
            .withHeaders(signalRInitModel.headers)
            .withTransport(TransportEnum.WEBSOCKETS)
            .shouldSkipNegotiate(true)
            .build()
        // Given in milliseconds, so a ping goes out every 6 seconds.
        hubConnection?.keepAliveInterval = 6000
        hubConnection?.onClosed {
            // An exception, or any close not flagged by closeSignalR, counts as a drop. For
            // example, stop() from the timer's own check leaves the flag false and lands here.
            // There the already running timer makes startReconnectTimer return at once.
            if (it != null || !isUserCloseConnect) {
                LogTool.i(TAG, "SignalR onClosed, exception: $it")
                if (signalRInitModel.isAutoReconnect) {
                    startReconnectTimer()
                }
            } else {
                LogTool.i(TAG, "SignalR user closed")
            }
        }
        LogTool.setEnv(signalRInitModel.isDebugEnv)
    }

    fun connectSignalR() {
        if (signalRInitModel?.signalRUrl.isNullOrEmpty()) {
            return
        }
        val state = hubConnection?.connectionState
        // A DISCONNECTED or null state falls through, and with a null connection the chain below
        // does nothing.
        if (state == HubConnectionState.CONNECTED || state == HubConnectionState.CONNECTING) {
            LogTool.i(TAG, "SignalR skip connect, state: $state")
            return
        }
        try {
            // blockingAwait holds the caller's thread until the start ends. On failure doOnError
            // starts the timer first, and then the rethrown error reaches the catch below.
            hubConnection?.start()
                ?.doOnSubscribe {
                    LogTool.i(TAG, "SignalR onSubscribe")
                    isUserCloseConnect = false
                    stopReconnectTimer()
                }
                ?.doOnComplete {
                    LogTool.i(TAG, "SignalR connected")
                    stopReconnectTimer()
                }
                ?.doOnError {
                    LogTool.i(TAG, "SignalR onError, Error message: ${it.message}")
                    startReconnectTimer()
                }
                ?.blockingAwait()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    fun setReConnectCallBack(reConnectCallback: () -> Unit) {
        this.reConnectCallback = reConnectCallback
    }

    fun <T> setSignalRReceiveCallback(targetFunctionName: String, type: Class<T>, onReceive: (T) -> Unit) {
        // The handler attaches only to the current connection and is lost once closeSignalR or the
        // timer discards it.
        hubConnection?.on(targetFunctionName, { data: T ->
            LogTool.i(TAG, "SignalR receive: $data")
            onReceive(data)
        }, type)
    }

    fun sendMessage(targetFunctionName: String, params: Array<Any>) {
        try {
            hubConnection?.send(targetFunctionName, *params)
            LogTool.i(TAG, "SignalR sendMessage function name: $targetFunctionName, params: ${params.contentToString()}")
        } catch (exception: Exception) {
            exception.printStackTrace()
            // Send failures reach the caller's optional exception callback; connect failures are
            // only printed.
            signalRInitModel?.exceptionCallback?.invoke(exception)
        }
    }

    fun closeSignalR() {
        // The flag is set before stop so the close handler treats this as requested and does not
        // reconnect.
        isUserCloseConnect = true
        stopReconnectTimer()
        hubConnection?.stop()
        hubConnection = null
        LogTool.i(TAG, "SignalR closeSignalR")
    }

    fun isSignalRConnected(): Boolean {
        return hubConnection?.connectionState == HubConnectionState.CONNECTED
    }

    private fun startReconnectTimer() {
        if (isTimerRunning) {
            return
        }
        stopReconnectTimer()
        LogTool.i(TAG, "SignalR startReconnectTimer")
        // The non-daemon timer checks first after 1 s, then every 5 s, until stopReconnectTimer
        // cancels it.
        timer = Timer(false).apply {
            schedule(object : TimerTask() {
                override fun run() {
                    if (!isSignalRConnected()) {
                        checkSignalRConnectingStatus()
                    }
                }
            }, 1000, 5000)
        }
        isTimerRunning = true
    }

    private fun checkSignalRConnectingStatus() {
        LogTool.i(TAG, "SignalR reconnect")
        // Offline ticks leave the connection untouched, and the next tick checks again.
        if (!isNetworkConnected()) {
            LogTool.i(TAG, "SignalR Device Network disconnect")
            return
        }
        // Rebuilding is left to the callback. If no callback is set, later ticks find a null
        // connection and repeat this with no effect.
        hubConnection?.stop()
        hubConnection = null
        reConnectCallback?.invoke()
    }

    private fun isNetworkConnected(): Boolean {
        val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From API 29 the active network counts only with cellular, Wi-Fi or Ethernet transport.
        // Older versions use NetworkInfo's connected flag. No active network gives false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            cm.getNetworkCapabilities(cm.activeNetwork)?.run {
                when {
                    hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                        return true
                    }
                    hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                        return true
                    }
                    hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                        return true
                    }
                }
            }
        } else {
            cm.activeNetworkInfo?.run {
                if (isConnected) {
                    return true
                }
            }
        }
        return false
    }

    private fun stopReconnectTimer() {
        // Timer state is reset even when no timer exists, so repeated calls are fine.
        timer?.run {
            if (isTimerRunning) {
                LogTool.i(TAG, "SignalR stopReconnectTimer")
            }
            cancel()
            purge()
        }
        timer = null
        isTimerRunning = false
    }

}
