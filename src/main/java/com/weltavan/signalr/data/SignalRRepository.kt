/*
 * Passes every call unchanged to the injected data source and adds no state or logic of its own.
 * SignalRManager constructs it with a fresh data source and calls only these methods. Callers
 * therefore never reach the connection handling directly.
 */
package com.weltavan.signalr.data

import com.weltavan.signalr.model.SignalRInitModel

internal class SignalRRepository(private val signalRDataSource: SignalRDataSource) {

    fun initSignalR(signalRInitModel: SignalRInitModel) {
        signalRDataSource.initSignalR(signalRInitModel)
    }

    fun connectSignalR() {
        signalRDataSource.connectSignalR()
    }

    /**
     * The Class token is forwarded so that received payloads arrive already converted to T.
     */
    fun <T> setSignalRReceiveCallback(targetFunctionName: String, type: Class<T>, onReceive: (T) -> Unit) {
        signalRDataSource.setSignalRReceiveCallback(targetFunctionName, type, onReceive)
    }

    fun setReConnectCallBack(reConnectCallback: () -> Unit) {
        signalRDataSource.setReConnectCallBack(reConnectCallback)
    }

    fun sendMessage(targetFunctionName: String, params: Array<Any>) {
        signalRDataSource.sendMessage(targetFunctionName, params)
    }

    fun closeSignalR() {
        signalRDataSource.closeSignalR()
    }

    fun isSignalRConnected(): Boolean {
        return signalRDataSource.isSignalRConnected()
    }
}
