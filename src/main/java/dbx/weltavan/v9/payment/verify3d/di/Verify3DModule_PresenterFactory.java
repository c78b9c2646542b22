/*
 * Builds a Verify3DPresenter by passing an Android Context, the screen's router and its interactor
 * to Verify3DModule.presenter. get takes one value from each provider per call, while the static
 * presenter method is used when those objects are already built, as DaggerVerify3DComponent does.
 */
package dbx.weltavan.v9.payment.verify3d.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.payment.verify3d.Verify3DContract;
import dbx.weltavan.v9.payment.verify3d.Verify3DInteractor;
import dbx.weltavan.v9.payment.verify3d.Verify3DPresenter;

public final class Verify3DModule_PresenterFactory implements Factory<Verify3DPresenter> {
  private final Verify3DModule module;

  private final Provider<Context> provideContextProvider;

  private final Provider<Verify3DContract.Router> routerProvider;

  private final Provider<Verify3DInteractor> interactorProvider;

  private Verify3DModule_PresenterFactory(Verify3DModule module,
      Provider<Context> provideContextProvider, Provider<Verify3DContract.Router> routerProvider,
      Provider<Verify3DInteractor> interactorProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public Verify3DPresenter get() {
    // Each get asks again for a router and an interactor, so presenters share them only if those
    // providers return the same objects.
    return presenter(module, provideContextProvider.get(), routerProvider.get(), interactorProvider.get());
  }

  public static Verify3DModule_PresenterFactory create(Verify3DModule module,
      Provider<Context> provideContextProvider, Provider<Verify3DContract.Router> routerProvider,
      Provider<Verify3DInteractor> interactorProvider) {
    return new Verify3DModule_PresenterFactory(module, provideContextProvider, routerProvider, interactorProvider);
  }

  public static Verify3DPresenter presenter(Verify3DModule instance, Context context,
      Verify3DContract.Router router, Verify3DInteractor interactor) {
    // A null from the module is rejected with an exception rather than returned.
    return Preconditions.checkNotNullFromProvides(instance.presenter(context, router, interactor));
  }
}
