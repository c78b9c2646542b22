/*
 * Creates the remark screen's router from the fragment, an alert dialog builder and a toast
 * helper, all taken from providers on each get(). In the component, the fragment provider returns
 * the one fragment the component was built with, while the dialog builder and toast factories call
 * the module again each time. The component holds this factory behind DoubleCheck, so the module's
 * router method runs at most once per component.
 */
package dbx.weltavan.v9.mine.signing.remark.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast;
import dbx.weltavan.v9.mine.signing.remark.BusinessSigningRemarkContract;
import dbx.weltavan.v9.mine.signing.remark.BusinessSigningRemarkFragment;

public final class BusinessSigningRemarkModule_RouterFactory implements Factory<BusinessSigningRemarkContract.Router> {
  private final BusinessSigningRemarkModule module;

  /**
   * Supplies the fragment passed to the component builder, so the router receives that exact
   * instance.
   */
  private final Provider<BusinessSigningRemarkFragment> fragmentProvider;

  private final Provider<AlertDialogBuilder> alertDialogBuilderProvider;

  private final Provider<WeltaVanV9Toast> weltaVanV9ToastProvider;

  private BusinessSigningRemarkModule_RouterFactory(
      BusinessSigningRemarkModule module,
      Provider<BusinessSigningRemarkFragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider,
      Provider<WeltaVanV9Toast> weltaVanV9ToastProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.alertDialogBuilderProvider = alertDialogBuilderProvider;
    this.weltaVanV9ToastProvider = weltaVanV9ToastProvider;
  }

  @Override
  public BusinessSigningRemarkContract.Router get() {
    return router(module, fragmentProvider.get(), alertDialogBuilderProvider.get(), weltaVanV9ToastProvider.get());
  }

  public static BusinessSigningRemarkModule_RouterFactory create(
      BusinessSigningRemarkModule module,
      Provider<BusinessSigningRemarkFragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider,
      Provider<WeltaVanV9Toast> weltaVanV9ToastProvider) {
    return new BusinessSigningRemarkModule_RouterFactory(module, fragmentProvider, alertDialogBuilderProvider, weltaVanV9ToastProvider);
  }

  public static BusinessSigningRemarkContract.Router router(BusinessSigningRemarkModule module,
      BusinessSigningRemarkFragment fragment, AlertDialogBuilder alertDialogBuilder,
      WeltaVanV9Toast weltaVanV9Toast) {
    // A null router from the module fails fast with NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.router(fragment, alertDialogBuilder, weltaVanV9Toast));
  }
}
