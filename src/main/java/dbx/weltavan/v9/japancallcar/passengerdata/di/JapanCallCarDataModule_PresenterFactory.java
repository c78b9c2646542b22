/*
 * Wraps JapanCallCarDataModule.presenter(interactor, router) in a Factory. get resolves the
 * interactor and the router from their providers, then hands both to the static presenter method,
 * which calls the module and rejects a null result. DaggerJapanCallCarDataComponent skips the
 * providers and calls the static method with values it has just built.
 */
package dbx.weltavan.v9.japancallcar.passengerdata.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.japancallcar.passengerdata.JapanCallCarDataContract;
import dbx.weltavan.v9.japancallcar.passengerdata.JapanCallCarDataInteractor;
import dbx.weltavan.v9.japancallcar.passengerdata.JapanCallCarDataPresenter;

public final class JapanCallCarDataModule_PresenterFactory implements Factory<JapanCallCarDataPresenter> {
  private final JapanCallCarDataModule module;

  /**
   * Read anew on every get, so each presenter receives whatever this provider returns at that
   * moment.
   */
  private final Provider<JapanCallCarDataInteractor> interactorProvider;

  private final Provider<JapanCallCarDataContract.Router> routerProvider;

  private JapanCallCarDataModule_PresenterFactory(JapanCallCarDataModule module,
      Provider<JapanCallCarDataInteractor> interactorProvider,
      Provider<JapanCallCarDataContract.Router> routerProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public JapanCallCarDataPresenter get() {
    // The interactor is fetched before the router, and both are fetched before the module is
    // called.
    return presenter(module, interactorProvider.get(), routerProvider.get());
  }

  public static JapanCallCarDataModule_PresenterFactory create(JapanCallCarDataModule module,
      Provider<JapanCallCarDataInteractor> interactorProvider,
      Provider<JapanCallCarDataContract.Router> routerProvider) {
    return new JapanCallCarDataModule_PresenterFactory(module, interactorProvider, routerProvider);
  }

  public static JapanCallCarDataPresenter presenter(JapanCallCarDataModule instance,
      JapanCallCarDataInteractor interactor, JapanCallCarDataContract.Router router) {
    // A null presenter from the module throws here instead of reaching the fragment's presenter
    // field.
    return Preconditions.checkNotNullFromProvides(instance.presenter(interactor, router));
  }
}
