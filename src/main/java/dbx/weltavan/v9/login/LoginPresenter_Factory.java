/*
 * Builds a LoginPresenter from a LoginApiInteractor, a LoginContract.Interactor, a
 * ChatRoomSocketIOListener and a LoginRouter. get resolves all four providers on every call, and
 * newInstance passes them straight to the constructor, so each get yields a new presenter. An
 * instance of this class fits the presenterProvider slot of LoginActivity_MembersInjector.
 */
package dbx.weltavan.v9.login;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.baseapi.LoginApiInteractor;
import dbx.weltavan.v9.base.socketio.emit.ChatRoomSocketIOListener;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<LoginApiInteractor> loginApiProvider;

  /**
   * Typed by the contract interface, not by a concrete class, so whichever binding the graph has
   * for LoginContract.Interactor is supplied here.
   */
  private final Provider<LoginContract.Interactor> autoLoginApiProvider;

  private final Provider<ChatRoomSocketIOListener> chatRoomSocketIOListenerProvider;

  private final Provider<LoginRouter> routerProvider;

  private LoginPresenter_Factory(Provider<LoginApiInteractor> loginApiProvider,
      Provider<LoginContract.Interactor> autoLoginApiProvider,
      Provider<ChatRoomSocketIOListener> chatRoomSocketIOListenerProvider,
      Provider<LoginRouter> routerProvider) {
    this.loginApiProvider = loginApiProvider;
    this.autoLoginApiProvider = autoLoginApiProvider;
    this.chatRoomSocketIOListenerProvider = chatRoomSocketIOListenerProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public LoginPresenter get() {
    // The four providers are read in constructor order each time; a provider that returns a shared
    // object makes presenters built by separate calls share it.
    return newInstance(loginApiProvider.get(), autoLoginApiProvider.get(), chatRoomSocketIOListenerProvider.get(), routerProvider.get());
  }

  public static LoginPresenter_Factory create(Provider<LoginApiInteractor> loginApiProvider,
      Provider<LoginContract.Interactor> autoLoginApiProvider,
      Provider<ChatRoomSocketIOListener> chatRoomSocketIOListenerProvider,
      Provider<LoginRouter> routerProvider) {
    return new LoginPresenter_Factory(loginApiProvider, autoLoginApiProvider, chatRoomSocketIOListenerProvider, routerProvider);
  }

  public static LoginPresenter newInstance(LoginApiInteractor loginApi,
      LoginContract.Interactor autoLoginApi, ChatRoomSocketIOListener chatRoomSocketIOListener,
      LoginRouter router) {
    // No null check is made; a null from any provider reaches the LoginPresenter constructor as
    // is.
    return new LoginPresenter(loginApi, autoLoginApi, chatRoomSocketIOListener, router);
  }
}
