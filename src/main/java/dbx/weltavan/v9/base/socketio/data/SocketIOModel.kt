/*
 * Holds process-wide chat state keyed by jobId: whether a job's chat room page is open, and each
 * job's message list. Both maps are ConcurrentHashMaps. Each method taking a jobId returns early,
 * or returns null or false, for a null jobId. A list must first be stored with updateMessageMap
 * before addCurrentMessage will append to it.
 */
package dbx.weltavan.v9.base.socketio.data

import dbx.weltavan.v9.base.socketio.model.`object`.MessageInfo
import dbx.weltavan.v9.chat.model.ChatRoomStatusModel
import java.util.concurrent.ConcurrentHashMap

object SocketIOModel {

    val chatRoomStatus = ChatRoomStatusModel()

    // key = jobId | value = launch status
    private val launchChatRoomPageMap = ConcurrentHashMap<String, Boolean>()
    private val messagesMap = ConcurrentHashMap<String, List<MessageInfo>>() //訊息Map JobId-List

    fun clearLaunchChatRoomPageMap() = launchChatRoomPageMap.clear()
    fun isLaunchChatRoomPage(jobId: String?) : Boolean {
        jobId ?: return false
        if (!launchChatRoomPageMap.containsKey(jobId)) return false
        // A job never launched and a finished job both read as false.
        return launchChatRoomPageMap[jobId] ?: false
    }
    fun launchChatRoomPage(jobId: String?) {
        jobId ?: return
        launchChatRoomPageMap[jobId] = true
    }
    fun finishChatRoomPage(jobId: String?){
        jobId ?: return
        if (!launchChatRoomPageMap.containsKey(jobId)) return
        // Only jobs already launched are marked false; unknown jobs stay absent.
        launchChatRoomPageMap[jobId] = false
    }

    fun getCurrentMessageList(jobId: String?): List<MessageInfo>? {
        return if (jobId != null) {
            if (!messagesMap.containsKey(jobId)) return null
            // toList returns a new list, so callers can't change the stored one through it.
            messagesMap[jobId]?.toList()
        } else null
    }

    fun updateMessageMap(jobId: String?, list: List<MessageInfo>) {
        jobId ?: return
        messagesMap[jobId] = list
    }

    fun removeList(jobId: String?) {
        // Make sure jobId map is exist
        jobId?.let {
            if (!messagesMap.containsKey(jobId)) return
            messagesMap.remove(jobId)
        }
    }

    fun addCurrentMessage(currentJobId: String?, info: MessageInfo) {

        // Make sure message is not exist
        currentJobId?.let {
            if (!messagesMap.containsKey(currentJobId)) return

            messagesMap[currentJobId]?.run {
                // Duplicates are found with MessageInfo equality, and the stored list is changed
                // in place.
                if (!contains(info)) {
                    (this as MutableList<MessageInfo>).add(info)
                }
            }
        }
    }
}
