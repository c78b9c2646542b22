/*
 * Supplies a PayRecordInteractor by calling the module's interactor method with a context and an
 * API helper taken from the stored providers. Nothing is cached here: each get fetches both
 * dependencies and asks the module again, so one-per-component behaviour comes from the
 * DoubleCheck wrapper applied in the component.
 */
package dbx.weltavan.v9.record.fragment.pay.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.network.helper.calltaxidata.CallTaxiDataApiContract;
import dbx.weltavan.v9.record.fragment.pay.PayRecordInteractor;

import javax.inject.Provider;

public final class PayRecordModule_InteractorFactory implements Factory<PayRecordInteractor> {
  private final PayRecordModule module;

  private final Provider<Context> provideContextProvider;

  private final Provider<CallTaxiDataApiContract> historyListApiHelperProvider;

  public PayRecordModule_InteractorFactory(PayRecordModule module,
      Provider<Context> provideContextProvider,
      Provider<CallTaxiDataApiContract> historyListApiHelperProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.historyListApiHelperProvider = historyListApiHelperProvider;
  }

  @Override
  public PayRecordInteractor get() {
    // Context is fetched before the helper, since Java evaluates arguments left to right.
    return interactor(module, provideContextProvider.get(), historyListApiHelperProvider.get());
  }

  public static PayRecordModule_InteractorFactory create(PayRecordModule module,
      Provider<Context> provideContextProvider,
      Provider<CallTaxiDataApiContract> historyListApiHelperProvider) {
    // Providers are only stored, not invoked, so building the factory triggers no dependency
    // creation.
    return new PayRecordModule_InteractorFactory(module, provideContextProvider, historyListApiHelperProvider);
  }

  public static PayRecordInteractor interactor(PayRecordModule instance, Context context,
      CallTaxiDataApiContract apiContract) {
    // Throws NullPointerException if the module method returns null, instead of passing null on to
    // the presenter.
    return Preconditions.checkNotNullFromProvides(instance.interactor(context, apiContract));
  }
}
