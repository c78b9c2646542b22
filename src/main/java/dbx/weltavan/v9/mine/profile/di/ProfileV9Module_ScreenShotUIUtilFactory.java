/*
 * Supplies a ScreenShotUIUtil by calling the module's screenShotUIUtil() on every get(), with no
 * caching of its own. The static method throws NullPointerException if the module returns null.
 * The component caches one instance through DoubleCheck and injects it into the fragment.
 */
package dbx.weltavan.v9.mine.profile.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.util.ScreenShotUIUtil;

public final class ProfileV9Module_ScreenShotUIUtilFactory implements Factory<ScreenShotUIUtil> {
  private final ProfileV9Module module;

  public ProfileV9Module_ScreenShotUIUtilFactory(ProfileV9Module module) {
    this.module = module;
  }

  @Override
  public ScreenShotUIUtil get() {
    return screenShotUIUtil(module);
  }

  public static ProfileV9Module_ScreenShotUIUtilFactory create(ProfileV9Module module) {
    return new ProfileV9Module_ScreenShotUIUtilFactory(module);
  }

  public static ScreenShotUIUtil screenShotUIUtil(ProfileV9Module instance) {
    return Preconditions.checkNotNullFromProvides(instance.screenShotUIUtil());
  }
}
