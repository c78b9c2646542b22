/*
 * Supplies RideCarRouter to Dagger by resolving a RideCarFragment and an AlertDialogBuilder and
 * passing both to RideCarModule.router. No instance is cached, so each get() resolves both
 * providers and calls the module anew; the fragment provider is queried before the dialog builder
 * provider.
 */
package dbx.weltavan.v9.ride.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;
import dbx.weltavan.v9.ride.RideCarFragment;
import dbx.weltavan.v9.ride.RideCarRouter;

import javax.inject.Provider;

public final class RideCarModule_RouterFactory implements Factory<RideCarRouter> {
  private final RideCarModule module;

  private final Provider<RideCarFragment> fragmentProvider;

  private final Provider<AlertDialogBuilder> alertDialogBuilderProvider;

  public RideCarModule_RouterFactory(
      RideCarModule module,
      Provider<RideCarFragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.alertDialogBuilderProvider = alertDialogBuilderProvider;
  }

  @Override
  public RideCarRouter get() {
    return router(module, fragmentProvider.get(), alertDialogBuilderProvider.get());
  }

  public static RideCarModule_RouterFactory create(
      RideCarModule module,
      Provider<RideCarFragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    return new RideCarModule_RouterFactory(module, fragmentProvider, alertDialogBuilderProvider);
  }

  /**
   * Static path taking resolved values; the module's result is checked, so a null router raises
   * NullPointerException instead of being returned.
   */
  public static RideCarRouter router(
      RideCarModule module, RideCarFragment fragment, AlertDialogBuilder alertDialogBuilder) {
    return Preconditions.checkNotNullFromProvides(module.router(fragment, alertDialogBuilder));
  }
}
