/*
 * Produces the points repository by handing a points API to the module's repository method. The
 * static repository method can be used directly, as the component does; get asks its API provider
 * for a new value on each call.
 */
package dbx.weltavan.v9.point.inquiry.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.TPointsApi;
import dbx.weltavan.v9.point.inquiry.data.TPointsApiRepo;

public final class TPointsModule_RepositoryFactory implements Factory<TPointsApiRepo> {
  private final TPointsModule module;

  private final Provider<TPointsApi> apiProvider;

  private TPointsModule_RepositoryFactory(TPointsModule module,
      Provider<TPointsApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public TPointsApiRepo get() {
    return repository(module, apiProvider.get());
  }

  public static TPointsModule_RepositoryFactory create(TPointsModule module,
      Provider<TPointsApi> apiProvider) {
    return new TPointsModule_RepositoryFactory(module, apiProvider);
  }

  public static TPointsApiRepo repository(TPointsModule instance, TPointsApi api) {
    // If the module returns null, this throws rather than passing a null repository on to the
    // helper.
    return Preconditions.checkNotNullFromProvides(instance.repository(api));
  }
}
