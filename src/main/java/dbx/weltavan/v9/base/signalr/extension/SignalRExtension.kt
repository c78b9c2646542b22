/*
 * Initializes, installs the reconnect handler and then connects, so the configuration exists
 * before the connection opens.
 */
package dbx.weltavan.v9.base.signalr.extension

import dbx.weltavan.v9.base.signalr.SignalRHelper

fun initSignalR() {
    SignalRHelper.initSignalR()
    SignalRHelper.setReConnectCallback()
    SignalRHelper.connectSignalR()
}
