/*
 * Builds a ProfileV9Presenter from the module using a Context, a router and an interactor drawn
 * from providers. get() fetches all three at call time and passes them to the static presenter
 * method, which calls the module and rejects a null result. In the component, the router and
 * interactor providers are themselves cached, so the presenter receives the same instances the
 * component holds.
 */
package dbx.weltavan.v9.mine.profile.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.mine.profile.ProfileV9Contract;
import dbx.weltavan.v9.mine.profile.ProfileV9Interactor;
import dbx.weltavan.v9.mine.profile.ProfileV9Presenter;

import javax.inject.Provider;

public final class ProfileV9Module_PresenterFactory implements Factory<ProfileV9Presenter> {
  private final ProfileV9Module module;

  private final Provider<Context> provideContextProvider;

  private final Provider<ProfileV9Contract.Router> routerProvider;

  private final Provider<ProfileV9Interactor> interactorProvider;

  public ProfileV9Module_PresenterFactory(ProfileV9Module module,
      Provider<Context> provideContextProvider, Provider<ProfileV9Contract.Router> routerProvider,
      Provider<ProfileV9Interactor> interactorProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ProfileV9Presenter get() {
    // Asks for the context first, then the router, then the interactor. When this runs inside a
    // component, the first call here triggers building the router and interactor.
    return presenter(module, provideContextProvider.get(), routerProvider.get(), interactorProvider.get());
  }

  public static ProfileV9Module_PresenterFactory create(ProfileV9Module module,
      Provider<Context> provideContextProvider, Provider<ProfileV9Contract.Router> routerProvider,
      Provider<ProfileV9Interactor> interactorProvider) {
    return new ProfileV9Module_PresenterFactory(module, provideContextProvider, routerProvider, interactorProvider);
  }

  public static ProfileV9Presenter presenter(ProfileV9Module instance, Context context,
      ProfileV9Contract.Router router, ProfileV9Interactor interactor) {
    return Preconditions.checkNotNullFromProvides(instance.presenter(context, router, interactor));
  }
}
