/*
 * Supplies the 3-D verification screen's AlertDialogBuilder by calling
 * Verify3DModule.alertDialogBuilder, either through get on an instance or through the static
 * method, and throws instead of returning null.
 */
package dbx.weltavan.v9.payment.verify3d.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;

public final class Verify3DModule_AlertDialogBuilderFactory implements Factory<AlertDialogBuilder> {
  private final Verify3DModule module;

  private Verify3DModule_AlertDialogBuilderFactory(Verify3DModule module) {
    this.module = module;
  }

  @Override
  public AlertDialogBuilder get() {
    // No provider is held, so every get asks the module again for a builder.
    return alertDialogBuilder(module);
  }

  public static Verify3DModule_AlertDialogBuilderFactory create(Verify3DModule module) {
    return new Verify3DModule_AlertDialogBuilderFactory(module);
  }

  public static AlertDialogBuilder alertDialogBuilder(Verify3DModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.alertDialogBuilder());
  }
}
