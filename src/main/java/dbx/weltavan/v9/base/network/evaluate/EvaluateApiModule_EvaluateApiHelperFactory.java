/*
 * Supplies an EvaluateApiContracts object by passing an EvaluateApi and an Android Context, each
 * fetched from its own provider, to the module's evaluateApiHelper method. The instance built by
 * create keeps the module and both providers. get routes through the static evaluateApiHelper, so
 * the same null check applies on both paths.
 */
package dbx.weltavan.v9.base.network.evaluate;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class EvaluateApiModule_EvaluateApiHelperFactory implements Factory<EvaluateApiContracts> {
  private final EvaluateApiModule module;

  private final Provider<EvaluateApi> apiProvider;

  private final Provider<Context> contextProvider;

  private EvaluateApiModule_EvaluateApiHelperFactory(EvaluateApiModule module,
      Provider<EvaluateApi> apiProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public EvaluateApiContracts get() {
    // The API provider is asked before the context provider, matching the argument order of the
    // module method.
    return evaluateApiHelper(module, apiProvider.get(), contextProvider.get());
  }

  public static EvaluateApiModule_EvaluateApiHelperFactory create(EvaluateApiModule module,
      Provider<EvaluateApi> apiProvider, Provider<Context> contextProvider) {
    return new EvaluateApiModule_EvaluateApiHelperFactory(module, apiProvider, contextProvider);
  }

  public static EvaluateApiContracts evaluateApiHelper(EvaluateApiModule instance,
      EvaluateApi api, Context context) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.evaluateApiHelper(api, context));
  }
}
