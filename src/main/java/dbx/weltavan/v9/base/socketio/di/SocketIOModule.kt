/*
 * Dagger module that supplies the chat-room emitter and listener singletons, so every injection
 * point receives the same shared object.
 */
package dbx.weltavan.v9.base.socketio.di

import dagger.Module
import dagger.Provides
import dbx.weltavan.v9.base.socketio.ChatRoomSocketIOEmitter
import dbx.weltavan.v9.base.socketio.emit.ChatRoomSocketIOListener

@Module
class SocketIOModule {

    @Provides
    fun chatRoomSocketIOEmitter(): ChatRoomSocketIOEmitter {
        return ChatRoomSocketIOEmitter
    }

    @Provides
    fun chatRoomSocketIOListener(): ChatRoomSocketIOListener {
        return ChatRoomSocketIOListener
    }
}
