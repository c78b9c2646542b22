/*
 * Returns the ChatRoomSocketIOListener made by the module's chatRoomSocketIOListener method. get
 * and the static chatRoomSocketIOListener both end in that one call on the stored module.
 */
package dbx.weltavan.v9.base.socketio.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.socketio.emit.ChatRoomSocketIOListener;

public final class SocketIOModule_ChatRoomSocketIOListenerFactory implements Factory<ChatRoomSocketIOListener> {
  private final SocketIOModule module;

  private SocketIOModule_ChatRoomSocketIOListenerFactory(SocketIOModule module) {
    this.module = module;
  }

  @Override
  public ChatRoomSocketIOListener get() {
    return chatRoomSocketIOListener(module);
  }

  public static SocketIOModule_ChatRoomSocketIOListenerFactory create(SocketIOModule module) {
    return new SocketIOModule_ChatRoomSocketIOListenerFactory(module);
  }

  public static ChatRoomSocketIOListener chatRoomSocketIOListener(SocketIOModule instance) {
    // Nothing is cached here, so whether repeated calls share one listener is up to the module
    // method; a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.chatRoomSocketIOListener());
  }
}
