/*
 * Supplies the JuksyWebViewContract.Router by passing a JuksyWebViewFragment and an
 * AlertDialogBuilder to JuksyWebViewModule.router, which ties each router to one fragment
 * instance. DaggerJuksyWebViewComponent calls the static router method with the builder's fragment
 * and a dialog builder it has just obtained.
 */
package dbx.weltavan.v9.juksy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;
import dbx.weltavan.v9.juksy.JuksyWebViewContract;
import dbx.weltavan.v9.juksy.JuksyWebViewFragment;

import javax.inject.Provider;

public final class JuksyWebViewModule_RouterFactory implements Factory<JuksyWebViewContract.Router> {
  private final JuksyWebViewModule module;

  private final Provider<JuksyWebViewFragment> fragmentProvider;

  private final Provider<AlertDialogBuilder> alertDialogBuilderProvider;

  public JuksyWebViewModule_RouterFactory(JuksyWebViewModule module,
      Provider<JuksyWebViewFragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.alertDialogBuilderProvider = alertDialogBuilderProvider;
  }

  @Override
  public JuksyWebViewContract.Router get() {
    // Both providers are queried on each call, fragment first, so each router gets whatever dialog
    // builder that provider returns at the time.
    return router(module, fragmentProvider.get(), alertDialogBuilderProvider.get());
  }

  public static JuksyWebViewModule_RouterFactory create(JuksyWebViewModule module,
      Provider<JuksyWebViewFragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    return new JuksyWebViewModule_RouterFactory(module, fragmentProvider, alertDialogBuilderProvider);
  }

  public static JuksyWebViewContract.Router router(JuksyWebViewModule instance,
      JuksyWebViewFragment fragment, AlertDialogBuilder alertDialogBuilder) {
    // A null router from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment, alertDialogBuilder));
  }
}
