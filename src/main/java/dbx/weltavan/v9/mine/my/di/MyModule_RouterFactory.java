/*
 * Supplies MyContract.Router from MyModule.router, combining the fragment with an
 * AlertDialogBuilder and the account and company signing prefs helpers. In its Factory form, get()
 * reads each of its four providers on every call. DaggerMyComponent calls the static router method
 * instead, passing the fragment it was built with and values fetched straight from MyModule and
 * SigningApiModule.
 */
package dbx.weltavan.v9.mine.my.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;
import dbx.weltavan.v9.mine.my.MyContract;
import dbx.weltavan.v9.mine.my.MyFragment;
import dbx.weltavan.v9.payment.base.prefs.SigningAccountPrefsHelper;
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper;

public final class MyModule_RouterFactory implements Factory<MyContract.Router> {
  private final MyModule module;

  /**
   * The fragment comes from a provider like the other inputs, so the router is built with whatever
   * fragment that provider returns at get() time.
   */
  private final Provider<MyFragment> fragmentProvider;

  private final Provider<AlertDialogBuilder> alertDialogBuilderProvider;

  private final Provider<SigningAccountPrefsHelper> signingAccountPrefsHelperProvider;

  private final Provider<SigningCompanyPrefsHelper> signingCompanyPrefsHelperProvider;

  private MyModule_RouterFactory(MyModule module, Provider<MyFragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider,
      Provider<SigningAccountPrefsHelper> signingAccountPrefsHelperProvider,
      Provider<SigningCompanyPrefsHelper> signingCompanyPrefsHelperProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.alertDialogBuilderProvider = alertDialogBuilderProvider;
    this.signingAccountPrefsHelperProvider = signingAccountPrefsHelperProvider;
    this.signingCompanyPrefsHelperProvider = signingCompanyPrefsHelperProvider;
  }

  @Override
  public MyContract.Router get() {
    // Arguments are fetched in declaration order: fragment, dialog builder, account prefs helper,
    // then company prefs helper.
    return router(module, fragmentProvider.get(), alertDialogBuilderProvider.get(), signingAccountPrefsHelperProvider.get(), signingCompanyPrefsHelperProvider.get());
  }

  public static MyModule_RouterFactory create(MyModule module,
      Provider<MyFragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider,
      Provider<SigningAccountPrefsHelper> signingAccountPrefsHelperProvider,
      Provider<SigningCompanyPrefsHelper> signingCompanyPrefsHelperProvider) {
    return new MyModule_RouterFactory(module, fragmentProvider, alertDialogBuilderProvider, signingAccountPrefsHelperProvider, signingCompanyPrefsHelperProvider);
  }

  public static MyContract.Router router(MyModule instance, MyFragment fragment,
      AlertDialogBuilder alertDialogBuilder,
      SigningAccountPrefsHelper signingAccountPrefsHelper,
      SigningCompanyPrefsHelper signingCompanyPrefsHelper) {
    // A null from MyModule.router raises NullPointerException here, so callers never receive a
    // null Router.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment, alertDialogBuilder, signingAccountPrefsHelper, signingCompanyPrefsHelper));
  }
}
