/*
 * This is the callback through which SignalRHelper delivers each received ToClient payload.
 */
package dbx.weltavan.v9.base.signalr.callback

import dbx.weltavan.v9.base.signalr.model.`object`.PayloadObj

interface SignalRMessageListener {
    /**
     * 取得 SignalR 訊息後 callback
     */
    fun onMessageReceived(obj: PayloadObj)
}
