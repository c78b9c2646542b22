/*
 * Builds the CallCarRecordInteractor by handing an application Context and a
 * CallTaxiDataApiContract to CallCarRecordModule.interactor. An instance holds the module and two
 * providers, and it resolves both providers on each get(). The static interactor method makes the
 * null-checked call, and DaggerCallCarRecordComponent also calls it directly with values it has
 * just built, without going through providers.
 */
package dbx.weltavan.v9.record.fragment.callcar.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.network.helper.calltaxidata.CallTaxiDataApiContract;
import dbx.weltavan.v9.record.fragment.callcar.CallCarRecordInteractor;

import javax.inject.Provider;

public final class CallCarRecordModule_InteractorFactory implements Factory<CallCarRecordInteractor> {
  private final CallCarRecordModule module;

  private final Provider<Context> provideContextProvider;

  private final Provider<CallTaxiDataApiContract> historyListApiHelperProvider;

  public CallCarRecordModule_InteractorFactory(
      CallCarRecordModule module,
      Provider<Context> provideContextProvider,
      Provider<CallTaxiDataApiContract> historyListApiHelperProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.historyListApiHelperProvider = historyListApiHelperProvider;
  }

  @Override
  public CallCarRecordInteractor get() {
    // Both providers are asked again on every call, and this factory keeps no interactor of its
    // own; whether instances repeat depends on the providers and on the module method.
    return interactor(
        module, provideContextProvider.get(), historyListApiHelperProvider.get());
  }

  public static CallCarRecordModule_InteractorFactory create(
      CallCarRecordModule module,
      Provider<Context> provideContextProvider,
      Provider<CallTaxiDataApiContract> historyListApiHelperProvider) {
    return new CallCarRecordModule_InteractorFactory(
        module, provideContextProvider, historyListApiHelperProvider);
  }

  /** Proxies {@link CallCarRecordModule#interactor(Context, CallTaxiDataApiContract)}. */
  public static CallCarRecordInteractor interactor(
      CallCarRecordModule instance,
      Context context,
      CallTaxiDataApiContract apiContract) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException
    // rather than letting null reach the caller.
    return Preconditions.checkNotNullFromProvides(instance.interactor(context, apiContract));
  }
}
