/*
 * Creates the rating dialog router from the fragment supplied by fragmentProvider, calling
 * RatingDialogModule.router on each get(). The rating component holds the fragment in an
 * InstanceFactory and wraps this factory in DoubleCheck, so one router is tied to one dialog.
 */
package dbx.weltavan.v9.rating.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.rating.RatingDialogContract;
import dbx.weltavan.v9.rating.RatingDialogFragment;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RatingDialogModule_RouterFactory implements Factory<RatingDialogContract.Router> {
  private final RatingDialogModule module;

  private final Provider<RatingDialogFragment> fragmentProvider;

  public RatingDialogModule_RouterFactory(RatingDialogModule module,
      Provider<RatingDialogFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public RatingDialogContract.Router get() {
    return router(module, fragmentProvider.get());
  }

  public static RatingDialogModule_RouterFactory create(RatingDialogModule module,
      Provider<RatingDialogFragment> fragmentProvider) {
    return new RatingDialogModule_RouterFactory(module, fragmentProvider);
  }

  public static RatingDialogContract.Router router(RatingDialogModule instance,
      RatingDialogFragment fragment) {
    // A null router from the module raises NullPointerException instead of reaching the presenter.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment));
  }
}
