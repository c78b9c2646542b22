/*
 * Supplies TripHistoryDetailViewModuleFactory objects from a Context provider and a repository
 * provider, or directly through newInstance. Each get takes a fresh value from both providers,
 * context first, and constructs a new factory. A repository is therefore shared across calls only
 * if its provider returns the same instance.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.mvvm;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TripHistoryDetailViewModuleFactory_Factory implements Factory<TripHistoryDetailViewModuleFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<TripHistoryDetailRepository> repositoryProvider;

  private TripHistoryDetailViewModuleFactory_Factory(Provider<Context> contextProvider,
      Provider<TripHistoryDetailRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TripHistoryDetailViewModuleFactory get() {
    return newInstance(contextProvider.get(), repositoryProvider.get());
  }

  public static TripHistoryDetailViewModuleFactory_Factory create(
      Provider<Context> contextProvider,
      Provider<TripHistoryDetailRepository> repositoryProvider) {
    // Only stores the providers; no context or repository is requested until get runs.
    return new TripHistoryDetailViewModuleFactory_Factory(contextProvider, repositoryProvider);
  }

  public static TripHistoryDetailViewModuleFactory newInstance(Context context,
      TripHistoryDetailRepository repository) {
    // The arguments are passed straight to the constructor with no null check.
    return new TripHistoryDetailViewModuleFactory(context, repository);
  }
}
