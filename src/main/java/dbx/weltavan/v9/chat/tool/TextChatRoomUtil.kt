/*
 * Stateless helpers. Two of them match socket results to a vehicle by job id and update
 * SocketIOModel's message lists, and the third builds notification data from a vehicle and a
 * message.
 */
package dbx.weltavan.v9.chat.tool

import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.socketio.data.SocketIOModel
import dbx.weltavan.v9.base.socketio.model.enum_.IsReadType
import dbx.weltavan.v9.base.socketio.model.enum_.RoleType
import dbx.weltavan.v9.base.socketio.model.`object`.MessageInfo
import dbx.weltavan.v9.base.socketio.model.result.MessageIsReadResult
import dbx.weltavan.v9.base.socketio.model.result.NewMessageResult
import dbx.weltavan.v9.notification.model.PushMsg
import dbx.weltavan.v9.notification.model.PushTypeEnum

/**
 * Chat socket events for the jobs in a vehicle list, and the text of a chat notification.
 */
object TextChatRoomUtil {

    /**
     * Keeps the new messages of a listed job in the shared message model and reports each driver
     * message with its vehicle. Events for jobs outside the list are dropped.
     */
    fun handleNewMessage(
        vehicleList: List<VehicleObj>?,
        result: NewMessageResult,
        onNewMessageListener: (vehicleObj: VehicleObj, messageInfo: MessageInfo) -> Unit
    ) {
        // A null jobId never matches, even against a null result jobId, and only the first
        // matching vehicle is used.
        val vehicleObj = vehicleList?.firstOrNull { it.jobId != null && it.jobId == result.jobId } ?: return
        // Null messages do nothing, and every message is stored whatever its role.
        result.messages?.forEach { messageInfo ->
            SocketIOModel.addCurrentMessage(vehicleObj.jobId, messageInfo)
            // Only driver messages reach the listener, once per message.
            if (messageInfo.role == RoleType.DRIVER.value) {
                onNewMessageListener(vehicleObj, messageInfo)
            }
        }
    }

    /**
     * Marks the read messages of a listed job as read in the shared message model.
     */
    fun handleReadMessage(vehicleList: List<VehicleObj>?, result: MessageIsReadResult) {
        val jobId = vehicleList?.firstOrNull { it.jobId != null && it.jobId == result.jobId }?.jobId ?: return
        // When no list is stored for the job, there is nothing to mark.
        SocketIOModel.getCurrentMessageList(jobId)?.forEach { messageInfo ->
            if (result.messageIds?.contains(messageInfo.id) == true) {
                messageInfo.isRead = IsReadType.READ.value
            }
        }
    }

    /**
     * The title (the driver's name and car number) and the chat notification for a message of a
     * job; null without a vehicle or a message.
     */
    fun getNotificationString(
        vehicleObj: VehicleObj?,
        messageContent: String?,
        companyAlias: String
    ): Pair<String, PushMsg>? {
        vehicleObj ?: return null
        messageContent ?: return null
        // Null and empty parts drop out, so a name with an empty carNo gives the name alone, and
        // with neither part the title is empty.
        val title = listOfNotNull(vehicleObj.driverInfo?.name, vehicleObj.driverInfo?.carNo)
            .filter { it.isNotEmpty() }
            .joinToString(" ")
        // Filled in place, and the same title is returned beside it.
        val pushMsg = PushMsg().apply {
            this.title = title
            srv = PushTypeEnum.C_1_.value
            msg = messageContent
            cAliasId = companyAlias
            jobId = vehicleObj.jobId
        }
        return title to pushMsg
    }
}
