/*
 * List row models for the chat screen. Each subtype fixes an integer type, which can be used as
 * the view type, and a timeStamp taken from its MessageInfo.
 */
package dbx.weltavan.v9.chat.model

import dbx.weltavan.v9.base.socketio.model.`object`.MessageInfo

sealed class ChatMessageUIModel(
    val type: Int,
    var timeStamp: Long?
) {

    companion object {
        const val RIDER_ITEM_TYPE = 1
        const val DRIVER_ITEM_TYPE = 2
        const val DATE_ITEM_TYPE = 3
        const val NONE_TYPE = 4
    }

    object None : ChatMessageUIModel(
        type = NONE_TYPE
        , timeStamp = null
    ) {

    }

    /**
     * timeStamp is read once at construction, so reassigning messageInfo later leaves it
     * unchanged, while copy() computes it again.
     */
    data class Rider(
        var text: String
        , var timeText: String
        , var isSendError: Boolean = false // 是否表示訊息發送失敗
        , var messageInfo: MessageInfo? = null // 可為null，此時timeStamp亦為null
    ) : ChatMessageUIModel(
        type = RIDER_ITEM_TYPE
        , timeStamp = messageInfo?.time

    ) {

    }

    data class Driver(
        var text: String
        , var timeText: String
        , var messageInfo: MessageInfo
    ) : ChatMessageUIModel(
        type = DRIVER_ITEM_TYPE
        , timeStamp = messageInfo.time
    ) {

    }

    /**
     * Date rows have no timestamp, so any ordering by timeStamp must handle null.
     */
    data class Date(var timeText: String) :
        ChatMessageUIModel(
            type = DATE_ITEM_TYPE
            , timeStamp = null
        ) {

    }

}
