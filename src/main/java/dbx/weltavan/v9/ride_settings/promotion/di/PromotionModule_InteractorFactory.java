/*
 * Supplies PromotionInteractor by taking a PromotionRepo from repositoryProvider and handing it to
 * the module's interactor method. The static interactor helper does the same for a caller that
 * already holds a repository.
 */
package dbx.weltavan.v9.ride_settings.promotion.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.ride_settings.promotion.PromotionInteractor;
import dbx.weltavan.v9.ride_settings.promotion.data.PromotionRepo;

/**
 * Nothing is cached here: each get() asks the provider again and calls the module again. Sharing
 * comes from a wrapper such as the DoubleCheck in DaggerPromotionComponent.
 */
public final class PromotionModule_InteractorFactory implements Factory<PromotionInteractor> {
  private final PromotionModule module;

  private final Provider<PromotionRepo> repositoryProvider;

  private PromotionModule_InteractorFactory(PromotionModule module,
      Provider<PromotionRepo> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PromotionInteractor get() {
    return interactor(module, repositoryProvider.get());
  }

  public static PromotionModule_InteractorFactory create(PromotionModule module,
      Provider<PromotionRepo> repositoryProvider) {
    return new PromotionModule_InteractorFactory(module, repositoryProvider);
  }

  /**
   * A null from the module's interactor method throws NullPointerException at this point.
   */
  public static PromotionInteractor interactor(PromotionModule instance, PromotionRepo repository) {
    return Preconditions.checkNotNullFromProvides(instance.interactor(repository));
  }
}
