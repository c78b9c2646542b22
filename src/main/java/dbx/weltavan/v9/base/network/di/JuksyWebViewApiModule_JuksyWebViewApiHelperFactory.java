/*
 * Supplies the JuksyWebViewApiContract helper: get() resolves a JuksyWebViewApi through its
 * provider and passes it to the module's juksyWebViewApiHelper method. DaggerJuksyWebViewComponent
 * calls the static helper directly, chaining it after the API factory so that the helper wraps a
 * freshly built API.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.network.api.JuksyWebViewApi;
import dbx.weltavan.v9.base.network.helper.juksy.JuksyWebViewApiContract;

import javax.inject.Provider;

public final class JuksyWebViewApiModule_JuksyWebViewApiHelperFactory implements Factory<JuksyWebViewApiContract> {
  private final JuksyWebViewApiModule module;

  private final Provider<JuksyWebViewApi> juksyWebViewApiProvider;

  public JuksyWebViewApiModule_JuksyWebViewApiHelperFactory(JuksyWebViewApiModule module,
      Provider<JuksyWebViewApi> juksyWebViewApiProvider) {
    this.module = module;
    this.juksyWebViewApiProvider = juksyWebViewApiProvider;
  }

  @Override
  public JuksyWebViewApiContract get() {
    // Nothing is cached here: each get() call asks the provider again and builds a new helper
    // through the module.
    return juksyWebViewApiHelper(module, juksyWebViewApiProvider.get());
  }

  public static JuksyWebViewApiModule_JuksyWebViewApiHelperFactory create(
      JuksyWebViewApiModule module, Provider<JuksyWebViewApi> juksyWebViewApiProvider) {
    return new JuksyWebViewApiModule_JuksyWebViewApiHelperFactory(module, juksyWebViewApiProvider);
  }

  public static JuksyWebViewApiContract juksyWebViewApiHelper(JuksyWebViewApiModule instance,
      JuksyWebViewApi juksyWebViewApi) {
    // A null from the module becomes a NullPointerException here instead of being passed on to the
    // interactor.
    return Preconditions.checkNotNullFromProvides(instance.juksyWebViewApiHelper(juksyWebViewApi));
  }
}
