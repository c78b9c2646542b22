/*
 * Supplies SuperAppRideCarContract.Router instances by passing a SuperAppRideCarFragment and an
 * AlertDialogBuilder to SuperAppRideCarModule.router. create captures the module and the two
 * providers. On every call, get fetches the fragment and then the dialog builder, and the static
 * router method calls the module and throws a NullPointerException if it returns null.
 */
package dbx.weltavan.v9.superappride.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;
import dbx.weltavan.v9.superappride.SuperAppRideCarContract;
import dbx.weltavan.v9.superappride.SuperAppRideCarFragment;

public final class SuperAppRideCarModule_RouterFactory implements Factory<SuperAppRideCarContract.Router> {
  private final SuperAppRideCarModule module;

  private final Provider<SuperAppRideCarFragment> fragmentProvider;

  private final Provider<AlertDialogBuilder> alertDialogBuilderProvider;

  private SuperAppRideCarModule_RouterFactory(
      SuperAppRideCarModule module, Provider<SuperAppRideCarFragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.alertDialogBuilderProvider = alertDialogBuilderProvider;
  }

  @Override
  public SuperAppRideCarContract.Router get() {
    // Both providers are queried on each call and nothing is cached, so each new router receives
    // whatever the fragment provider yields at that moment.
    return router(module, fragmentProvider.get(), alertDialogBuilderProvider.get());
  }

  public static SuperAppRideCarModule_RouterFactory create(
      SuperAppRideCarModule module, Provider<SuperAppRideCarFragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    return new SuperAppRideCarModule_RouterFactory(module, fragmentProvider, alertDialogBuilderProvider);
  }

  public static SuperAppRideCarContract.Router router(SuperAppRideCarModule instance,
      SuperAppRideCarFragment fragment, AlertDialogBuilder alertDialogBuilder) {
    return Preconditions.checkNotNullFromProvides(instance.router(fragment, alertDialogBuilder));
  }
}
