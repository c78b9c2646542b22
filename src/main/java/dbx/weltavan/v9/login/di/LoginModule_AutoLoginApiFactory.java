/*
 * Supplies the AutoLoginAPI made by LoginModule.autoLoginApi from an OkHttpClient. get() resolves
 * the client provider and hands the client to the static autoLoginApi, which also serves callers
 * that already hold a module and a client.
 */
package dbx.weltavan.v9.login.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.AutoLoginAPI;

import okhttp3.OkHttpClient;

public final class LoginModule_AutoLoginApiFactory implements Factory<AutoLoginAPI> {
  private final LoginModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private LoginModule_AutoLoginApiFactory(LoginModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public AutoLoginAPI get() {
    // A fresh provider lookup per call means a provider that throws fails only this get(), not the
    // factory's creation.
    return autoLoginApi(module, okHttpClientProvider.get());
  }

  public static LoginModule_AutoLoginApiFactory create(LoginModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new LoginModule_AutoLoginApiFactory(module, okHttpClientProvider);
  }

  public static AutoLoginAPI autoLoginApi(LoginModule instance, OkHttpClient okHttpClient) {
    // A null return from the module method is turned into an exception here.
    return Preconditions.checkNotNullFromProvides(instance.autoLoginApi(okHttpClient));
  }
}
