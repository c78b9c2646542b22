/*
 * Dagger module that builds the chat room graph: the fragment feeds the router, while the
 * interactor and presenter are assembled from socket, timer and API objects supplied by the three
 * included modules. Context and CommonBean are not provided here, so they must come from
 * MainComponent or those included modules. None of the providers carries a scope, so each
 * injection request builds new instances.
 */
package dbx.weltavan.v9.chat.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.network.di.ChatApiModule
import dbx.weltavan.v9.base.network.helper.chat.ChatApiContract
import dbx.weltavan.v9.base.socketio.ChatRoomSocketIOEmitter
import dbx.weltavan.v9.base.socketio.di.SocketIOModule
import dbx.weltavan.v9.base.socketio.emit.ChatRoomSocketIOListener
import dbx.weltavan.v9.callcar.query.DispatchQueryTimerHelper
import dbx.weltavan.v9.callcar.query.DispatchQueryTimerModule
import dbx.weltavan.v9.chat.TextChatRoomContract
import dbx.weltavan.v9.chat.TextChatRoomFragment
import dbx.weltavan.v9.chat.TextChatRoomInteractor
import dbx.weltavan.v9.chat.TextChatRoomPresenter
import dbx.weltavan.v9.chat.TextChatRoomRouter

@Module(
    includes = arrayOf(
        SocketIOModule::class
        , DispatchQueryTimerModule::class
        , ChatApiModule::class
    )
)
class TextChatRoomModule {

    /**
     * The router keeps a reference to the same fragment instance that was bound in the component
     * builder.
     */
    @Provides
    fun router(fragment: TextChatRoomFragment)
            : TextChatRoomContract.Router {
        return TextChatRoomRouter(
            fragment = fragment
        )
    }

    /**
     * Dagger resolves the router and interactor through the other two providers in this module
     * before it calls this one.
     */
    @Provides
    fun presenter(
        provideContext: Context,
        router: TextChatRoomContract.Router,
        interactor: TextChatRoomInteractor,
        dispatchQueryTimerHelper: DispatchQueryTimerHelper
    )
            : TextChatRoomPresenter {
        return TextChatRoomPresenter(
            provideContext
            , router
            , interactor
            , dispatchQueryTimerHelper
        )
    }

    /**
     * The emitter and listener come from SocketIOModule, and the API contract comes from
     * ChatApiModule.
     */
    @Provides
    fun interactor(
        commonBean: CommonBean,
        joinChatSocketIOEmitter: ChatRoomSocketIOEmitter,
        chatRoomSocketIOListener: ChatRoomSocketIOListener,
        chatApiHelper: ChatApiContract
    )
            : TextChatRoomInteractor {
        return TextChatRoomInteractor(
            commonBean
            , joinChatSocketIOEmitter
            , chatRoomSocketIOListener
            , chatApiHelper
        )
    }

}
