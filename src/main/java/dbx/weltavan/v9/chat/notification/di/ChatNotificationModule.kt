/*
 * Dagger module that builds the chat notification router, interactor and presenter for the main
 * page. The chat API helper and the socket.io emitter and listener come from the included
 * ChatApiModule and SocketIOModule.
 */
package dbx.weltavan.v9.chat.notification.di

import dagger.Module
import dagger.Provides
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.network.di.ChatApiModule
import dbx.weltavan.v9.base.network.helper.chat.ChatApiContract
import dbx.weltavan.v9.base.socketio.ChatRoomSocketIOEmitter
import dbx.weltavan.v9.base.socketio.di.SocketIOModule
import dbx.weltavan.v9.base.socketio.emit.ChatRoomSocketIOListener
import dbx.weltavan.v9.chat.ChatNotificationPresenter
import dbx.weltavan.v9.chat.notification.ChatNotificationContract
import dbx.weltavan.v9.chat.notification.ChatNotificationInteractor
import dbx.weltavan.v9.chat.notification.ChatNotificationRouter
import dbx.weltavan.v9.mainpage.MainPageActivity

@Module(includes = [ChatApiModule::class, SocketIOModule::class])
class ChatNotificationModule {

    @Provides
    fun router(activity: MainPageActivity): ChatNotificationContract.Router {
        // Holds the activity that Dagger supplies, and it stays held until unregister is called on
        // the router.
        return ChatNotificationRouter(activity = activity)
    }

    /**
     * Takes the Router interface but the concrete ChatNotificationInteractor, which the interactor
     * provider below supplies.
     */
    @Provides
    fun presenter(
        router: ChatNotificationContract.Router, interactor: ChatNotificationInteractor
    ): ChatNotificationPresenter = ChatNotificationPresenter(
        router = router, interactor = interactor
    )

    /**
     * Has no scope annotation, so each injection point gets a new instance with its own vehicle
     * list and message event.
     */
    @Provides
    fun interactor(
        commonBean: CommonBean,
        chatApiHelper: ChatApiContract,
        chatRoomSocketIOEmitter: ChatRoomSocketIOEmitter,
        chatRoomSocketIOListener: ChatRoomSocketIOListener
    ): ChatNotificationInteractor {
        return ChatNotificationInteractor(
            commonBean = commonBean,
            chatApiHelper = chatApiHelper,
            chatRoomSocketIOEmitter = chatRoomSocketIOEmitter,
            chatRoomSocketIOListener = chatRoomSocketIOListener
        )
    }

}
