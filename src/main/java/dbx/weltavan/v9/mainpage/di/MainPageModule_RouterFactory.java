/*
 * Builds the MainPageContract.Router by passing an AlertDialogBuilder, an AppSchemeUtil and a
 * MainPageActivity to MainPageModule.router. A create()-made instance keeps a Provider for each
 * input and fetches all three on every get(). The static router method is the path get() shares
 * with callers that already hold the values.
 */
package dbx.weltavan.v9.mainpage.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;
import dbx.weltavan.v9.base.util.AppSchemeUtil;
import dbx.weltavan.v9.mainpage.MainPageActivity;
import dbx.weltavan.v9.mainpage.MainPageContract;

public final class MainPageModule_RouterFactory implements Factory<MainPageContract.Router> {
  private final MainPageModule module;

  private final Provider<AlertDialogBuilder> alertDialogBuilderProvider;

  private final Provider<AppSchemeUtil> appSchemeUtilProvider;

  /**
   * The activity also arrives through a Provider, so the router gets whatever activity that
   * provider returns when get() runs, not when this factory was created.
   */
  private final Provider<MainPageActivity> activityProvider;

  private MainPageModule_RouterFactory(MainPageModule module,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider,
      Provider<AppSchemeUtil> appSchemeUtilProvider,
      Provider<MainPageActivity> activityProvider) {
    this.module = module;
    this.alertDialogBuilderProvider = alertDialogBuilderProvider;
    this.appSchemeUtilProvider = appSchemeUtilProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public MainPageContract.Router get() {
    // The inputs are fetched left to right: dialog builder, scheme util, then activity.
    return router(module, alertDialogBuilderProvider.get(), appSchemeUtilProvider.get(), activityProvider.get());
  }

  public static MainPageModule_RouterFactory create(MainPageModule module,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider,
      Provider<AppSchemeUtil> appSchemeUtilProvider,
      Provider<MainPageActivity> activityProvider) {
    return new MainPageModule_RouterFactory(module, alertDialogBuilderProvider, appSchemeUtilProvider, activityProvider);
  }

  public static MainPageContract.Router router(MainPageModule instance, AlertDialogBuilder alertDialogBuilder,
      AppSchemeUtil appSchemeUtil, MainPageActivity activity) {
    // A null router from the module throws here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.router(alertDialogBuilder, appSchemeUtil, activity));
  }
}
