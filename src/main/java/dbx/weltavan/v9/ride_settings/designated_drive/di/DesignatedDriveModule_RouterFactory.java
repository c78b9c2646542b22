/*
 * Builds a DesignatedDriveRouter by reading the fragment and an AlertDialogBuilder from their
 * providers and passing both to the module's router method. get resolves both dependencies again
 * on every call. The static router method lets a caller that already holds the fragment and dialog
 * builder skip the providers.
 */
package dbx.weltavan.v9.ride_settings.designated_drive.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;
import dbx.weltavan.v9.ride_settings.designated_drive.DesignatedDriveFragment;
import dbx.weltavan.v9.ride_settings.designated_drive.DesignatedDriveRouter;

public final class DesignatedDriveModule_RouterFactory implements Factory<DesignatedDriveRouter> {
  private final DesignatedDriveModule module;

  private final Provider<DesignatedDriveFragment> fragmentProvider;

  private final Provider<AlertDialogBuilder> alertDialogBuilderProvider;

  private DesignatedDriveModule_RouterFactory(DesignatedDriveModule module,
      Provider<DesignatedDriveFragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.alertDialogBuilderProvider = alertDialogBuilderProvider;
  }

  @Override
  public DesignatedDriveRouter get() {
    // The fragment provider is read before the dialog builder provider, and both are resolved
    // before the module is called, so a failure in either provider stops the build before any
    // router exists.
    return router(module, fragmentProvider.get(), alertDialogBuilderProvider.get());
  }

  public static DesignatedDriveModule_RouterFactory create(DesignatedDriveModule module,
      Provider<DesignatedDriveFragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    return new DesignatedDriveModule_RouterFactory(module, fragmentProvider, alertDialogBuilderProvider);
  }

  public static DesignatedDriveRouter router(DesignatedDriveModule instance,
      DesignatedDriveFragment fragment, AlertDialogBuilder alertDialogBuilder) {
    // A null from the module's router method fails here with NullPointerException instead of
    // reaching the fragment.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment, alertDialogBuilder));
  }
}
