/*
 * Builds a ChatNotificationInteractor by pulling a CommonBean, a ChatApiContract, a chat room
 * socket emitter and a chat room socket listener from their providers and passing them to
 * ChatNotificationModule.interactor. The factory holds only the module and the four providers, all
 * fixed when create is called. get resolves the dependencies on each call. The static interactor
 * method performs the null-checked module call that get delegates to, and can be used directly by
 * code that already holds the four objects.
 */
package dbx.weltavan.v9.chat.notification.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.network.helper.chat.ChatApiContract;
import dbx.weltavan.v9.base.socketio.ChatRoomSocketIOEmitter;
import dbx.weltavan.v9.base.socketio.emit.ChatRoomSocketIOListener;
import dbx.weltavan.v9.chat.notification.ChatNotificationInteractor;

public final class ChatNotificationModule_InteractorFactory implements Factory<ChatNotificationInteractor> {
  private final ChatNotificationModule module;

  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<ChatApiContract> chatApiHelperProvider;

  private final Provider<ChatRoomSocketIOEmitter> chatRoomSocketIOEmitterProvider;

  private final Provider<ChatRoomSocketIOListener> chatRoomSocketIOListenerProvider;

  private ChatNotificationModule_InteractorFactory(ChatNotificationModule module,
      Provider<CommonBean> commonBeanProvider, Provider<ChatApiContract> chatApiHelperProvider,
      Provider<ChatRoomSocketIOEmitter> chatRoomSocketIOEmitterProvider,
      Provider<ChatRoomSocketIOListener> chatRoomSocketIOListenerProvider) {
    this.module = module;
    this.commonBeanProvider = commonBeanProvider;
    this.chatApiHelperProvider = chatApiHelperProvider;
    this.chatRoomSocketIOEmitterProvider = chatRoomSocketIOEmitterProvider;
    this.chatRoomSocketIOListenerProvider = chatRoomSocketIOListenerProvider;
  }

  @Override
  public ChatNotificationInteractor get() {
    // Java evaluates the arguments left to right, so the providers are queried in the order common
    // bean, API helper, emitter, listener. A provider that throws stops the later ones from being
    // queried, and no interactor is built.
    return interactor(module, commonBeanProvider.get(), chatApiHelperProvider.get(), chatRoomSocketIOEmitterProvider.get(), chatRoomSocketIOListenerProvider.get());
  }

  public static ChatNotificationModule_InteractorFactory create(ChatNotificationModule module,
      Provider<CommonBean> commonBeanProvider, Provider<ChatApiContract> chatApiHelperProvider,
      Provider<ChatRoomSocketIOEmitter> chatRoomSocketIOEmitterProvider,
      Provider<ChatRoomSocketIOListener> chatRoomSocketIOListenerProvider) {
    return new ChatNotificationModule_InteractorFactory(module, commonBeanProvider, chatApiHelperProvider, chatRoomSocketIOEmitterProvider, chatRoomSocketIOListenerProvider);
  }

  public static ChatNotificationInteractor interactor(ChatNotificationModule instance,
      CommonBean commonBean, ChatApiContract chatApiHelper,
      ChatRoomSocketIOEmitter chatRoomSocketIOEmitter,
      ChatRoomSocketIOListener chatRoomSocketIOListener) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null interactor.
    return Preconditions.checkNotNullFromProvides(instance.interactor(commonBean, chatApiHelper, chatRoomSocketIOEmitter, chatRoomSocketIOListener));
  }
}
