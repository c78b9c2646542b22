/*
 * Hands out AlertDialogBuilder values from the guide module. get delegates to the static
 * alertDialogBuilder, which calls the module's method on every request and rejects a null result.
 */
package dbx.weltavan.v9.mine.super_app_guide.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SuperAppGuideModule_AlertDialogBuilderFactory implements Factory<AlertDialogBuilder> {
  private final SuperAppGuideModule module;

  public SuperAppGuideModule_AlertDialogBuilderFactory(SuperAppGuideModule module) {
    this.module = module;
  }

  @Override
  public AlertDialogBuilder get() {
    return alertDialogBuilder(module);
  }

  public static SuperAppGuideModule_AlertDialogBuilderFactory create(SuperAppGuideModule module) {
    return new SuperAppGuideModule_AlertDialogBuilderFactory(module);
  }

  public static AlertDialogBuilder alertDialogBuilder(SuperAppGuideModule instance) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.alertDialogBuilder());
  }
}
