/*
 * Supplies a Retrofit built by the module's dispatchQueryRetrofit, which takes no arguments. The
 * factory therefore holds only the module and has no providers to resolve.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class DispatchQueryApiModule_DispatchQueryRetrofitFactory implements Factory<Retrofit> {
  private final DispatchQueryApiModule module;

  private DispatchQueryApiModule_DispatchQueryRetrofitFactory(DispatchQueryApiModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return dispatchQueryRetrofit(module);
  }

  public static DispatchQueryApiModule_DispatchQueryRetrofitFactory create(
      DispatchQueryApiModule module) {
    return new DispatchQueryApiModule_DispatchQueryRetrofitFactory(module);
  }

  public static Retrofit dispatchQueryRetrofit(DispatchQueryApiModule instance) {
    // Each call invokes the module again, and a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.dispatchQueryRetrofit());
  }
}
