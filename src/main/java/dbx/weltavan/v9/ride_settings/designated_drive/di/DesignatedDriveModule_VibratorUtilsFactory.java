/*
 * Turns a Context from its provider into a VibratorUtil through the module's vibratorUtils method.
 * Each get reads the Context again and asks the module for a result, and nothing is held between
 * calls.
 */
package dbx.weltavan.v9.ride_settings.designated_drive.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.util.VibratorUtil;

public final class DesignatedDriveModule_VibratorUtilsFactory implements Factory<VibratorUtil> {
  private final DesignatedDriveModule module;

  private final Provider<Context> provideContextProvider;

  private DesignatedDriveModule_VibratorUtilsFactory(DesignatedDriveModule module,
      Provider<Context> provideContextProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
  }

  @Override
  public VibratorUtil get() {
    return vibratorUtils(module, provideContextProvider.get());
  }

  public static DesignatedDriveModule_VibratorUtilsFactory create(DesignatedDriveModule module,
      Provider<Context> provideContextProvider) {
    return new DesignatedDriveModule_VibratorUtilsFactory(module, provideContextProvider);
  }

  public static VibratorUtil vibratorUtils(DesignatedDriveModule instance, Context context) {
    // Can be called directly with a ready Context. A null returned by the module throws
    // NullPointerException here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.vibratorUtils(context));
  }
}
