/*
 * Supplies ScreenShotUIUtil by calling ProfileModule.screenShotUIUtil, which takes no inputs; get
 * and the static method do the same work.
 */
package dbx.weltavan.v9.mine.profile.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.util.ScreenShotUIUtil;

public final class ProfileModule_ScreenShotUIUtilFactory implements Factory<ScreenShotUIUtil> {
  private final ProfileModule module;

  public ProfileModule_ScreenShotUIUtilFactory(ProfileModule module) {
    this.module = module;
  }

  @Override
  public ScreenShotUIUtil get() {
    return screenShotUIUtil(module);
  }

  public static ProfileModule_ScreenShotUIUtilFactory create(ProfileModule module) {
    return new ProfileModule_ScreenShotUIUtilFactory(module);
  }

  public static ScreenShotUIUtil screenShotUIUtil(ProfileModule instance) {
    // Each call invokes the module method again, and a null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.screenShotUIUtil());
  }
}
