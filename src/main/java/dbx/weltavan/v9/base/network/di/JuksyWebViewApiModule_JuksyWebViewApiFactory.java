/*
 * Supplies the JuksyWebViewApi to Dagger: get() pulls a Retrofit from its provider and hands it to
 * the module's juksyWebViewApi method. The static juksyWebViewApi lets a component call the module
 * directly without a factory instance.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.network.api.JuksyWebViewApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class JuksyWebViewApiModule_JuksyWebViewApiFactory implements Factory<JuksyWebViewApi> {
  private final JuksyWebViewApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public JuksyWebViewApiModule_JuksyWebViewApiFactory(JuksyWebViewApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public JuksyWebViewApi get() {
    // A Retrofit is requested from the provider on every call, so whether it is shared depends on
    // that provider.
    return juksyWebViewApi(module, retrofitProvider.get());
  }

  public static JuksyWebViewApiModule_JuksyWebViewApiFactory create(JuksyWebViewApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new JuksyWebViewApiModule_JuksyWebViewApiFactory(module, retrofitProvider);
  }

  public static JuksyWebViewApi juksyWebViewApi(JuksyWebViewApiModule instance,
      Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.juksyWebViewApi(retrofit));
  }
}
