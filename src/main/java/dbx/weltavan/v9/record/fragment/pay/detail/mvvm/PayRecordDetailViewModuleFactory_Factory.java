/*
 * Builds PayRecordDetailViewModuleFactory instances from a Context provider and a repository
 * provider given to create. Each get resolves both providers, context first because Java evaluates
 * arguments left to right, and passes them to newInstance, which calls the constructor. Each get
 * therefore returns a new factory. Callers holding ready values can call newInstance directly and
 * bypass the providers.
 */
package dbx.weltavan.v9.record.fragment.pay.detail.mvvm;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PayRecordDetailViewModuleFactory_Factory implements Factory<PayRecordDetailViewModuleFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<PayRecordDetailRepository> repositoryProvider;

  private PayRecordDetailViewModuleFactory_Factory(Provider<Context> contextProvider,
      Provider<PayRecordDetailRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PayRecordDetailViewModuleFactory get() {
    return newInstance(contextProvider.get(), repositoryProvider.get());
  }

  public static PayRecordDetailViewModuleFactory_Factory create(
      Provider<Context> contextProvider, Provider<PayRecordDetailRepository> repositoryProvider) {
    return new PayRecordDetailViewModuleFactory_Factory(contextProvider, repositoryProvider);
  }

  public static PayRecordDetailViewModuleFactory newInstance(Context context,
      PayRecordDetailRepository repository) {
    return new PayRecordDetailViewModuleFactory(context, repository);
  }
}
