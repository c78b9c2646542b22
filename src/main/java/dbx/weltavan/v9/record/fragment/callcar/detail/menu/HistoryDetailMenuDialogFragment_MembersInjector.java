/*
 * Assigns the presenter and AlertDialogBuilder fields of a HistoryDetailMenuDialogFragment, each
 * taken from its own provider. The fields are written directly, so they must stay visible to this
 * package. injectMembers sets the presenter first and the dialog builder second.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.menu;

import dagger.MembersInjector;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;

import javax.inject.Provider;

public final class HistoryDetailMenuDialogFragment_MembersInjector implements MembersInjector<HistoryDetailMenuDialogFragment> {
  private final Provider<HistoryDetailMenuPresenter> presenterProvider;

  private final Provider<AlertDialogBuilder> alertDialogBuilderProvider;

  public HistoryDetailMenuDialogFragment_MembersInjector(
      Provider<HistoryDetailMenuPresenter> presenterProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    this.presenterProvider = presenterProvider;
    this.alertDialogBuilderProvider = alertDialogBuilderProvider;
  }

  public static MembersInjector<HistoryDetailMenuDialogFragment> create(
      Provider<HistoryDetailMenuPresenter> presenterProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    return new HistoryDetailMenuDialogFragment_MembersInjector(presenterProvider, alertDialogBuilderProvider);
  }

  @Override
  public void injectMembers(HistoryDetailMenuDialogFragment instance) {
    // The two values come from separate provider calls; nothing here makes the builder match the
    // one the presenter's router may hold.
    injectPresenter(instance, presenterProvider.get());
    injectAlertDialogBuilder(instance, alertDialogBuilderProvider.get());
  }

  public static void injectPresenter(HistoryDetailMenuDialogFragment instance,
      HistoryDetailMenuPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Static entry point that DaggerHistoryDetailMenuComponent calls directly instead of going
   * through injectMembers; it overwrites any value already in the field.
   */
  public static void injectAlertDialogBuilder(HistoryDetailMenuDialogFragment instance,
      AlertDialogBuilder alertDialogBuilder) {
    instance.alertDialogBuilder = alertDialogBuilder;
  }
}
