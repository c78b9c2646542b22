/*
 * Creates a ChatWaitTripInteractor from a chat room socket emitter and a chat room socket
 * listener, both obtained from providers and passed to ChatWaitTripModule.interactor. Unlike the
 * notification interactor, it needs no common bean or API helper, only the two socket objects. get
 * looks both up on every call. The static interactor method holds the null-checked module call.
 */
package dbx.weltavan.v9.chat.trip.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.socketio.ChatRoomSocketIOEmitter;
import dbx.weltavan.v9.base.socketio.emit.ChatRoomSocketIOListener;
import dbx.weltavan.v9.chat.trip.ChatWaitTripInteractor;

public final class ChatWaitTripModule_InteractorFactory implements Factory<ChatWaitTripInteractor> {
  private final ChatWaitTripModule module;

  private final Provider<ChatRoomSocketIOEmitter> chatRoomSocketIOEmitterProvider;

  private final Provider<ChatRoomSocketIOListener> chatRoomSocketIOListenerProvider;

  private ChatWaitTripModule_InteractorFactory(ChatWaitTripModule module,
      Provider<ChatRoomSocketIOEmitter> chatRoomSocketIOEmitterProvider,
      Provider<ChatRoomSocketIOListener> chatRoomSocketIOListenerProvider) {
    this.module = module;
    this.chatRoomSocketIOEmitterProvider = chatRoomSocketIOEmitterProvider;
    this.chatRoomSocketIOListenerProvider = chatRoomSocketIOListenerProvider;
  }

  @Override
  public ChatWaitTripInteractor get() {
    // The emitter is requested before the listener. Each call to get makes a fresh module call,
    // and this class does no caching.
    return interactor(module, chatRoomSocketIOEmitterProvider.get(), chatRoomSocketIOListenerProvider.get());
  }

  public static ChatWaitTripModule_InteractorFactory create(ChatWaitTripModule module,
      Provider<ChatRoomSocketIOEmitter> chatRoomSocketIOEmitterProvider,
      Provider<ChatRoomSocketIOListener> chatRoomSocketIOListenerProvider) {
    return new ChatWaitTripModule_InteractorFactory(module, chatRoomSocketIOEmitterProvider, chatRoomSocketIOListenerProvider);
  }

  public static ChatWaitTripInteractor interactor(ChatWaitTripModule instance,
      ChatRoomSocketIOEmitter chatRoomSocketIOEmitter,
      ChatRoomSocketIOListener chatRoomSocketIOListener) {
    // A null from the module method raises a NullPointerException rather than reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.interactor(chatRoomSocketIOEmitter, chatRoomSocketIOListener));
  }
}
