/*
 * Supplies the JapanCallCarChoseContract.Router by passing a fragment to
 * JapanCallCarChoseModule.router. get() takes the fragment from the provider on each call, while
 * the component uses the static router method with its stored fragment.
 */
package dbx.weltavan.v9.japancallcar.callcarchose.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.japancallcar.callcarchose.JapanCallCarChoseContract;
import dbx.weltavan.v9.japancallcar.callcarchose.JapanCallCarChoseFragment;

public final class JapanCallCarChoseModule_RouterFactory implements Factory<JapanCallCarChoseContract.Router> {
  private final JapanCallCarChoseModule module;

  private final Provider<JapanCallCarChoseFragment> fragmentProvider;

  private JapanCallCarChoseModule_RouterFactory(JapanCallCarChoseModule module,
      Provider<JapanCallCarChoseFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public JapanCallCarChoseContract.Router get() {
    return router(module, fragmentProvider.get());}

  public static JapanCallCarChoseModule_RouterFactory create(JapanCallCarChoseModule module,
      Provider<JapanCallCarChoseFragment> fragmentProvider) {
    return new JapanCallCarChoseModule_RouterFactory(module, fragmentProvider);}

  public static JapanCallCarChoseContract.Router router(JapanCallCarChoseModule instance,
      JapanCallCarChoseFragment fragment) {
    // The module's result is checked for null, so a module that returns null fails here with an
    // exception rather than later, when the presenter uses the router.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment));}
}
