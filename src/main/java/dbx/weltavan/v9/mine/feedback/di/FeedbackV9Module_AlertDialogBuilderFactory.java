/*
 * Supplies AlertDialogBuilder by calling FeedbackV9Module.alertDialogBuilder() on every get(),
 * with no caching, and throws if that method returns null. The static alertDialogBuilder() makes
 * the same call without needing a factory instance.
 */
package dbx.weltavan.v9.mine.feedback.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;

public final class FeedbackV9Module_AlertDialogBuilderFactory implements Factory<AlertDialogBuilder> {
  private final FeedbackV9Module module;

  private FeedbackV9Module_AlertDialogBuilderFactory(FeedbackV9Module module) {
    this.module = module;
  }

  @Override
  public AlertDialogBuilder get() {
    return alertDialogBuilder(module);
  }

  public static FeedbackV9Module_AlertDialogBuilderFactory create(
      FeedbackV9Module module) {
    return new FeedbackV9Module_AlertDialogBuilderFactory(module);
  }

  public static AlertDialogBuilder alertDialogBuilder(FeedbackV9Module module) {
    return Preconditions.checkNotNullFromProvides(module.alertDialogBuilder());
  }
}
