/*
 * Groups the context, URL, headers and optional flags used to set up a SignalR connection.
 */
package com.weltavan.signalr.model

import android.content.Context

/**
 * Only exceptionCallback is a var, so it can be assigned after construction; both flags default to
 * false.
 */
data class SignalRInitModel(
    val appContext: Context,
    val signalRUrl: String,
    val headers: Map<String, String>,
    val isAutoReconnect: Boolean = false,
    var exceptionCallback: ((exception: Exception) -> Unit)? = null,
    val isDebugEnv: Boolean = false
)
