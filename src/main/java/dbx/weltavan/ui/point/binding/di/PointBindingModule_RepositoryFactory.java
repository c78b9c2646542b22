/*
 * Supplies PointBindingRepo by passing an API instance from its provider to
 * PointBindingModule.repository. get() keeps no state of its own: each call fetches the API and
 * builds a new repository, unless the caller caches the result, as the component does with
 * DoubleCheck.
 */
package dbx.weltavan.ui.point.binding.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.ui.point.binding.api.PointBindingApi;
import dbx.weltavan.ui.point.binding.data.PointBindingRepo;

import javax.inject.Provider;

public final class PointBindingModule_RepositoryFactory implements Factory<PointBindingRepo> {
  private final PointBindingModule module;

  private final Provider<PointBindingApi> apiProvider;

  public PointBindingModule_RepositoryFactory(PointBindingModule module,
      Provider<PointBindingApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public PointBindingRepo get() {
    return repository(module, apiProvider.get());
  }

  public static PointBindingModule_RepositoryFactory create(PointBindingModule module,
      Provider<PointBindingApi> apiProvider) {
    return new PointBindingModule_RepositoryFactory(module, apiProvider);
  }

  public static PointBindingRepo repository(PointBindingModule instance,
      PointBindingApi api) {
    // A null repository from the module method throws a NullPointerException here instead of
    // reaching the interactor.
    return Preconditions.checkNotNull(instance.repository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
