/*
 * Lists the chat socket events, each carrying its name string in eventName.
 */
package dbx.weltavan.v9.base.socketio.data

enum class SocketIOEventType(val eventName: String) {
    JOIN_TO_CHAT("JoinToChat"),
    LEAVE_CHAT("LeaveChat"),
    SEND_MESSAGE("SendMessage"),
    READ_MESSAGE("ReadMessage"),
    NEW_MESSAGE("NewMessage"),
    MESSAGE_IS_READ("MessageIsRead")
}
