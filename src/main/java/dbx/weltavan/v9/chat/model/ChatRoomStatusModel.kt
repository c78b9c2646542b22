package dbx.weltavan.v9.chat.model

import dbx.weltavan.v9.base.model.api_object.LazyMessage

import java.util.HashMap

/**
 * copy() is shallow, so copies share one previousEnableChatRoomMap instance.
 */
data class ChatRoomStatusModel(
    var chatRoomToken: String? = null // chat room token
    , var isAlreadySettingCallCarPage: Boolean = false
    , var lazyMessages: List<LazyMessage>? = null // chat msg list
    , var previousEnableChatRoomMap: HashMap<String, Boolean> = hashMapOf() // 暫存上一次的chat room狀態
)
