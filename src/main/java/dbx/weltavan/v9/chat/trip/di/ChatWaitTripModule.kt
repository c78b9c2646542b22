/*
 * Dagger module that builds the chat wait-trip pieces: a router wrapping the fragment, an
 * interactor over the chat room socket emitter and listener, and a presenter that combines the
 * context, router and interactor. The socket types come from the included SocketIOModule. The
 * Fragment and Context must be available elsewhere in the component graph.
 */
package dbx.weltavan.v9.chat.trip.di

import android.content.Context
import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides
import dbx.weltavan.v9.base.socketio.ChatRoomSocketIOEmitter
import dbx.weltavan.v9.base.socketio.di.SocketIOModule
import dbx.weltavan.v9.base.socketio.emit.ChatRoomSocketIOListener
import dbx.weltavan.v9.chat.trip.ChatWaitTripContract
import dbx.weltavan.v9.chat.trip.ChatWaitTripInteractor
import dbx.weltavan.v9.chat.trip.ChatWaitTripPresenter
import dbx.weltavan.v9.chat.trip.ChatWaitTripRouter

@Module(
    includes = [
        SocketIOModule::class]
)
class ChatWaitTripModule {

    @Provides
    fun router(fragment: Fragment): ChatWaitTripContract.Router {
        return ChatWaitTripRouter(fragment)
    }

    /**
     * The presenter receives the router through its contract type, so it gets whatever router()
     * returns.
     */
    @Provides
    fun presenter(
        provideContext: Context,
        router: ChatWaitTripContract.Router,
        interactor: ChatWaitTripInteractor
    ): ChatWaitTripPresenter {
        return ChatWaitTripPresenter(provideContext, router, interactor)
    }

    @Provides
    fun interactor(
        chatRoomSocketIOEmitter: ChatRoomSocketIOEmitter,
        chatRoomSocketIOListener: ChatRoomSocketIOListener
    ): ChatWaitTripInteractor {
        return ChatWaitTripInteractor(chatRoomSocketIOEmitter, chatRoomSocketIOListener)
    }
}
