package dbx.weltavan.v9.base.signalr.model.enums

/**
 * SignalR MgsId 用於 SignalR callback 判斷訊息來源
 */
enum class SignalRMsgId {

    /**
     * Renaming a constant changes which incoming msgId strings are handled.
     */
    J01S0,// 輪詢訂單呼叫 (id)

    J02S0,// 派車動作通知 (PayloadObj)
}
