/*
 * Supplies PromotionApi from PromotionModule. On every call, get() takes a Retrofit from its
 * provider and passes it to the module's api method through the static api helper, which a caller
 * holding a Retrofit can also use directly.
 */
package dbx.weltavan.v9.ride_settings.promotion.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.PromotionApi;

import retrofit2.Retrofit;

public final class PromotionModule_ApiFactory implements Factory<PromotionApi> {
  private final PromotionModule module;

  private final Provider<Retrofit> retrofitProvider;

  private PromotionModule_ApiFactory(PromotionModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PromotionApi get() {
    return api(module, retrofitProvider.get());
  }

  public static PromotionModule_ApiFactory create(PromotionModule module,
      Provider<Retrofit> retrofitProvider) {
    return new PromotionModule_ApiFactory(module, retrofitProvider);
  }

  /**
   * A null from the module's api method ends here in NullPointerException instead of reaching the
   * repository.
   */
  public static PromotionApi api(PromotionModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.api(retrofit));
  }
}
