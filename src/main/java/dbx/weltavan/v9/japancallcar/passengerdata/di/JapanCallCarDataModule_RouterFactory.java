/*
 * Turns JapanCallCarDataModule.router(fragment) into a Factory. get pulls the fragment from its
 * provider and passes it to the static router method. The component also calls that static method
 * directly, with the fragment it stored at build time.
 */
package dbx.weltavan.v9.japancallcar.passengerdata.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.japancallcar.passengerdata.JapanCallCarDataContract;
import dbx.weltavan.v9.japancallcar.passengerdata.JapanCallCarDataFragment;

public final class JapanCallCarDataModule_RouterFactory implements Factory<JapanCallCarDataContract.Router> {
  private final JapanCallCarDataModule module;

  /**
   * Supplies the fragment the router is built for; it is read again on every get.
   */
  private final Provider<JapanCallCarDataFragment> fragmentProvider;

  private JapanCallCarDataModule_RouterFactory(JapanCallCarDataModule module,
      Provider<JapanCallCarDataFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public JapanCallCarDataContract.Router get() {
    return router(module, fragmentProvider.get());
  }

  public static JapanCallCarDataModule_RouterFactory create(JapanCallCarDataModule module,
      Provider<JapanCallCarDataFragment> fragmentProvider) {
    return new JapanCallCarDataModule_RouterFactory(module, fragmentProvider);
  }

  public static JapanCallCarDataContract.Router router(JapanCallCarDataModule instance,
      JapanCallCarDataFragment fragment) {
    // Throws if the module's router method returns null, so a router handed to the presenter
    // factory is never null.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment));
  }
}
