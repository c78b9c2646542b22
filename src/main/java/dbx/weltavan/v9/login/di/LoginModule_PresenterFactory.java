/*
 * Produces the LoginPresenter by passing four dependencies to LoginModule.presenter: a
 * LoginApiInteractor, a LoginInteractor, a ChatRoomSocketIOListener and a LoginRouter. create()
 * stores the four providers once. Each get() resolves them and routes them through the static
 * presenter method, which throws on a null presenter instead of returning it.
 */
package dbx.weltavan.v9.login.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.baseapi.LoginApiInteractor;
import dbx.weltavan.v9.base.socketio.emit.ChatRoomSocketIOListener;
import dbx.weltavan.v9.login.LoginInteractor;
import dbx.weltavan.v9.login.LoginPresenter;
import dbx.weltavan.v9.login.LoginRouter;

public final class LoginModule_PresenterFactory implements Factory<LoginPresenter> {
  private final LoginModule module;

  private final Provider<LoginApiInteractor> loginApiProvider;

  private final Provider<LoginInteractor> interactorProvider;

  private final Provider<ChatRoomSocketIOListener> chatRoomSocketIOListenerProvider;

  private final Provider<LoginRouter> loginRouterProvider;

  private LoginModule_PresenterFactory(LoginModule module,
      Provider<LoginApiInteractor> loginApiProvider, Provider<LoginInteractor> interactorProvider,
      Provider<ChatRoomSocketIOListener> chatRoomSocketIOListenerProvider,
      Provider<LoginRouter> loginRouterProvider) {
    this.module = module;
    this.loginApiProvider = loginApiProvider;
    this.interactorProvider = interactorProvider;
    this.chatRoomSocketIOListenerProvider = chatRoomSocketIOListenerProvider;
    this.loginRouterProvider = loginRouterProvider;
  }

  @Override
  public LoginPresenter get() {
    // Java evaluates arguments left to right, so the LoginApiInteractor provider runs first and
    // the router provider last. If one throws, the later providers are not called and no presenter
    // is built.
    return presenter(module, loginApiProvider.get(), interactorProvider.get(), chatRoomSocketIOListenerProvider.get(), loginRouterProvider.get());
  }

  public static LoginModule_PresenterFactory create(LoginModule module,
      Provider<LoginApiInteractor> loginApiProvider, Provider<LoginInteractor> interactorProvider,
      Provider<ChatRoomSocketIOListener> chatRoomSocketIOListenerProvider,
      Provider<LoginRouter> loginRouterProvider) {
    return new LoginModule_PresenterFactory(module, loginApiProvider, interactorProvider, chatRoomSocketIOListenerProvider, loginRouterProvider);
  }

  /**
   * Lets a component that already holds the four objects build a presenter without creating this
   * factory.
   */
  public static LoginPresenter presenter(LoginModule instance, LoginApiInteractor loginApi,
      LoginInteractor interactor, ChatRoomSocketIOListener chatRoomSocketIOListener,
      LoginRouter loginRouter) {
    return Preconditions.checkNotNullFromProvides(instance.presenter(loginApi, interactor, chatRoomSocketIOListener, loginRouter));
  }
}
