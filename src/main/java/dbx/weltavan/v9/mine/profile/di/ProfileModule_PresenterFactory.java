/*
 * Supplies a ProfilePresenter by resolving a Context, a ProfileContract.Router and a
 * ProfileInteractor from providers and passing them to ProfileModule.presenter. The create method
 * captures the providers. The static presenter method builds directly from ready values. Nothing
 * is cached, so each get call resolves all three providers again and calls the module method anew.
 */
package dbx.weltavan.v9.mine.profile.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.mine.profile.ProfileContract;
import dbx.weltavan.v9.mine.profile.ProfileInteractor;
import dbx.weltavan.v9.mine.profile.ProfilePresenter;

public final class ProfileModule_PresenterFactory implements Factory<ProfilePresenter> {
  private final ProfileModule module;

  private final Provider<Context> provideContextProvider;

  private final Provider<ProfileContract.Router> routerProvider;

  private final Provider<ProfileInteractor> interactorProvider;

  private ProfileModule_PresenterFactory(
      ProfileModule module,
      Provider<Context> provideContextProvider,
      Provider<ProfileContract.Router> routerProvider,
      Provider<ProfileInteractor> interactorProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ProfilePresenter get() {
    // The context, router and interactor are fetched in that order. If an earlier provider throws,
    // the later ones are not called.
    return presenter(module, provideContextProvider.get(), routerProvider.get(), interactorProvider.get());
  }

  public static ProfileModule_PresenterFactory create(
      ProfileModule module,
      Provider<Context> provideContextProvider,
      Provider<ProfileContract.Router> routerProvider,
      Provider<ProfileInteractor> interactorProvider) {
    return new ProfileModule_PresenterFactory(module, provideContextProvider, routerProvider, interactorProvider);
  }

  public static ProfilePresenter presenter(
      ProfileModule instance,
      Context context,
      ProfileContract.Router router,
      ProfileInteractor interactor) {
    // A null presenter from the module fails here with NullPointerException instead of reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(
        instance.presenter(context, router, interactor));
  }
}
