/*
 * Supplies the PayRecordDetailContract.Router from a PayRecordDetailFragment and an
 * AlertDialogBuilder through PayRecordDetailModule.router. get() takes one value from each
 * provider and hands both to the static router method, which null-checks the result.
 */
package dbx.weltavan.v9.record.fragment.pay.detail.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;
import dbx.weltavan.v9.record.fragment.pay.detail.PayRecordDetailContract;
import dbx.weltavan.v9.record.fragment.pay.detail.PayRecordDetailFragment;

import javax.inject.Provider;

public final class PayRecordDetailModule_RouterFactory implements Factory<PayRecordDetailContract.Router> {
  private final PayRecordDetailModule module;

  private final Provider<PayRecordDetailFragment> fragmentProvider;

  /**
   * Provides the dialog builder that the router receives alongside the fragment; it is resolved on
   * each get().
   */
  private final Provider<AlertDialogBuilder> alertProvider;

  public PayRecordDetailModule_RouterFactory(
      PayRecordDetailModule module,
      Provider<PayRecordDetailFragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.alertProvider = alertProvider;
  }

  @Override
  public PayRecordDetailContract.Router get() {
    // The fragment is resolved before the alert builder, and both are fetched on every call, so
    // this factory keeps no router of its own.
    return router(module, fragmentProvider.get(), alertProvider.get());
  }

  public static PayRecordDetailModule_RouterFactory create(
      PayRecordDetailModule module,
      Provider<PayRecordDetailFragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertProvider) {
    return new PayRecordDetailModule_RouterFactory(module, fragmentProvider, alertProvider);
  }

  /** Proxies {@link PayRecordDetailModule#router(PayRecordDetailFragment, AlertDialogBuilder)}. */
  public static PayRecordDetailContract.Router router(
      PayRecordDetailModule instance,
      PayRecordDetailFragment fragment,
      AlertDialogBuilder alertDialogBuilder) {
    // A null router from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        instance.router(fragment, alertDialogBuilder));
  }
}
