/*
 * Produces the 3-D verification router by passing a Verify3DFragment and an AlertDialogBuilder to
 * Verify3DModule.router. It follows the add-credit-card router factory: get reads both providers
 * on each call, and the static router method serves callers that already hold both values.
 */
package dbx.weltavan.v9.payment.verify3d.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;
import dbx.weltavan.v9.payment.verify3d.Verify3DContract;
import dbx.weltavan.v9.payment.verify3d.Verify3DFragment;

public final class Verify3DModule_RouterFactory implements Factory<Verify3DContract.Router> {
  private final Verify3DModule module;

  private final Provider<Verify3DFragment> fragmentProvider;

  private final Provider<AlertDialogBuilder> alertDialogBuilderProvider;

  private Verify3DModule_RouterFactory(Verify3DModule module,
      Provider<Verify3DFragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.alertDialogBuilderProvider = alertDialogBuilderProvider;
  }

  @Override
  public Verify3DContract.Router get() {
    // The fragment provider is read before the dialog-builder provider on every call.
    return router(module, fragmentProvider.get(), alertDialogBuilderProvider.get());
  }

  public static Verify3DModule_RouterFactory create(Verify3DModule module,
      Provider<Verify3DFragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    return new Verify3DModule_RouterFactory(module, fragmentProvider, alertDialogBuilderProvider);
  }

  public static Verify3DContract.Router router(Verify3DModule instance, Verify3DFragment fragment,
      AlertDialogBuilder alertDialogBuilder) {
    // Throws if the module returns null, so a Router from this factory is never null.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment, alertDialogBuilder));
  }
}
