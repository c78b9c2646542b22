/*
 * Runs a rider-side text chat screen with a driver. It turns server message records into chat UI
 * models, sends rider messages over socket.io and marks each one sent, failed or read, and handles
 * incoming messages, connection changes and chat-room joins. The interactor's chat message list is
 * the one list that every add, resend and refresh changes, and the view is told after each change.
 * A date header item goes in whenever a message's month and day differ from the message before it.
 * onViewCreated sets everything up in a fixed order, and onDestroyView removes the listeners and
 * stops the query timer.
 */
package dbx.weltavan.v9.chat

import android.content.Context
import android.os.Build
import android.os.Bundle

import androidx.fragment.app.Fragment

import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.TraStateType
import dbx.weltavan.v9.base.socketio.model.enum_.IsReadType
import dbx.weltavan.v9.base.socketio.model.enum_.RoleType
import dbx.weltavan.v9.base.socketio.model.`object`.MessageInfo
import dbx.weltavan.v9.base.socketio.model.result.MessageIsReadResult
import dbx.weltavan.v9.base.socketio.model.result.NewMessageResult
import dbx.weltavan.v9.base.socketio.model.result.SendMessageResult
import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.callcar.query.DispatchQueryTimerHelper
import dbx.weltavan.v9.chat.model.ChatMessageUIModel
import dbx.weltavan.v9.chat.tool.TextChatRoomUtil
import dbx.weltavan.v9.payment.base.BasePresenter

import java.net.URLEncoder
import java.util.Locale

class TextChatRoomPresenter(
    appContext: Context,
    private val router: TextChatRoomContract.Router,
    private val interactor: TextChatRoomContract.Interactor,
    private val dispatchQueryTimerHelper: DispatchQueryTimerHelper
) : BasePresenter(appContext), TextChatRoomContract.Presenter {

    /**
     * Looked up again on every access, so it is null whenever the view is detached or is not a
     * TextChatRoomContract.View; every `?.` call on it then does nothing.
     */
    private val textChatRoomView: TextChatRoomContract.View? get() = getView() as? TextChatRoomContract.View

    override fun onViewCreated(arguments: Bundle?) {
        // Must be set first, because updateLaunchPageStatus, setDriverInfo and the message setup
        // below all read the current vehicle.
        interactor.currentVehicleObj = arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                bundle.getSerializable("ARGUMENT_VEHICLE_OBJ", VehicleObj::class.java)
            else
                bundle.getSerializable("ARGUMENT_VEHICLE_OBJ") as? VehicleObj
        }
        interactor.updateLaunchPageStatus()

        // initChatMessages stores the converted list in the interactor. Socket listeners are
        // registered before that, so a message that arrives early finds no list to join and only
        // reaches the view.
        val messageInfoList = interactor.initMessageInfoList()
        registerSocketIOMessage()
        setDriverInfo()
        initLazyMessages()
        initChatMessages(messageInfoList)
        startDispatchQueryTimer()
        setJoinToChatListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Only runs when the fragment is recreated from saved state; a first launch leaves the
        // socket alone.
        savedInstanceState ?: return

        interactor.initSocketIOAgain()
    }

    override fun onResume() {
        interactor.readAllDriverMessages()
    }

    override fun receiveDispatchQueryData(data: ArrayList<VehicleObj>?) {
        // Each vehicle in the query result either joins its chat (waiting for a car and chat
        // supported) or leaves it. If the current job drops out of that state, the screen closes.
        data?.forEach { vehicleObj ->
            if (vehicleObj.traState == TraStateType.WAITING_CAR.value &&
                vehicleObj.isSupportChat == true) {
                emitJoinToChatRoom(vehicleObj)
            } else {
                interactor.leaveChatRoom(vehicleObj.jobId)

                if (vehicleObj.jobId == interactor.currentJobId) {
                    finishPage()
                }
            }
        }

        interactor.updateVehicleList(data)
    }

    override fun sendChatMessage(riderMessage: String?) {
        // Null and "" are dropped, so an empty bubble is never sent.
        if (riderMessage.isNullOrEmpty()) {
            return
        }

        ChatMessageUIModel.Rider(
            text = riderMessage,
            timeText = ""
        ).apply {
            // Set before adding to the UI: handleInsertDateUIModel compares this time stamp with
            // the last message to decide on a date header. The time text stays empty until the
            // server confirms the message.
            timeStamp = System.currentTimeMillis()
        }.apply {
            addChatMessageToUI(this)

            // On success the bubble gets the server's message info and time. On failure the
            // callback in emitSendChatMessageToSocketIO marks it as an error.
            emitSendChatMessageToSocketIO(riderMessage, this) {
                handleSendMessageResult(this, it)
            }
        }
    }

    override fun sendLazyChatMessage(content: String?) {
        sendChatMessage(content)

        // Called after the send, so the lazy buttons are disabled even when the content was empty
        // and nothing was sent.
        textChatRoomView?.disableAllLazyMessagesForOneSecond()
    }

    override fun finishPage() {
        router.finishPage()
    }

    override fun phoneCallToDriver() {
        // cellPhone1 is used first, and cellPhone2 only when cellPhone1 is null. An empty
        // cellPhone1 still wins and leads to the failure toast.
        val cellPhone =
            interactor.currentVehicleObj?.driverInfo?.cellPhone1
                ?: interactor.currentVehicleObj
                    ?.driverInfo
                    ?.cellPhone2

        // The number is dialed with a "#31#" prefix
        if (!cellPhone.isNullOrEmpty()) {
            // The whole string is URL-encoded as UTF-8, so each '#' becomes "%23" before it
            // reaches the router.
            val masked = URLEncoder.encode("#31#$cellPhone", "UTF-8")
            router.toMakeAPhoneCall(masked)
        } else {
            router.showPhoneCallFailToast()
        }
    }

    private fun emitJoinToChatRoom(vehicleObj: VehicleObj) {
        // If the room is already joined, only the connect status on screen is refreshed; otherwise
        // a join is emitted and its result arrives in the listener set by setJoinToChatListener.
        val isJoin = interactor.isJoinChatRoom(vehicleObj.jobId)
        if (isJoin) {
            checkChatRoomStatus()
        } else {
            interactor.emitJoinToChatRoom(vehicleObj.jobId)
        }
    }

    override fun onDestroyView() {
        // Socket event listeners come off before the timer stops and the router unregisters, so
        // late socket events no longer reach this presenter once the view is gone.
        interactor.updateSocketIOStatusModel()
        interactor.offChatEvents()
        dispatchQueryTimerHelper.stopQueryJob()
        router.unregister()

        super.onDestroyView()
    }

    private fun emitSendChatMessageToSocketIO(
        riderMessage: String,
        chatMessageModel: ChatMessageUIModel.Rider,
        onSuccess: (SendMessageResult) -> Unit
    ) {
        // The failure lambda marks the same bubble object as failed and clears its time, so the
        // view can redraw it in place.
        interactor.emitSendChatMessage(riderMessage, onSuccess) {
            chatMessageModel.isSendError = true
            chatMessageModel.timeText = ""

            textChatRoomView?.notifyChatItemStatus(chatMessageModel)
        }
    }

    private fun handleSendMessageResult(
        chatMessageModel: ChatMessageUIModel.Rider,
        result: SendMessageResult
    ) {
        setSendSuccessMessageInfo(chatMessageModel, result)

        textChatRoomView?.notifyChatItemStatus(chatMessageModel)
    }

    private fun handleResendMessageResult(
        chatMessageModel: ChatMessageUIModel.Rider,
        result: SendMessageResult
    ) {
        // Nothing happens if the interactor has no list yet.
        val chatMessageList = interactor.getChatMessageList() ?: return

        // Moves the resent bubble to the end so it shows as the newest. For example, [Date, A,
        // B(resent), C] becomes [Date, A, C, B]. indexOf returns -1 if the bubble is absent, which
        // fails the indices check and leaves the list unchanged.
        chatMessageList.indexOf(chatMessageModel).let { index ->
            if (index in chatMessageList.indices) {
                chatMessageList.removeAt(index)
                chatMessageList.add(chatMessageModel)
            }
        }

        setSendSuccessMessageInfo(chatMessageModel, result)

        textChatRoomView?.notifyChatListStatus()
        textChatRoomView?.scrollListToBottom()
    }

    private fun setSendSuccessMessageInfo(
        chatMessageModel: ChatMessageUIModel.Rider,
        result: SendMessageResult
    ) {
        chatMessageModel.isSendError = false
        // Only the first message of the result is used. If the result has none, messageInfo and
        // timeStamp become null and the time text becomes "". refreshChatMessages then keeps such
        // a bubble as unconfirmed.
        chatMessageModel.messageInfo = result.messages?.firstOrNull()
        chatMessageModel.timeText = getTimeString(result.messages?.firstOrNull()?.time)
        chatMessageModel.timeStamp = result.messages?.firstOrNull()?.time
    }

    private fun setDriverInfo() {
        val vehicleObj = interactor.currentVehicleObj
        textChatRoomView?.apply {
            // Missing driver fields show as empty strings rather than null.
            setDriverInfoText(
                iconDriverUrl = vehicleObj?.driverInfo?.portraitData ?: "",
                driverName = vehicleObj?.driverInfo?.name ?: "",
                brand = vehicleObj?.driverInfo?.carLicNum ?: ""
            )
        }
    }

    private fun initChatMessages(messageInfoList: List<MessageInfo>) {
        transferMessageListToUIList(messageInfoList).apply {
            // This list becomes the shared list that later adds and refreshes change in place.
            interactor.setChatMessageList(this)
            initChatMessagesUI(this)
        }
    }

    private fun refreshChatMessages(messageInfoList: List<MessageInfo>) {
        val uiList = transferMessageListToUIList(messageInfoList)
        // Called after a join; the server history replaces the current list.
        val chatMessageList = interactor.getChatMessageList()

        // Keep rider messages that failed or have not been confirmed by the server yet
        chatMessageList?.forEach { uiModel ->
            if (uiModel is ChatMessageUIModel.Rider &&
                (uiModel.isSendError || uiModel.messageInfo == null) &&
                !uiList.contains(uiModel)
            ) {
                uiList.add(uiModel)
            }
        }

        // The existing list is emptied and refilled in place rather than replaced. The view is
        // told how many rows were removed before the new rows are added and the whole list is
        // redrawn.
        if (chatMessageList != null) {
            val size = chatMessageList.size
            chatMessageList.clear()

            textChatRoomView?.notifyItemRangeRemoved(size)
            chatMessageList.addAll(uiList)

            refreshChatMessagesUI()
        } else {
            // With no list yet, this behaves like the first load.
            interactor.setChatMessageList(uiList)
            initChatMessagesUI(uiList)
        }
    }

    private fun initChatMessagesUI(uiList: ArrayList<ChatMessageUIModel>) {
        textChatRoomView?.initChatMessages(uiList)
        textChatRoomView?.scrollListToBottom()
    }

    private fun refreshChatMessagesUI() {
        textChatRoomView?.notifyChatListStatus()
        textChatRoomView?.scrollListToBottom()
    }

    private fun transferMessageListToUIList(messageInfoList: List<MessageInfo>): ArrayList<ChatMessageUIModel> {
        // Holds the (month, day) of the last timed message. The (-1, -1) start gives the first
        // timed message a header, as long as TimeUtil never returns that pair.
        var lastMonthAndDayPair = -1 to -1

        return arrayListOf<ChatMessageUIModel>().apply {
            for (info in messageInfoList) {
                // Messages without a time get no header and do not move the last date. For
                // example, times on March 3 10:00, March 3 11:00 and March 4 09:00 give [Date, m1,
                // m2, Date, m3].
                info.time?.also { timeStamp ->
                    compareDateToGenerateDateUIModel(timeStamp, lastMonthAndDayPair)?.apply {
                        add(this)
                    }

                    lastMonthAndDayPair = TimeUtil.getMonthDateString(timeStamp)
                }

                add(
                    when (info.role) {
                        RoleType.DRIVER.value ->
                            ChatMessageUIModel.Driver(
                                info.message ?: "",
                                getTimeString(info.time),
                                info
                            )

                        RoleType.RIDER.value ->
                            ChatMessageUIModel.Rider(
                                info.message ?: "",
                                getTimeString(info.time),
                                messageInfo = info
                            )

                        else -> ChatMessageUIModel.None
                    }
                )
            }
        }
    }

    private fun compareDateToGenerateDateUIModel(
        timeStamp: Long,
        lastMonthAndDayPair: Pair<Int, Int>
    ): ChatMessageUIModel.Date? {
        val currentMonthAndDay = TimeUtil.getMonthDateString(timeStamp)

        // Only month and day are compared; the year is not.
        if (currentMonthAndDay.first != lastMonthAndDayPair.first ||
            currentMonthAndDay.second != lastMonthAndDayPair.second
        ) {
            return generateDateMessageItemModel(timeStamp)
        }

        return null
    }

    private fun sendChatMessageAgain(chatMessageUIModel: ChatMessageUIModel.Rider) {
        // The error flag is cleared before the new emit, so the bubble no longer shows as failed
        // while the resend is in progress.
        chatMessageUIModel.isSendError = false

        emitSendChatMessageToSocketIO(
            chatMessageUIModel.text,
            chatMessageUIModel
        ) {
            handleResendMessageResult(chatMessageUIModel, it)
        }
    }

    override fun showResendMessagePopUp(chatMessageUIModel: ChatMessageUIModel) {
        // Resending is offered only while the current job's room is joined.
        if (!interactor.isJoinChatRoom(interactor.currentJobId)) {
            return
        }

        (textChatRoomView as? Fragment)?.context?.let {
            val resendTitle = arrayListOf(it.getString(R.string.connect_action_alert_button_title_resend))

            router.showResendMessagePopUp(resendTitle) {
                // Only rider bubbles can be resent; tapping on any other kind does nothing.
                if (chatMessageUIModel is ChatMessageUIModel.Rider) {
                    sendChatMessageAgain(chatMessageUIModel)
                }
            }
        }
    }

    private fun addChatMessageToUI(chatMessageModel: ChatMessageUIModel) {
        // Any date header is inserted before the message itself, so the header sits above it.
        handleInsertDateUIModel(chatMessageModel, interactor.getChatMessageList())
        notifyInsertChatMessageToUI(chatMessageModel)
    }

    private fun handleInsertDateUIModel(
        chatMessageModel: ChatMessageUIModel,
        chatMessageList: MutableList<ChatMessageUIModel>?
    ) {
        // With no list or an empty one, a header for the current time is always added first.
        if (chatMessageList.isNullOrEmpty()) {
            notifyInsertChatMessageToUI(generateDateMessageItemModel(System.currentTimeMillis()))
        } else {
            // The newest driver or rider message is used, skipping date and None entries. If
            // either time stamp is null, no header is added. Example: last message at 23:58 on the
            // 5th and new one at 00:01 on the 6th gives a header.
            chatMessageList.lastOrNull {
                (it is ChatMessageUIModel.Driver) or (it is ChatMessageUIModel.Rider)
            }?.apply {
                timeStamp?.let { timeStamp ->
                    chatMessageModel.timeStamp?.let { now ->
                        compareDateToGenerateDateUIModel(now, TimeUtil.getMonthDateString(timeStamp))
                            ?.apply {
                                notifyInsertChatMessageToUI(this)
                            }
                    }
                }
            }
        }
    }

    private fun notifyInsertChatMessageToUI(chatMessageModel: ChatMessageUIModel) {
        // Entries already in the list, by equals, are skipped. If the list is null, the condition
        // still passes, so the view gets the item while nothing is stored.
        if (interactor.getChatMessageList()?.contains(chatMessageModel) != true) {
            interactor.getChatMessageList()?.add(chatMessageModel)

            textChatRoomView?.addChatMessage(chatMessageModel)
        }
    }

    private fun registerSocketIOMessage() {
        // The first callback handles new messages for this screen. The second gets a vehicle and a
        // message and shows a pop view that opens the chat page for that vehicle.
        interactor.registerNewMessageFromSocketIO({ result ->
            handleCurrentNewMessageResult(result)
            handleReadMessages()
        }, { vehicleObj, messageInfo ->
            showNotificationTopPopViewBuilder(vehicleObj, messageInfo)
        })

        interactor.registerReadMessageFromSocketIO { updateRiderMessageRead(it) }
        interactor.registerSocketConnectStatus { checkChatRoomStatus() }
    }

    private fun handleReadMessages() {
        textChatRoomView?.apply {
            // Driver messages stay unread while the app is in the background; onResume reads them
            // later.
            if (this.isAppInBackground()) return
        }

        interactor.readAllDriverMessages()
    }

    private fun handleCurrentNewMessageResult(result: NewMessageResult) {
        // The message is always added to the list; the heads-up notification is shown only when
        // the app is in the background.
        addNewChatMessageToUI(result)

        textChatRoomView?.apply {
            if (this.isAppInBackground()) {
                this@TextChatRoomPresenter.showHeadUpNotification(
                    interactor.currentVehicleObj,
                    result.messages?.firstOrNull()
                )
            }
        }
    }

    private fun showHeadUpNotification(vehicleObj: VehicleObj?, messageInfo: MessageInfo?) {
        // Title and body come from the pair's first and second values. A null pair passes nulls
        // through to the view.
        val notificationString = TextChatRoomUtil.getNotificationString(
            vehicleObj = vehicleObj,
            messageContent = messageInfo?.message,
            companyAlias = interactor.getCAliasId()
        )

        textChatRoomView?.showHeadUpNotification(
            title = notificationString?.first,
            notificationMessage = notificationString?.second
        )
    }

    private fun showNotificationTopPopViewBuilder(vehicleObj: VehicleObj?, messageInfo: MessageInfo?) {
        // Without both a vehicle and a message there is nothing to show or open.
        if (vehicleObj == null || messageInfo == null)
            return

        val notificationString = TextChatRoomUtil.getNotificationString(
            vehicleObj = vehicleObj,
            messageContent = messageInfo.message,
            companyAlias = interactor.getCAliasId()
        )

        textChatRoomView?.showNotificationTopPopViewBuilder(
            title = notificationString?.first,
            notificationMessage = notificationString?.second,
            onClick = {
                router.launchTextChatPage(vehicleObj)
            }
        )
    }

    private fun updateRiderMessageRead(messageIsReadResult: MessageIsReadResult) {
        // Matches by server message id. Rider bubbles with no messageInfo get a null id, and the
        // view is redrawn only for each bubble that changes.
        interactor.getChatMessageList()?.forEach { messageUI ->
            if (messageUI is ChatMessageUIModel.Rider &&
                messageIsReadResult.messageIds?.contains(messageUI.messageInfo?.id) == true
            ) {
                messageUI.messageInfo?.isRead = IsReadType.READ.value

                textChatRoomView?.notifyChatItemStatus(messageUI)
            }
        }
    }

    private fun addNewChatMessageToUI(result: NewMessageResult) {
        // Each message goes by role: driver and rider messages with non-null text become bubbles,
        // and everything else is skipped.
        result.messages?.forEach {
            if (it.role == RoleType.DRIVER.value) {
                it
            } else {
                null
            }?.apply {
                message?.apply {
                    addChatMessageToUI(
                        ChatMessageUIModel.Driver(
                            this,
                            getTimeString(it.time),
                            it
                        )
                    )
                }
            }

            if (it.role == RoleType.RIDER.value) {
                it
            } else {
                null
            }?.apply {
                message?.apply {
                    addChatMessageToUI(
                        ChatMessageUIModel.Rider(
                            this,
                            getTimeString(it.time),
                            messageInfo = it
                        )
                    )
                }
            }
        }
    }

    private fun checkChatRoomStatus() {
        textChatRoomView?.setChatConnectStatus(interactor.isChatRoomConnected())
    }

    private fun initLazyMessages() {
        textChatRoomView?.initLazyMessage(interactor.getLazyMessages() ?: listOf())
    }

    private fun getTimeString(timeStamp: Long?): String {
        // With no time stamp the label is empty, as it is for unconfirmed bubbles.
        timeStamp ?: return ""

        // Any English locale, bare "en" or regional such as "en_US", gets the English pattern.
        // With "hh:mm a", 14:05 reads "02:05 PM".
        val locale = textChatRoomView?.getResourceConfigLocale() ?: Locale.getDefault()

        return TimeUtil.timeStampToDate(
            timeStamp,
            if (locale.language == Locale.ENGLISH.language) "hh:mm a" else "a hh:mm",
            locale
        ) ?: ""
    }

    private fun generateDateMessageItemModel(timeStamp: Long): ChatMessageUIModel.Date {
        val locale = textChatRoomView?.getResourceConfigLocale() ?: Locale.getDefault()

        // Today's messages get the localized "today" string. Other days use the date pattern, for
        // example "Monday, March 4" in English, and "" if formatting returns null.
        return (if (TimeUtil.isToday(timeStamp)) textChatRoomView?.getLocaleString(R.string.connect_status_title_today) ?: "" else
            TimeUtil.timeStampToDate(
                timeStamp,
                if (locale.language == Locale.ENGLISH.language) "EEEE, MMMM d" else "MMMMd日(E)",
                textChatRoomView?.getResourceConfigLocale() ?: Locale.getDefault()
            ) ?: ""
                ).run {
                ChatMessageUIModel.Date(this)
            }
    }

    private fun setJoinToChatListener() {
        // A successful join replaces the list with the room history (empty if null) and then
        // updates the status; a failed join only updates the status.
        interactor.setJoinToChatListener({ joinToChatResult ->
            val messageInfoList = joinToChatResult.messages ?: emptyList()
            refreshChatMessages(messageInfoList)
            checkChatRoomStatus()
        }, {
            checkChatRoomStatus()
        })
    }

    private fun startDispatchQueryTimer() {
        (textChatRoomView as? Fragment)?.let { fragment ->
            dispatchQueryTimerHelper.bindFragmentLifecycle(fragment)
            dispatchQueryTimerHelper.startQueryJob()
        }
    }
}
