/*
 * Produces the MyV9Contract.Router from MyV9Module, using the fragment, an AlertDialogBuilder, and
 * the signing account and company prefs helpers. get() resolves the four providers in that order
 * and forwards them to the static router method. The component calls that method directly with
 * objects it has already resolved.
 */
package dbx.weltavan.v9.mine.my.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;
import dbx.weltavan.v9.mine.my.MyV9Contract;
import dbx.weltavan.v9.mine.my.MyV9Fragment;
import dbx.weltavan.v9.payment.base.prefs.SigningAccountPrefsHelper;
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper;

import javax.inject.Provider;

public final class MyV9Module_RouterFactory implements Factory<MyV9Contract.Router> {
  private final MyV9Module module;

  /**
   * The fragment provider is queried on each get(), so the router receives whatever fragment it
   * returns at that moment.
   */
  private final Provider<MyV9Fragment> fragmentProvider;

  private final Provider<AlertDialogBuilder> alertDialogBuilderProvider;

  private final Provider<SigningAccountPrefsHelper> signingAccountPrefsHelperProvider;

  private final Provider<SigningCompanyPrefsHelper> signingCompanyPrefsHelperProvider;

  public MyV9Module_RouterFactory(MyV9Module module, Provider<MyV9Fragment> fragmentProvider,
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
  public MyV9Contract.Router get() {
    // Every get() asks each provider again and calls the module again; this class keeps no router
    // between calls.
    return router(module, fragmentProvider.get(), alertDialogBuilderProvider.get(), signingAccountPrefsHelperProvider.get(), signingCompanyPrefsHelperProvider.get());
  }

  public static MyV9Module_RouterFactory create(MyV9Module module,
      Provider<MyV9Fragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider,
      Provider<SigningAccountPrefsHelper> signingAccountPrefsHelperProvider,
      Provider<SigningCompanyPrefsHelper> signingCompanyPrefsHelperProvider) {
    return new MyV9Module_RouterFactory(module, fragmentProvider, alertDialogBuilderProvider, signingAccountPrefsHelperProvider, signingCompanyPrefsHelperProvider);
  }

  public static MyV9Contract.Router router(MyV9Module instance, MyV9Fragment fragment,
      AlertDialogBuilder alertDialogBuilder, SigningAccountPrefsHelper signingAccountPrefsHelper,
      SigningCompanyPrefsHelper signingCompanyPrefsHelper) {
    // If the module returns null, NullPointerException is thrown here rather than the null being
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment, alertDialogBuilder, signingAccountPrefsHelper, signingCompanyPrefsHelper));
  }
}
