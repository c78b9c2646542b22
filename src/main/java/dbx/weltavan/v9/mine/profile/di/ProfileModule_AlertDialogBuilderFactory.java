/*
 * Provides the profile screen's AlertDialogBuilder by delegating to ProfileModule on each get().
 * DaggerProfileComponent wraps it in DoubleCheck, so that component asks for it at most once.
 */
package dbx.weltavan.v9.mine.profile.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;

public final class ProfileModule_AlertDialogBuilderFactory implements Factory<AlertDialogBuilder> {
  private final ProfileModule module;

  private ProfileModule_AlertDialogBuilderFactory(ProfileModule module) {
    this.module = module;
  }

  @Override
  public AlertDialogBuilder get() {
    return alertDialogBuilder(module);
  }

  public static ProfileModule_AlertDialogBuilderFactory create(ProfileModule module) {
    return new ProfileModule_AlertDialogBuilderFactory(module);
  }

  /**
   * A null result from the module becomes a NullPointerException here.
   */
  public static AlertDialogBuilder alertDialogBuilder(ProfileModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.alertDialogBuilder());
  }
}
