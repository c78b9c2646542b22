/*
 * Produces a ChatNotificationPresenter from a router and a ChatNotificationInteractor, each taken
 * from its own provider, through ChatNotificationModule.presenter. get fetches both dependencies
 * on every call. The static presenter method lets callers that already hold the router and
 * interactor skip the providers.
 */
package dbx.weltavan.v9.chat.notification.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.chat.ChatNotificationPresenter;
import dbx.weltavan.v9.chat.notification.ChatNotificationContract;
import dbx.weltavan.v9.chat.notification.ChatNotificationInteractor;

public final class ChatNotificationModule_PresenterFactory implements Factory<ChatNotificationPresenter> {
  private final ChatNotificationModule module;

  private final Provider<ChatNotificationContract.Router> routerProvider;

  private final Provider<ChatNotificationInteractor> interactorProvider;

  private ChatNotificationModule_PresenterFactory(ChatNotificationModule module,
      Provider<ChatNotificationContract.Router> routerProvider,
      Provider<ChatNotificationInteractor> interactorProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ChatNotificationPresenter get() {
    // The router is resolved before the interactor. Both are fetched afresh on every call, so this
    // class never reuses a presenter instance.
    return presenter(module, routerProvider.get(), interactorProvider.get());
  }

  public static ChatNotificationModule_PresenterFactory create(ChatNotificationModule module,
      Provider<ChatNotificationContract.Router> routerProvider,
      Provider<ChatNotificationInteractor> interactorProvider) {
    return new ChatNotificationModule_PresenterFactory(module, routerProvider, interactorProvider);
  }

  public static ChatNotificationPresenter presenter(ChatNotificationModule instance,
      ChatNotificationContract.Router router, ChatNotificationInteractor interactor) {
    // A null from the module's presenter method raises a NullPointerException here instead of
    // being injected.
    return Preconditions.checkNotNullFromProvides(instance.presenter(router, interactor));
  }
}
