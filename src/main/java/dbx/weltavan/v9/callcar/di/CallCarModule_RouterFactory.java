/*
 * Builds the CallCarContract.Router by passing a CallCarFragment and an AlertDialogBuilder, both
 * taken from providers, to the module's router method. The dialog builder type is the one
 * CallCarModule_AlertDialogBuilderFactory yields. The resulting router is itself one of the inputs
 * of CallCarModule_PresenterFactory.
 */
package dbx.weltavan.v9.callcar.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;
import dbx.weltavan.v9.callcar.CallCarContract;
import dbx.weltavan.v9.callcar.CallCarFragment;

public final class CallCarModule_RouterFactory implements Factory<CallCarContract.Router> {
  private final CallCarModule module;

  /**
   * Supplies the fragment passed to the router method; get asks for it before the dialog builder.
   */
  private final Provider<CallCarFragment> fragmentProvider;

  private final Provider<AlertDialogBuilder> alertDialogBuilderProvider;

  private CallCarModule_RouterFactory(CallCarModule module,
      Provider<CallCarFragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.alertDialogBuilderProvider = alertDialogBuilderProvider;
  }

  @Override
  public CallCarContract.Router get() {
    return router(module, fragmentProvider.get(), alertDialogBuilderProvider.get());
  }

  public static CallCarModule_RouterFactory create(CallCarModule module,
      Provider<CallCarFragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    return new CallCarModule_RouterFactory(module, fragmentProvider, alertDialogBuilderProvider);
  }

  public static CallCarContract.Router router(CallCarModule instance, CallCarFragment fragment,
      AlertDialogBuilder alertDialogBuilder) {
    // Throws NullPointerException if the module returns null; nothing is cached, so each get
    // reaches the module again.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment, alertDialogBuilder));
  }
}
