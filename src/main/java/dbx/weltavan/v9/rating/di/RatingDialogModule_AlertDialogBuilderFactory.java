/*
 * Supplies the rating dialog's AlertDialogBuilder from RatingDialogModule; get() calls the module
 * on each use and keeps nothing. The rating component calls the static alertDialogBuilder method
 * directly during injection.
 */
package dbx.weltavan.v9.rating.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RatingDialogModule_AlertDialogBuilderFactory implements Factory<AlertDialogBuilder> {
  private final RatingDialogModule module;

  public RatingDialogModule_AlertDialogBuilderFactory(RatingDialogModule module) {
    this.module = module;
  }

  @Override
  public AlertDialogBuilder get() {
    return alertDialogBuilder(module);
  }

  public static RatingDialogModule_AlertDialogBuilderFactory create(RatingDialogModule module) {
    return new RatingDialogModule_AlertDialogBuilderFactory(module);
  }

  public static AlertDialogBuilder alertDialogBuilder(RatingDialogModule instance) {
    // A null from the module becomes a NullPointerException here rather than an empty field in the
    // fragment.
    return Preconditions.checkNotNullFromProvides(instance.alertDialogBuilder());
  }
}
