/*
 * Creates the PayRecordDetailInteractor from a CallTaxiDataApiContract through
 * PayRecordDetailModule.interactor. Unlike the call-car interactor, it takes no Context. get()
 * resolves the single API-helper provider and delegates to the static interactor method.
 */
package dbx.weltavan.v9.record.fragment.pay.detail.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.network.helper.calltaxidata.CallTaxiDataApiContract;
import dbx.weltavan.v9.record.fragment.pay.detail.PayRecordDetailInteractor;

import javax.inject.Provider;

public final class PayRecordDetailModule_InteractorFactory implements Factory<PayRecordDetailInteractor> {
  private final PayRecordDetailModule module;

  private final Provider<CallTaxiDataApiContract> apiHelperProvider;

  public PayRecordDetailModule_InteractorFactory(
      PayRecordDetailModule module, Provider<CallTaxiDataApiContract> apiHelperProvider) {
    this.module = module;
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public PayRecordDetailInteractor get() {
    // The API helper is requested on every get(), and this factory never caches the interactor.
    return interactor(module, apiHelperProvider.get());
  }

  public static PayRecordDetailModule_InteractorFactory create(
      PayRecordDetailModule module, Provider<CallTaxiDataApiContract> apiHelperProvider) {
    return new PayRecordDetailModule_InteractorFactory(module, apiHelperProvider);
  }

  /** Proxies {@link PayRecordDetailModule#interactor(CallTaxiDataApiContract)}. */
  public static PayRecordDetailInteractor interactor(
      PayRecordDetailModule instance, CallTaxiDataApiContract apiHelper) {
    // A null interactor from the module fails at once with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.interactor(apiHelper));
  }
}
