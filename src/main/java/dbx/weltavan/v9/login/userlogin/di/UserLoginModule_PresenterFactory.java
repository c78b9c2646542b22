/*
 * Produces a UserLoginPresenter through UserLoginModule.presenter from a Context, a router and an
 * interactor. get() resolves the three providers in order and delegates to the static presenter
 * method, which rejects a null module result.
 */
package dbx.weltavan.v9.login.userlogin.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.login.userlogin.UserLoginContract;
import dbx.weltavan.v9.login.userlogin.UserLoginInteractor;
import dbx.weltavan.v9.login.userlogin.UserLoginPresenter;

import javax.inject.Provider;

public final class UserLoginModule_PresenterFactory implements Factory<UserLoginPresenter> {
  private final UserLoginModule module;

  private final Provider<Context> provideContextProvider;

  private final Provider<UserLoginContract.Router> routerProvider;

  private final Provider<UserLoginInteractor> interactorProvider;

  public UserLoginModule_PresenterFactory(UserLoginModule module,
      Provider<Context> provideContextProvider, Provider<UserLoginContract.Router> routerProvider,
      Provider<UserLoginInteractor> interactorProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public UserLoginPresenter get() {
    // The interactor provider is asked last, after the context and the router.
    return presenter(module, provideContextProvider.get(), routerProvider.get(), interactorProvider.get());
  }

  /**
   * Builds the factory without touching any provider; dependencies resolve only on get().
   */
  public static UserLoginModule_PresenterFactory create(UserLoginModule module,
      Provider<Context> provideContextProvider, Provider<UserLoginContract.Router> routerProvider,
      Provider<UserLoginInteractor> interactorProvider) {
    return new UserLoginModule_PresenterFactory(module, provideContextProvider, routerProvider, interactorProvider);
  }

  public static UserLoginPresenter presenter(UserLoginModule instance, Context context,
      UserLoginContract.Router router, UserLoginInteractor interactor) {
    // A null from instance.presenter triggers a NullPointerException here rather than later in the
    // fragment.
    return Preconditions.checkNotNullFromProvides(instance.presenter(context, router, interactor));
  }
}
