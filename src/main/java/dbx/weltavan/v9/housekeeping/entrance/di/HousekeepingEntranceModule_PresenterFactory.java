/*
 * Dagger factory that builds a HousekeepingEntrancePresenter by handing an Android Context, an
 * interactor and a router to HousekeepingEntranceModule.presenter(). The component uses the static
 * presenter() with values it resolves itself. get() instead pulls each of the three dependencies
 * from its own Provider. No presenter is stored, so every call reaches the module again.
 */
package dbx.weltavan.v9.housekeeping.entrance.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.housekeeping.entrance.HousekeepingEntranceInteractor;
import dbx.weltavan.v9.housekeeping.entrance.HousekeepingEntrancePresenter;
import dbx.weltavan.v9.housekeeping.entrance.HousekeepingEntranceRouter;

public final class HousekeepingEntranceModule_PresenterFactory implements Factory<HousekeepingEntrancePresenter> {
  private final HousekeepingEntranceModule module;

  private final Provider<Context> provideContextProvider;

  private final Provider<HousekeepingEntranceInteractor> interactorProvider;

  private final Provider<HousekeepingEntranceRouter> routerProvider;

  private HousekeepingEntranceModule_PresenterFactory(HousekeepingEntranceModule module,
      Provider<Context> provideContextProvider,
      Provider<HousekeepingEntranceInteractor> interactorProvider,
      Provider<HousekeepingEntranceRouter> routerProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
  }

  /**
   * The providers are queried in argument order: context, then interactor, then router. Any side
   * effects of resolving them happen in that same order.
   */
  @Override
  public HousekeepingEntrancePresenter get() {
    return presenter(module, provideContextProvider.get(), interactorProvider.get(), routerProvider.get());
  }

  public static HousekeepingEntranceModule_PresenterFactory create(
      HousekeepingEntranceModule module, Provider<Context> provideContextProvider,
      Provider<HousekeepingEntranceInteractor> interactorProvider,
      Provider<HousekeepingEntranceRouter> routerProvider) {
    return new HousekeepingEntranceModule_PresenterFactory(module, provideContextProvider, interactorProvider, routerProvider);
  }

  /**
   * Rejects a null presenter from the module with a NullPointerException via
   * checkNotNullFromProvides. The context, interactor and router arguments are passed on
   * unchecked.
   */
  public static HousekeepingEntrancePresenter presenter(HousekeepingEntranceModule instance,
      Context context, HousekeepingEntranceInteractor interactor, HousekeepingEntranceRouter router) {
    return Preconditions.checkNotNullFromProvides(instance.presenter(context, interactor, router));
  }
}
