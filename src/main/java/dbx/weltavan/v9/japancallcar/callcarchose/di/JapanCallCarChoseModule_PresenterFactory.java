/*
 * Supplies JapanCallCarChosePresenter instances from JapanCallCarChoseModule.presenter, given a
 * router and an interactor. On each call, get() resolves the router provider before the interactor
 * provider and passes both to the static presenter method. The component also calls that static
 * method directly with values it builds itself.
 */
package dbx.weltavan.v9.japancallcar.callcarchose.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.japancallcar.callcarchose.JapanCallCarChoseContract;
import dbx.weltavan.v9.japancallcar.callcarchose.JapanCallCarChoseInteractor;
import dbx.weltavan.v9.japancallcar.callcarchose.JapanCallCarChosePresenter;

public final class JapanCallCarChoseModule_PresenterFactory implements Factory<JapanCallCarChosePresenter> {
  private final JapanCallCarChoseModule module;

  private final Provider<JapanCallCarChoseContract.Router> routerProvider;

  private final Provider<JapanCallCarChoseInteractor> interactorProvider;

  private JapanCallCarChoseModule_PresenterFactory(JapanCallCarChoseModule module,
      Provider<JapanCallCarChoseContract.Router> routerProvider,
      Provider<JapanCallCarChoseInteractor> interactorProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public JapanCallCarChosePresenter get() {
    // Nothing is cached here: every get() asks both providers again, so whether presenters share a
    // router or interactor depends on those providers.
    return presenter(module, routerProvider.get(), interactorProvider.get());}

  public static JapanCallCarChoseModule_PresenterFactory create(JapanCallCarChoseModule module,
      Provider<JapanCallCarChoseContract.Router> routerProvider,
      Provider<JapanCallCarChoseInteractor> interactorProvider) {
    return new JapanCallCarChoseModule_PresenterFactory(module, routerProvider, interactorProvider);}

  public static JapanCallCarChosePresenter presenter(JapanCallCarChoseModule instance,
      JapanCallCarChoseContract.Router router, JapanCallCarChoseInteractor interactor) {
    // A null from the module's presenter method raises an exception here instead of reaching the
    // fragment.
    return Preconditions.checkNotNullFromProvides(instance.presenter(router, interactor));}
}
