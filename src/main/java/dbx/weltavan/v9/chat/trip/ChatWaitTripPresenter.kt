/*
 * A page first calls bindChatView to attach its view and the socket callbacks. It then calls
 * setJoinToChatListener or initMultipleTaskChatRoomSetting to choose its jobs, which fills
 * chatJobIds and requests a join for each eligible room. Join results come back through
 * onJoinResult, which records the outcome in the shared model and updates the icon. Driver
 * messages turn the badge on. unbindView detaches everything, and leaveChatRoomViaSocketIO drops
 * one job.
 */
package dbx.weltavan.v9.chat.trip

import android.content.Context

import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.TraStateType

/**
 * Chat for the ride pages, shared by the single and the multitask pages: joins the chat room of
 * each waiting job that supports chat, enables its chat icon once joined, and shows the unread
 * badge when the driver writes while the chat page is closed. Only the jobs the page set up are
 * reported to its view.
 */
class ChatWaitTripPresenter(
    context: Context,
    private val router: ChatWaitTripContract.Router,
    private val interactor: ChatWaitTripInteractor
) {

    private var view: ChatWaitTripContract.View? = null
    /**
     * The jobs of the current page. Socket callbacks for any other job id change nothing on the
     * view.
     */
    private val chatJobIds = mutableSetOf<String>()

    fun bindChatView(view: ChatWaitTripContract.View) {
        this.view = view
        interactor.setJoinToChatListener(
            onSuccess = { jobId -> onJoinResult(jobId, true) },
            onError = { jobId -> onJoinResult(jobId, false) }
        )
        // The badge is shown for a known job only while its chat page is not open. It is never
        // hidden here.
        interactor.registerNewDriverMessage { jobId ->
            if (jobId in chatJobIds && !interactor.isLaunchChatRoomPage(jobId)) {
                this.view?.setChatRoomReadBadgeVisible(jobId, true)
            }
        }
    }

    fun unbindView() {
        // The view is cleared first, so any callback still in flight finds no view to touch.
        view = null
        interactor.offChatEvents()
        router.unregister()
    }

    /**
     * The single-task pages follow one job.
     */
    fun setJoinToChatListener(vehicleObj: VehicleObj) {
        // Clearing first drops jobs from an earlier vehicle, so their join results and messages no
        // longer reach this view.
        chatJobIds.clear()
        setChatRoom(vehicleObj)
    }

    fun initMultipleTaskChatRoomSetting(vehicleObjList: ArrayList<VehicleObj>?) {
        chatJobIds.clear()
        vehicleObjList?.forEach { setChatRoom(it) }
    }

    fun onMultipleTaskResume(vehicleObjList: ArrayList<VehicleObj>?) {
        // Resuming only refreshes badges from stored messages. It sends no join requests and
        // changes no icons.
        vehicleObjList?.forEach { showCurrentUnReadInMessageListBadge(it.jobId) }
    }

    fun showCurrentUnReadInMessageListBadge(jobId: String?) {
        jobId ?: return
        // The badge is set both ways: it is hidden when the stored list has no unread driver
        // message.
        view?.setChatRoomReadBadgeVisible(jobId, interactor.hasUnReadDriverMessage(jobId))
    }

    fun setChatRoomReadBadgeVisible(jobId: String?, visible: Boolean) {
        view?.setChatRoomReadBadgeVisible(jobId, visible)
    }

    /**
     * Chat is offered only while waiting for a car that supports it, and once its room is joined
     * (or was the last time this job was seen).
     */
    fun isEnableChatRoomIcon(vehicleObj: VehicleObj): Boolean {
        val jobId = vehicleObj.jobId ?: return false
        // A null isSupportChat counts as unsupported, and any state other than waiting for the car
        // disables chat.
        if (vehicleObj.traState != TraStateType.WAITING_CAR.value || vehicleObj.isSupportChat != true) {
            return false
        }
        // Example: on first open with the join still pending, both checks are false and the icon
        // stays off. After a successful join, or a join recorded as true on an earlier visit, it
        // is on.
        return interactor.isJoinChatRoom(jobId) || interactor.getPreviousEnableChatRoom(jobId) == true
    }

    fun launchTextChatPage(vehicleObj: VehicleObj) {
        // The badge is hidden before the chat page opens.
        view?.setChatRoomReadBadgeVisible(vehicleObj.jobId, false)
        router.launchTextChatPage(vehicleObj)
    }

    fun leaveChatRoomViaSocketIO(jobId: String?) {
        jobId ?: return
        interactor.leaveChatRoom(jobId)
        // Forgetting the stored state means the next visit waits for a fresh join result before
        // enabling the icon.
        interactor.setPreviousEnableChatRoom(jobId, null)
        chatJobIds.remove(jobId)
    }

    private fun setChatRoom(vehicleObj: VehicleObj) {
        val jobId = vehicleObj.jobId ?: return
        // The job is tracked even when it cannot join, so its badge still follows new messages.
        chatJobIds.add(jobId)
        if (vehicleObj.traState == TraStateType.WAITING_CAR.value && vehicleObj.isSupportChat == true) {
            interactor.emitJoinToChatRoom(jobId)
        }
        // Needs bindChatView to have run; with no view yet, this icon and badge update is lost.
        view?.setEnableChatRoomIcon(isEnableChatRoomIcon(vehicleObj), jobId)
        showCurrentUnReadInMessageListBadge(jobId)
    }

    private fun onJoinResult(jobId: String, isJoined: Boolean) {
        // The outcome is stored even for jobs this page does not track, so a later page can use
        // it.
        interactor.setPreviousEnableChatRoom(jobId, isJoined)
        if (jobId !in chatJobIds) return
        view?.setEnableChatRoomIcon(isJoined, jobId)
        // A failed join leaves the badge as it was.
        if (isJoined) showCurrentUnReadInMessageListBadge(jobId)
    }
}
