/*
 * Provides the MainPageIntent that the profile router receives, by asking ProfileModule each time
 * get() runs. DaggerProfileComponent caches it through DoubleCheck.
 */
package dbx.weltavan.v9.mine.profile.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.payment.MainPageIntent;

public final class ProfileModule_IntentUtilsFactory implements Factory<MainPageIntent> {
  private final ProfileModule module;

  private ProfileModule_IntentUtilsFactory(ProfileModule module) {
    this.module = module;
  }

  @Override
  public MainPageIntent get() {
    return intentUtils(module);
  }

  public static ProfileModule_IntentUtilsFactory create(ProfileModule module) {
    return new ProfileModule_IntentUtilsFactory(module);
  }

  /**
   * Rejects a null result from the module with a NullPointerException.
   */
  public static MainPageIntent intentUtils(ProfileModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.intentUtils());
  }
}
