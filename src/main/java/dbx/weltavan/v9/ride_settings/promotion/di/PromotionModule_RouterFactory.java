/*
 * Supplies the promotion screen's router by passing a PromotionFragment from fragmentProvider to
 * the module's router method. In DaggerPromotionComponent that provider always returns the
 * fragment given to the builder, so the router is built from the same fragment that later receives
 * the presenter.
 */
package dbx.weltavan.v9.ride_settings.promotion.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.ride_settings.promotion.PromotionContract;
import dbx.weltavan.v9.ride_settings.promotion.PromotionFragment;

public final class PromotionModule_RouterFactory implements Factory<PromotionContract.Router> {
  private final PromotionModule module;

  private final Provider<PromotionFragment> fragmentProvider;

  private PromotionModule_RouterFactory(PromotionModule module,
      Provider<PromotionFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public PromotionContract.Router get() {
    return router(module, fragmentProvider.get());
  }

  public static PromotionModule_RouterFactory create(PromotionModule module,
      Provider<PromotionFragment> fragmentProvider) {
    return new PromotionModule_RouterFactory(module, fragmentProvider);
  }

  /**
   * A null from the module's router method throws NullPointerException here before any presenter
   * is built.
   */
  public static PromotionContract.Router router(PromotionModule instance, PromotionFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.router(fragment));
  }
}
