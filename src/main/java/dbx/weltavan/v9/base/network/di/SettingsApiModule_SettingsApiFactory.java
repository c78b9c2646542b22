/*
 * Builds a SettingsApi by handing a Retrofit from the provider to the module's settingsApi method.
 * get() does this on each call, and the static settingsApi does the same for a Retrofit the caller
 * already has.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.SettingsApi;

import retrofit2.Retrofit;

/**
 * The SettingsApi on the unqualified Retrofit, as the home-service and call-car components ask for it.
 */
public final class SettingsApiModule_SettingsApiFactory implements Factory<SettingsApi> {
  private final SettingsApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private SettingsApiModule_SettingsApiFactory(SettingsApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SettingsApi get() {
    return settingsApi(module, retrofitProvider.get());
  }

  public static SettingsApiModule_SettingsApiFactory create(SettingsApiModule module,
      Provider<Retrofit> retrofitProvider) {
    // Only stores the module and the provider; nothing is built until get() runs.
    return new SettingsApiModule_SettingsApiFactory(module, retrofitProvider);
  }

  public static SettingsApi settingsApi(SettingsApiModule module, Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.settingsApi(retrofit));
  }
}
