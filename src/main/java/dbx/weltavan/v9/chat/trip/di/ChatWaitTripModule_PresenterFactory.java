/*
 * Builds a ChatWaitTripPresenter by feeding an Android Context, a ChatWaitTripContract.Router and
 * a ChatWaitTripInteractor from their providers into ChatWaitTripModule.presenter. The factory is
 * made through create with the module and the three providers. get resolves all three on each
 * call. The static presenter method can be called directly when the dependencies are already in
 * hand.
 */
package dbx.weltavan.v9.chat.trip.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.chat.trip.ChatWaitTripContract;
import dbx.weltavan.v9.chat.trip.ChatWaitTripInteractor;
import dbx.weltavan.v9.chat.trip.ChatWaitTripPresenter;

public final class ChatWaitTripModule_PresenterFactory implements Factory<ChatWaitTripPresenter> {
  private final ChatWaitTripModule module;

  private final Provider<Context> provideContextProvider;

  private final Provider<ChatWaitTripContract.Router> routerProvider;

  private final Provider<ChatWaitTripInteractor> interactorProvider;

  private ChatWaitTripModule_PresenterFactory(ChatWaitTripModule module,
      Provider<Context> provideContextProvider, Provider<ChatWaitTripContract.Router> routerProvider,
      Provider<ChatWaitTripInteractor> interactorProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ChatWaitTripPresenter get() {
    // Providers are queried in the order context, router, interactor, because Java evaluates
    // arguments left to right. A failure in one stops the later lookups.
    return presenter(module, provideContextProvider.get(), routerProvider.get(), interactorProvider.get());
  }

  public static ChatWaitTripModule_PresenterFactory create(ChatWaitTripModule module,
      Provider<Context> provideContextProvider, Provider<ChatWaitTripContract.Router> routerProvider,
      Provider<ChatWaitTripInteractor> interactorProvider) {
    return new ChatWaitTripModule_PresenterFactory(module, provideContextProvider, routerProvider, interactorProvider);
  }

  public static ChatWaitTripPresenter presenter(ChatWaitTripModule instance, Context context,
      ChatWaitTripContract.Router router, ChatWaitTripInteractor interactor) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.presenter(context, router, interactor));
  }
}
