/*
 * Supplies PromotionRepo. get() takes a PromotionApi from apiProvider on each call and hands it to
 * the module's repository method. The static repository helper does the same for a caller that
 * already holds an API.
 */
package dbx.weltavan.v9.ride_settings.promotion.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.PromotionApi;
import dbx.weltavan.v9.ride_settings.promotion.data.PromotionRepo;

public final class PromotionModule_RepositoryFactory implements Factory<PromotionRepo> {
  private final PromotionModule module;

  private final Provider<PromotionApi> apiProvider;

  private PromotionModule_RepositoryFactory(PromotionModule module,
      Provider<PromotionApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public PromotionRepo get() {
    return repository(module, apiProvider.get());
  }

  public static PromotionModule_RepositoryFactory create(PromotionModule module,
      Provider<PromotionApi> apiProvider) {
    return new PromotionModule_RepositoryFactory(module, apiProvider);
  }

  /**
   * A null from the module's repository method throws NullPointerException here instead of
   * reaching the interactor.
   */
  public static PromotionRepo repository(PromotionModule instance, PromotionApi api) {
    return Preconditions.checkNotNullFromProvides(instance.repository(api));
  }
}
