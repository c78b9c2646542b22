/*
 * Gives the app one process-wide entry point to a SignalR hub connection. Each call passes through
 * one repository to one data source, both created when this object is first used. Connecting,
 * sending and receive registration have no effect until initSignalR has built the connection.
 * Receive handlers therefore have to be registered after initSignalR.
 */
package com.weltavan.signalr

import com.weltavan.signalr.data.SignalRDataSource
import com.weltavan.signalr.data.SignalRRepository
import com.weltavan.signalr.model.SignalRInitModel

object SignalRManager {

    /**
     * One instance is shared by all callers, so settings from the latest initSignalR apply to
     * every later call.
     */
    private val signalRRepository = SignalRRepository(SignalRDataSource())

    fun initSignalR(signalRInitModel: SignalRInitModel) {
        signalRRepository.initSignalR(signalRInitModel)
    }

    fun connectSignalR() {
        signalRRepository.connectSignalR()
    }

    fun <T> setSignalRReceiveCallback(targetFunctionName: String, type: Class<T>, onReceive: (T) -> Unit) {
        signalRRepository.setSignalRReceiveCallback(targetFunctionName = targetFunctionName, type = type, onReceive = onReceive)
    }

    fun setReConnectCallBack(reConnectCallback: () -> Unit) {
        signalRRepository.setReConnectCallBack(reConnectCallback)
    }

    fun sendMessage(targetFunctionName: String, params: Array<Any>){
        signalRRepository.sendMessage(targetFunctionName, params)
    }

    fun closeSignalR() {
        signalRRepository.closeSignalR()
    }

    fun isSignalRConnected(): Boolean {
        return signalRRepository.isSignalRConnected()
    }
}
