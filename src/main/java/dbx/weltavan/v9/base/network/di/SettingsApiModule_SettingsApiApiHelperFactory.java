/*
 * Turns a SettingsApi into a SettingsApiContract by calling SettingsApiModule.settingsApiApiHelper
 * with the instance from settingsApiProvider. get() resolves that provider every time it runs and
 * delegates to the static method. The static method can also be called directly with a SettingsApi
 * already in hand.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.SettingsApi;
import dbx.weltavan.v9.base.network.helper.settings.SettingsApiContract;

public final class SettingsApiModule_SettingsApiApiHelperFactory implements Factory<SettingsApiContract> {
  private final SettingsApiModule module;

  private final Provider<SettingsApi> settingsApiProvider;

  private SettingsApiModule_SettingsApiApiHelperFactory(SettingsApiModule module,
      Provider<SettingsApi> settingsApiProvider) {
    this.module = module;
    this.settingsApiProvider = settingsApiProvider;
  }

  @Override
  public SettingsApiContract get() {
    // The provider is queried on each call, so this factory holds no SettingsApi of its own
    // between calls.
    return settingsApiApiHelper(module, settingsApiProvider.get());
  }

  public static SettingsApiModule_SettingsApiApiHelperFactory create(SettingsApiModule module,
      Provider<SettingsApi> settingsApiProvider) {
    return new SettingsApiModule_SettingsApiApiHelperFactory(module, settingsApiProvider);
  }

  public static SettingsApiContract settingsApiApiHelper(SettingsApiModule module,
      SettingsApi settingsApi) {
    // A null from the module method is rejected with NullPointerException rather than returned.
    return Preconditions.checkNotNullFromProvides(module.settingsApiApiHelper(settingsApi));
  }
}
