/*
 * Supplies the CallCarRecordContract.Router for the call-car record screen by giving a
 * CallCarRecordFragment to CallCarRecordModule.router. get() takes the fragment from its provider
 * and forwards it to the static router method, which the component also calls directly.
 */
package dbx.weltavan.v9.record.fragment.callcar.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.record.fragment.callcar.CallCarRecordContract;
import dbx.weltavan.v9.record.fragment.callcar.CallCarRecordFragment;

import javax.inject.Provider;

public final class CallCarRecordModule_RouterFactory implements Factory<CallCarRecordContract.Router> {
  private final CallCarRecordModule module;

  private final Provider<CallCarRecordFragment> fragmentProvider;

  public CallCarRecordModule_RouterFactory(
      CallCarRecordModule module, Provider<CallCarRecordFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public CallCarRecordContract.Router get() {
    // The fragment provider is read on every get(), so the module's router method runs each time.
    return router(module, fragmentProvider.get());
  }

  public static CallCarRecordModule_RouterFactory create(
      CallCarRecordModule module, Provider<CallCarRecordFragment> fragmentProvider) {
    return new CallCarRecordModule_RouterFactory(module, fragmentProvider);
  }

  /** Proxies {@link CallCarRecordModule#router(CallCarRecordFragment)}. */
  public static CallCarRecordContract.Router router(
      CallCarRecordModule instance, CallCarRecordFragment fragment) {
    // A null router from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment));
  }
}
