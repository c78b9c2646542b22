package dbx.weltavan.v9.base.network.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.network.api.SettingsApi;

import retrofit2.Retrofit;

/**
 * The components that include SettingsApiModule build their SettingsApi through this.
 */
public final class SettingsApiModule_SettingsApiFactory {
  private SettingsApiModule_SettingsApiFactory() {
  }

  public static SettingsApi settingsApi(SettingsApiModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.settingsApi(retrofit));
  }
}
