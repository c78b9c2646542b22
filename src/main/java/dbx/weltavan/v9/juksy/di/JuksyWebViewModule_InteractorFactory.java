/*
 * Supplies the screen's JuksyWebViewContract.Interactor: get() resolves the API helper through its
 * provider and passes it to JuksyWebViewModule.interactor. The static interactor method lets the
 * component pass in a helper it built itself.
 */
package dbx.weltavan.v9.juksy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.network.helper.juksy.JuksyWebViewApiContract;
import dbx.weltavan.v9.juksy.JuksyWebViewContract;

import javax.inject.Provider;

public final class JuksyWebViewModule_InteractorFactory implements Factory<JuksyWebViewContract.Interactor> {
  private final JuksyWebViewModule module;

  private final Provider<JuksyWebViewApiContract> juksyWebViewApiHelperProvider;

  public JuksyWebViewModule_InteractorFactory(JuksyWebViewModule module,
      Provider<JuksyWebViewApiContract> juksyWebViewApiHelperProvider) {
    this.module = module;
    this.juksyWebViewApiHelperProvider = juksyWebViewApiHelperProvider;
  }

  @Override
  public JuksyWebViewContract.Interactor get() {
    // The helper provider is resolved on every call, so a new interactor is built from whatever
    // that provider returns.
    return interactor(module, juksyWebViewApiHelperProvider.get());
  }

  public static JuksyWebViewModule_InteractorFactory create(JuksyWebViewModule module,
      Provider<JuksyWebViewApiContract> juksyWebViewApiHelperProvider) {
    return new JuksyWebViewModule_InteractorFactory(module, juksyWebViewApiHelperProvider);
  }

  public static JuksyWebViewContract.Interactor interactor(JuksyWebViewModule instance,
      JuksyWebViewApiContract juksyWebViewApiHelper) {
    // The module's result is null-checked, so a null interactor surfaces here as a
    // NullPointerException rather than later in the presenter.
    return Preconditions.checkNotNullFromProvides(instance.interactor(juksyWebViewApiHelper));
  }
}
