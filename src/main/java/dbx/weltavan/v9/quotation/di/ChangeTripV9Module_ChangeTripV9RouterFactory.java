/*
 * Builds a ChangeTripV9Router from a Fragment and an AlertDialogBuilder, both taken from providers
 * when get runs and passed to the module's changeTripV9Router method. The factory holds no router
 * itself, so whether one router is reused depends on how the caller wraps this factory.
 */
package dbx.weltavan.v9.quotation.di;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;
import dbx.weltavan.v9.quotation.ChangeTripV9Router;

public final class ChangeTripV9Module_ChangeTripV9RouterFactory implements Factory<ChangeTripV9Router> {
  private final ChangeTripV9Module module;

  private final Provider<Fragment> fragmentProvider;

  private final Provider<AlertDialogBuilder> alertDialogBuilderProvider;

  private ChangeTripV9Module_ChangeTripV9RouterFactory(ChangeTripV9Module module,
      Provider<Fragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.alertDialogBuilderProvider = alertDialogBuilderProvider;
  }

  @Override
  public ChangeTripV9Router get() {
    // The fragment is resolved before the dialog builder; if either provider throws, the module
    // method is never reached.
    return changeTripV9Router(module, fragmentProvider.get(), alertDialogBuilderProvider.get());
  }

  public static ChangeTripV9Module_ChangeTripV9RouterFactory create(ChangeTripV9Module module,
      Provider<Fragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    return new ChangeTripV9Module_ChangeTripV9RouterFactory(module, fragmentProvider, alertDialogBuilderProvider);
  }

  public static ChangeTripV9Router changeTripV9Router(ChangeTripV9Module instance, Fragment fragment,
      AlertDialogBuilder alertDialogBuilder) {
    // A null router from the module fails fast with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.changeTripV9Router(fragment, alertDialogBuilder));
  }
}
