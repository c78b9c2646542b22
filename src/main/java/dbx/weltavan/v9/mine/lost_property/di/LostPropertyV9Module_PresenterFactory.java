/*
 * Supplies a LostPropertyV9Presenter from the module, given a context, an interactor and a router.
 * get() resolves the three providers and forwards them to the static presenter method, which the
 * component also calls directly with values it resolves itself.
 */
package dbx.weltavan.v9.mine.lost_property.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.mine.lost_property.LostPropertyV9Contract;
import dbx.weltavan.v9.mine.lost_property.LostPropertyV9Interactor;
import dbx.weltavan.v9.mine.lost_property.LostPropertyV9Presenter;

public final class LostPropertyV9Module_PresenterFactory implements Factory<LostPropertyV9Presenter> {
  private final LostPropertyV9Module module;

  private final Provider<Context> provideContextProvider;

  private final Provider<LostPropertyV9Interactor> interactorProvider;

  private final Provider<LostPropertyV9Contract.Router> routerProvider;

  private LostPropertyV9Module_PresenterFactory(LostPropertyV9Module module,
      Provider<Context> provideContextProvider,
      Provider<LostPropertyV9Interactor> interactorProvider,
      Provider<LostPropertyV9Contract.Router> routerProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public LostPropertyV9Presenter get() {
    // Providers are read left to right, context, then interactor, then router; this class caches
    // nothing, so each get() makes a fresh module call.
    return presenter(module, provideContextProvider.get(), interactorProvider.get(), routerProvider.get());
  }

  public static LostPropertyV9Module_PresenterFactory create(LostPropertyV9Module module,
      Provider<Context> provideContextProvider,
      Provider<LostPropertyV9Interactor> interactorProvider,
      Provider<LostPropertyV9Contract.Router> routerProvider) {
    return new LostPropertyV9Module_PresenterFactory(module, provideContextProvider, interactorProvider, routerProvider);
  }

  public static LostPropertyV9Presenter presenter(LostPropertyV9Module instance,
      Context provideContext, LostPropertyV9Interactor interactor,
      LostPropertyV9Contract.Router router) {
    // A null presenter from the module throws a NullPointerException, so callers never receive
    // null.
    return Preconditions.checkNotNullFromProvides(instance.presenter(provideContext, interactor, router));
  }
}
