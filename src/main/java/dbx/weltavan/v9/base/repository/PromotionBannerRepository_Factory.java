/*
 * Produces a PromotionBannerRepository from an Android Context obtained through the stored
 * provider, going from get to newInstance to the repository constructor.
 */
package dbx.weltavan.v9.base.repository;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PromotionBannerRepository_Factory implements Factory<PromotionBannerRepository> {
  private final Provider<Context> appContextProvider;

  private PromotionBannerRepository_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public PromotionBannerRepository get() {
    // No instance is cached here, so each get builds a separate repository around whatever Context
    // the provider returns.
    return newInstance(appContextProvider.get());
  }

  public static PromotionBannerRepository_Factory create(
      Provider<Context> appContextProvider) {
    return new PromotionBannerRepository_Factory(appContextProvider);
  }

  public static PromotionBannerRepository newInstance(Context appContext) {
    return new PromotionBannerRepository(appContext);
  }
}
