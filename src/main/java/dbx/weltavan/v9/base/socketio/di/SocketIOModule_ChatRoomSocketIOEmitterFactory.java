/*
 * Obtains a ChatRoomSocketIOEmitter from the module's chatRoomSocketIOEmitter method. That method
 * takes no arguments, so the module passed to create is the only state this factory holds.
 */
package dbx.weltavan.v9.base.socketio.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.socketio.ChatRoomSocketIOEmitter;

public final class SocketIOModule_ChatRoomSocketIOEmitterFactory implements Factory<ChatRoomSocketIOEmitter> {
  private final SocketIOModule module;

  private SocketIOModule_ChatRoomSocketIOEmitterFactory(SocketIOModule module) {
    this.module = module;
  }

  @Override
  public ChatRoomSocketIOEmitter get() {
    return chatRoomSocketIOEmitter(module);
  }

  public static SocketIOModule_ChatRoomSocketIOEmitterFactory create(SocketIOModule module) {
    return new SocketIOModule_ChatRoomSocketIOEmitterFactory(module);
  }

  public static ChatRoomSocketIOEmitter chatRoomSocketIOEmitter(SocketIOModule instance) {
    // A null from the module method is turned into a NullPointerException, so callers of get never
    // receive null.
    return Preconditions.checkNotNullFromProvides(instance.chatRoomSocketIOEmitter());
  }
}
