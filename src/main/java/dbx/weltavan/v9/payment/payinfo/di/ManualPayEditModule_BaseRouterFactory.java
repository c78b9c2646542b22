/*
 * Produces the BaseRouter that ManualPayEditModule.baseRouter builds from the
 * ManualPayEditFragment and an AlertDialogBuilder. get takes one value from each provider and
 * hands both to the static baseRouter, which refuses a null result.
 */
package dbx.weltavan.v9.payment.payinfo.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;
import dbx.weltavan.v9.payment.payinfo.ManualPayEditContract;
import dbx.weltavan.v9.payment.payinfo.ManualPayEditFragment;

public final class ManualPayEditModule_BaseRouterFactory
    implements Factory<ManualPayEditContract.BaseRouter> {
  private final ManualPayEditModule module;

  /**
   * This provider is read on every get, so the router is built around whichever fragment instance
   * it yields at that moment.
   */
  private final Provider<ManualPayEditFragment> fragmentProvider;

  private final Provider<AlertDialogBuilder> alertDialogBuilderProvider;

  private ManualPayEditModule_BaseRouterFactory(
      ManualPayEditModule module,
      Provider<ManualPayEditFragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.alertDialogBuilderProvider = alertDialogBuilderProvider;
  }

  @Override
  public ManualPayEditContract.BaseRouter get() {
    return baseRouter(module, fragmentProvider.get(), alertDialogBuilderProvider.get());
  }

  public static ManualPayEditModule_BaseRouterFactory create(
      ManualPayEditModule module,
      Provider<ManualPayEditFragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    return new ManualPayEditModule_BaseRouterFactory(
        module, fragmentProvider, alertDialogBuilderProvider);
  }

  /**
   * Being static, this lets a caller that already holds a fragment and a builder create the router
   * directly. A null return from the module becomes a NullPointerException.
   */
  public static ManualPayEditContract.BaseRouter baseRouter(
      ManualPayEditModule module,
      ManualPayEditFragment fragment,
      AlertDialogBuilder alertDialogBuilder) {
    return Preconditions.checkNotNullFromProvides(
        module.baseRouter(fragment, alertDialogBuilder));
  }
}
