/*
 * Supplies the TripHistoryDetailContract.Router by handing a TripHistoryDetailFragment to
 * TripHistoryDetailModule.router. The fragment is taken from its provider on each get() call, so
 * the router is built around whatever fragment that provider returns at that time.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.record.fragment.callcar.detail.TripHistoryDetailContract;
import dbx.weltavan.v9.record.fragment.callcar.detail.TripHistoryDetailFragment;

import javax.inject.Provider;

public final class TripHistoryDetailModule_RouterFactory implements Factory<TripHistoryDetailContract.Router> {
  private final TripHistoryDetailModule module;

  private final Provider<TripHistoryDetailFragment> fragmentProvider;

  public TripHistoryDetailModule_RouterFactory(TripHistoryDetailModule module,
      Provider<TripHistoryDetailFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public TripHistoryDetailContract.Router get() {
    // A new module call happens per get(); nothing is cached in this factory.
    return router(module, fragmentProvider.get());
  }

  public static TripHistoryDetailModule_RouterFactory create(TripHistoryDetailModule module,
      Provider<TripHistoryDetailFragment> fragmentProvider) {
    return new TripHistoryDetailModule_RouterFactory(module, fragmentProvider);
  }

  public static TripHistoryDetailContract.Router router(TripHistoryDetailModule instance,
      TripHistoryDetailFragment fragment) {
    // A null router from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment));
  }
}
