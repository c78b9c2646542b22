/*
 * Turns chat-room socket messages into top pop-up notifications, and uses the vehicle list it
 * receives to decide which job chat rooms to join or leave. onViewCreated registers the socket
 * listener, and a tap on a pop-up opens that job's chat page through the router. A message event
 * taken from the launching intent lets receiveVehicleObjList open the matching job's chat page
 * instead of joining its room. The view is held only between bindView and unbindView, and every
 * call on it is null-safe.
 */
package dbx.weltavan.v9.chat

import android.content.Intent
import android.os.Build
import android.os.Bundle

import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.TraStateType
import dbx.weltavan.v9.base.socketio.data.SocketIOModel
import dbx.weltavan.v9.chat.notification.ChatNotificationContract
import dbx.weltavan.v9.chat.tool.TextChatRoomUtil
import dbx.weltavan.v9.notification.model.MessageEvent

class ChatNotificationPresenter(
    private val router: ChatNotificationContract.Router,
    private val interactor: ChatNotificationContract.Interactor
) : ChatNotificationContract.Presenter {

    private var view: ChatNotificationContract.View? = null

    override fun bindView(view: ChatNotificationContract.View?) {
        this.view = view
    }

    override fun unbindView() {
        this.view = null
    }

    override fun onViewCreated() {
        chatRoomSocketIOListener()
    }

    override fun setMessageEvent(intent: Intent?, savedInstanceState: Bundle?) {
        // On API 33 and later the typed getSerializableExtra is used; older releases use the
        // untyped call, where a value of another type becomes null through the safe cast.
        val messageEvent = if (intent != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("messageEvent", MessageEvent::class.java)
            } else {
                intent.getSerializableExtra("messageEvent") as? MessageEvent
            }
        } else {
            null
        }

        // The event is only handed over on a fresh start, not on recreation
        if (savedInstanceState != null) {
            return
        }

        interactor.setMessageEvent(messageEvent)
    }

    override fun receiveVehicleObjList(vehicleList: ArrayList<VehicleObj>?) {
        interactor.updateVehicleList(vehicleList)
        // A vehicle that is not waiting for a car, or that lacks chat support, leaves its room,
        // and one without a traState is skipped; any other vehicle either opens the pending chat
        // page or joins its room.
        vehicleList?.forEach { vehicleObj ->
            if (vehicleObj.traState != TraStateType.WAITING_CAR.value || vehicleObj.isSupportChat != true) {
                interactor.leaveChatRoomViaSocketIO(
                    traState = vehicleObj.traState ?: return@forEach,
                    jobId = vehicleObj.jobId
                )
            } else {
                if (launchTextChatPage(vehicleObj)) {
                    // Returns from the whole method, so vehicles after this one are neither joined
                    // nor left.
                    return
                } else {
                    interactor.emitJoinChatViaSocketIO(jobId = vehicleObj.jobId)
                }
            }
        }
    }

    override fun reconnectSocketIO(savedInstanceState: Bundle?) {
        // Only a recreated screen, with non-null saved state, initialises the socket again.
        if (savedInstanceState == null) { return }
        interactor.initSocketIOAgain()
    }

    private fun launchTextChatPage(vehicleObj: VehicleObj): Boolean {
        // True only for the pending message event's job; that event is then cleared from both the
        // interactor and the view's intent.
        if (interactor.isCurrentChatMessageJob(vehicleObj.jobId)) {
            router.launchTextChatPage(vehicleObj)

            interactor.clearMessageEvent()
            view?.clearMessageEventIntent()
            return true
        } else {
            return false
        }
    }

    private fun chatRoomSocketIOListener() {
        interactor.chatRoomSocketIOListener { vehicleObj, messageInfo ->
            messageInfo.message?.let {
                showChatNotification(
                    vehicleObj = vehicleObj,
                    messageJson = it
                )
            }
        }
    }

    private fun showChatNotification(vehicleObj: VehicleObj, messageJson: String) {
        // No pop-up is shown while that job's chat page is open.
        if (SocketIOModel.isLaunchChatRoomPage(vehicleObj.jobId)) { return }
        val notificationString = TextChatRoomUtil.getNotificationString(
            vehicleObj = vehicleObj,
            messageContent = messageJson,
            companyAlias = interactor.getCAliasId()
        ) ?: return
        // The pair's first value is the title and its second the payload; a null pair or payload
        // shows nothing, and a missing text or image is passed as an empty string.
        val data = notificationString.second ?: return
        view?.showNotificationTopPopViewBuilder(
            notificationString.first,
            data.msg ?: "",
            data.image ?: "",
            data
        ) {
            router.launchTextChatPage(vehicleObj = vehicleObj)
        }
    }

    override fun onDestroyView() {
        // Once unbound, a callback that arrives during teardown reaches no view.
        unbindView()
        interactor.offChatRoomSocketIOEvents()
        interactor.dispose()
        router.unregister()
    }
}
