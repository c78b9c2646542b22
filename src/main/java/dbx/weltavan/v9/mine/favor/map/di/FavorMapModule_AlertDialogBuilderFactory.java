/*
 * Supplies the AlertDialogBuilder from FavorMapModule.alertDialogBuilder. create only wraps the
 * module, so no work happens until get. Each get asks the module again, and a null result throws
 * in checkNotNullFromProvides.
 */
package dbx.weltavan.v9.mine.favor.map.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FavorMapModule_AlertDialogBuilderFactory implements Factory<AlertDialogBuilder> {
  private final FavorMapModule module;

  private FavorMapModule_AlertDialogBuilderFactory(FavorMapModule module) {
    this.module = module;
  }

  @Override
  public AlertDialogBuilder get() {
    return alertDialogBuilder(module);
  }

  public static FavorMapModule_AlertDialogBuilderFactory create(FavorMapModule module) {
    return new FavorMapModule_AlertDialogBuilderFactory(module);
  }

  public static AlertDialogBuilder alertDialogBuilder(FavorMapModule module) {
    return Preconditions.checkNotNullFromProvides(module.alertDialogBuilder());
  }
}
