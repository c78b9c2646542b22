/*
 * Turns a Context from its provider into a SoundPoolUtil through the module's soundPoolUtils
 * method. Each get reads the Context again and asks the module for a result, with no caching in
 * this class.
 */
package dbx.weltavan.v9.ride_settings.designated_drive.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.util.SoundPoolUtil;

public final class DesignatedDriveModule_SoundPoolUtilsFactory implements Factory<SoundPoolUtil> {
  private final DesignatedDriveModule module;

  private final Provider<Context> provideContextProvider;

  private DesignatedDriveModule_SoundPoolUtilsFactory(DesignatedDriveModule module,
      Provider<Context> provideContextProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
  }

  @Override
  public SoundPoolUtil get() {
    return soundPoolUtils(module, provideContextProvider.get());
  }

  public static DesignatedDriveModule_SoundPoolUtilsFactory create(DesignatedDriveModule module,
      Provider<Context> provideContextProvider) {
    return new DesignatedDriveModule_SoundPoolUtilsFactory(module, provideContextProvider);
  }

  /**
   * Can be called without any provider. A null returned by the module throws NullPointerException
   * here, so a SoundPoolUtil from this path is never null.
   */
  public static SoundPoolUtil soundPoolUtils(DesignatedDriveModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.soundPoolUtils(context));
  }
}
