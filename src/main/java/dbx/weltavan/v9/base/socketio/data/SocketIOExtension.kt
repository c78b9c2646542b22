/*
 * Saves and restores the chat room state of SocketIOModel through a Bundle, under the two keys
 * below. On Android 13 (TIRAMISU) and up, restore uses the typed getSerializable; below that it
 * uses the untyped one.
 */
package dbx.weltavan.v9.base.socketio.data

import android.os.Build
import android.os.Bundle
import dbx.weltavan.v9.base.model.api_object.LazyMessage
import dbx.weltavan.v9.chat.extension.filterCastType

const val LAZY_CHAT_MESSAGES = "lazyChatMessages"
const val PREVIOUS_ENABLE_CHAT_ROOM_MAP = "previousEnableChatRoomMap"

fun SocketIOModel.restoreSocketIOModel(state: Bundle?) {
    state?.let {
        val lazyMessages: ArrayList<LazyMessage>? = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                it.getSerializable(LAZY_CHAT_MESSAGES, ArrayList::class.java)
            }
            else -> {
                it.getSerializable(LAZY_CHAT_MESSAGES) as? ArrayList<*>
            }
        }?.filterIsInstance<LazyMessage>()?.let { list -> ArrayList(list) }
        chatRoomStatus.lazyMessages = lazyMessages
        val previousEnableChatRoomMap: HashMap<*, *>? = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                it.getSerializable(PREVIOUS_ENABLE_CHAT_ROOM_MAP, HashMap::class.java)
            }
            else -> {
                it.getSerializable(PREVIOUS_ENABLE_CHAT_ROOM_MAP) as? HashMap<*, *>
            }
        }
        // Nothing is merged when the key is absent or holds something other than a HashMap.
        previousEnableChatRoomMap?.filterCastType(chatRoomStatus.previousEnableChatRoomMap)
    }
}

fun SocketIOModel.saveSocketIOModel(outState: Bundle) {
    // backup lazyMessages
    chatRoomStatus.lazyMessages?.let {
        // A null list writes no key, which restore later turns back into null.
        outState.putSerializable(LAZY_CHAT_MESSAGES, ArrayList(it))
    }
    // backup previousEnableChatRoomMap
    outState.putSerializable(
        PREVIOUS_ENABLE_CHAT_ROOM_MAP,
        chatRoomStatus.previousEnableChatRoomMap
    )
}
