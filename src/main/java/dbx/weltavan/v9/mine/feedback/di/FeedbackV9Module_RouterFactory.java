/*
 * Builds the feedback screen's FeedbackV9Contract.Router by passing the fragment and an
 * AlertDialogBuilder to FeedbackV9Module.router. get() resolves both providers on each call and
 * defers to the static router(), which throws if the module returns null.
 */
package dbx.weltavan.v9.mine.feedback.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;
import dbx.weltavan.v9.mine.feedback.FeedbackV9Contract;
import dbx.weltavan.v9.mine.feedback.FeedbackV9Fragment;

public final class FeedbackV9Module_RouterFactory implements Factory<FeedbackV9Contract.Router> {
  private final FeedbackV9Module module;

  private final Provider<FeedbackV9Fragment> fragmentProvider;

  private final Provider<AlertDialogBuilder> alertDialogBuilderProvider;

  private FeedbackV9Module_RouterFactory(FeedbackV9Module module,
      Provider<FeedbackV9Fragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.alertDialogBuilderProvider = alertDialogBuilderProvider;
  }

  @Override
  public FeedbackV9Contract.Router get() {
    // In the component, the fragment provider returns the instance bound at build time, while the
    // dialog builder provider calls the module anew. A router built twice would therefore share
    // the fragment but not the builder.
    return router(module, fragmentProvider.get(), alertDialogBuilderProvider.get());
  }

  public static FeedbackV9Module_RouterFactory create(FeedbackV9Module module,
      Provider<FeedbackV9Fragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    return new FeedbackV9Module_RouterFactory(module, fragmentProvider, alertDialogBuilderProvider);
  }

  public static FeedbackV9Contract.Router router(FeedbackV9Module instance,
      FeedbackV9Fragment fragment, AlertDialogBuilder alertDialogBuilder) {
    return Preconditions.checkNotNullFromProvides(instance.router(fragment, alertDialogBuilder));
  }
}
