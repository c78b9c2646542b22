/*
 * Supplies an AlertDialogBuilder by calling the module's alertDialogBuilder() on every get(), with
 * no caching of its own. The static method makes the call and throws NullPointerException on a
 * null result. The component wraps this factory in DoubleCheck, so there it runs once.
 */
package dbx.weltavan.v9.mine.profile.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;

public final class ProfileV9Module_AlertDialogBuilderFactory implements Factory<AlertDialogBuilder> {
  private final ProfileV9Module module;

  public ProfileV9Module_AlertDialogBuilderFactory(ProfileV9Module module) {
    this.module = module;
  }

  @Override
  public AlertDialogBuilder get() {
    return alertDialogBuilder(module);
  }

  public static ProfileV9Module_AlertDialogBuilderFactory create(ProfileV9Module module) {
    return new ProfileV9Module_AlertDialogBuilderFactory(module);
  }

  public static AlertDialogBuilder alertDialogBuilder(ProfileV9Module instance) {
    return Preconditions.checkNotNullFromProvides(instance.alertDialogBuilder());
  }
}
