/*
 * Creates the CallCarMapRouter from a CallCarMapFragment and an AlertDialogBuilder, both taken
 * from providers on each get and handed to CallCarMapModule.router. The router needs a fragment
 * instance, so it can only be provided in a graph that binds CallCarMapFragment.
 */
package dbx.weltavan.v9.car.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;
import dbx.weltavan.v9.car.CallCarMapFragment;
import dbx.weltavan.v9.car.CallCarMapRouter;

public final class CallCarMapModule_RouterFactory implements Factory<CallCarMapRouter> {
  private final CallCarMapModule module;

  /**
   * Supplies the fragment the router is built around.
   */
  private final Provider<CallCarMapFragment> fragmentProvider;

  private final Provider<AlertDialogBuilder> alertDialogBuilderProvider;

  private CallCarMapModule_RouterFactory(CallCarMapModule module,
      Provider<CallCarMapFragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.alertDialogBuilderProvider = alertDialogBuilderProvider;
  }

  @Override
  public CallCarMapRouter get() {
    // The fragment is resolved first, then the dialog builder, matching the order of the module
    // method's parameters.
    return router(module, fragmentProvider.get(), alertDialogBuilderProvider.get());
  }

  public static CallCarMapModule_RouterFactory create(CallCarMapModule module,
      Provider<CallCarMapFragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    return new CallCarMapModule_RouterFactory(module, fragmentProvider, alertDialogBuilderProvider);
  }

  public static CallCarMapRouter router(CallCarMapModule module, CallCarMapFragment fragment,
      AlertDialogBuilder alertDialogBuilder) {
    // Throws if module.router gives back null, so a router without a value never reaches the
    // presenter.
    return Preconditions.checkNotNullFromProvides(module.router(fragment, alertDialogBuilder));
  }
}
