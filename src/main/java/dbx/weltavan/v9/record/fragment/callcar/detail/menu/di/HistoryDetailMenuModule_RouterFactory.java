/*
 * Supplies the HistoryDetailMenuContract.Router by passing the menu dialog fragment and an
 * AlertDialogBuilder to HistoryDetailMenuModule.router. Both come from providers resolved on each
 * get(), so the router is tied to whichever fragment and builder those return at that moment.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.menu.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;
import dbx.weltavan.v9.record.fragment.callcar.detail.menu.HistoryDetailMenuContract;
import dbx.weltavan.v9.record.fragment.callcar.detail.menu.HistoryDetailMenuDialogFragment;

import javax.inject.Provider;

public final class HistoryDetailMenuModule_RouterFactory implements Factory<HistoryDetailMenuContract.Router> {
  private final HistoryDetailMenuModule module;

  private final Provider<HistoryDetailMenuDialogFragment> fragmentProvider;

  private final Provider<AlertDialogBuilder> alertDialogBuilderProvider;

  public HistoryDetailMenuModule_RouterFactory(HistoryDetailMenuModule module,
      Provider<HistoryDetailMenuDialogFragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.alertDialogBuilderProvider = alertDialogBuilderProvider;
  }

  @Override
  public HistoryDetailMenuContract.Router get() {
    // The fragment is resolved before the dialog builder; each call builds a new router through
    // the module.
    return router(module, fragmentProvider.get(), alertDialogBuilderProvider.get());
  }

  public static HistoryDetailMenuModule_RouterFactory create(HistoryDetailMenuModule module,
      Provider<HistoryDetailMenuDialogFragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    return new HistoryDetailMenuModule_RouterFactory(module, fragmentProvider, alertDialogBuilderProvider);
  }

  public static HistoryDetailMenuContract.Router router(HistoryDetailMenuModule instance,
      HistoryDetailMenuDialogFragment fragment, AlertDialogBuilder alertDialogBuilder) {
    // A null router from the module throws a NullPointerException here. The static form is what
    // DaggerHistoryDetailMenuComponent uses, with its stored fragment and a builder from a
    // separate module call.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment, alertDialogBuilder));
  }
}
