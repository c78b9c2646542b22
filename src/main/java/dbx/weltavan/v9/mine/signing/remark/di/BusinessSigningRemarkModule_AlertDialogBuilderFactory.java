/*
 * Exposes the module's alertDialogBuilder() as a Dagger Factory. Only the module is held, not a
 * builder, so each get() calls the module anew and nothing is cached.
 */
package dbx.weltavan.v9.mine.signing.remark.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;

public final class BusinessSigningRemarkModule_AlertDialogBuilderFactory implements Factory<AlertDialogBuilder> {
  private final BusinessSigningRemarkModule module;

  private BusinessSigningRemarkModule_AlertDialogBuilderFactory(
      BusinessSigningRemarkModule module) {
    this.module = module;
  }

  @Override
  public AlertDialogBuilder get() {
    return alertDialogBuilder(module);
  }

  public static BusinessSigningRemarkModule_AlertDialogBuilderFactory create(
      BusinessSigningRemarkModule module) {
    return new BusinessSigningRemarkModule_AlertDialogBuilderFactory(module);
  }

  public static AlertDialogBuilder alertDialogBuilder(BusinessSigningRemarkModule module) {
    // A null from the module fails here with NullPointerException and never reaches the router.
    return Preconditions.checkNotNullFromProvides(module.alertDialogBuilder());
  }
}
