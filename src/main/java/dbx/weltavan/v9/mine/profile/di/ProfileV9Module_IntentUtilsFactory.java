/*
 * Supplies a MainPageIntent by calling the module's intentUtils() on each get(), with no caching.
 * The static method throws NullPointerException if the module returns null. The component caches
 * the result through DoubleCheck and feeds it to the router.
 */
package dbx.weltavan.v9.mine.profile.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.payment.MainPageIntent;

public final class ProfileV9Module_IntentUtilsFactory implements Factory<MainPageIntent> {
  private final ProfileV9Module module;

  public ProfileV9Module_IntentUtilsFactory(ProfileV9Module module) {
    this.module = module;
  }

  @Override
  public MainPageIntent get() {
    return intentUtils(module);
  }

  public static ProfileV9Module_IntentUtilsFactory create(ProfileV9Module module) {
    return new ProfileV9Module_IntentUtilsFactory(module);
  }

  public static MainPageIntent intentUtils(ProfileV9Module instance) {
    return Preconditions.checkNotNullFromProvides(instance.intentUtils());
  }
}
