/*
 * Supplies ChangeNumberPresenter instances by calling the module's presenter method with an
 * application Context and a router taken from the two providers. Each get() asks both providers
 * again and builds a new presenter, since nothing is cached here.
 */
package dbx.weltavan.v9.mine.profile.change_number.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.mine.profile.change_number.ChangeNumberPresenter;
import dbx.weltavan.v9.mine.profile.change_number.ChangeNumberRouter;

public final class ChangeNumberModule_PresenterFactory implements Factory<ChangeNumberPresenter> {
  private final ChangeNumberModule module;

  private final Provider<Context> provideContextProvider;

  private final Provider<ChangeNumberRouter> routerProvider;

  private ChangeNumberModule_PresenterFactory(ChangeNumberModule module,
      Provider<Context> provideContextProvider, Provider<ChangeNumberRouter> routerProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public ChangeNumberPresenter get() {
    return presenter(module, provideContextProvider.get(), routerProvider.get());
  }

  public static ChangeNumberModule_PresenterFactory create(ChangeNumberModule module,
      Provider<Context> provideContextProvider, Provider<ChangeNumberRouter> routerProvider) {
    return new ChangeNumberModule_PresenterFactory(module, provideContextProvider, routerProvider);
  }

  /**
   * Static entry used by DaggerChangeNumberComponent, which passes arguments it has already
   * resolved. If the module method returns null, checkNotNullFromProvides throws a
   * NullPointerException instead of passing null on.
   */
  public static ChangeNumberPresenter presenter(ChangeNumberModule instance, Context context,
      ChangeNumberRouter router) {
    return Preconditions.checkNotNullFromProvides(instance.presenter(context, router));
  }
}
