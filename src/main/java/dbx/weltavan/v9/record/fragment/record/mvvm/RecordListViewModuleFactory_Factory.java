/*
 * Creates RecordListViewModuleFactory objects for Dagger by pulling a Context and a
 * RecordListRepository from the two providers passed to create, then handing both to the
 * constructor via newInstance.
 */
package dbx.weltavan.v9.record.fragment.record.mvvm;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RecordListViewModuleFactory_Factory implements Factory<RecordListViewModuleFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<RecordListRepository> repositoryProvider;

  private RecordListViewModuleFactory_Factory(Provider<Context> contextProvider,
      Provider<RecordListRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RecordListViewModuleFactory get() {
    // The context is fetched before the repository, and no result is cached, so each get() call
    // builds a new RecordListViewModuleFactory.
    return newInstance(contextProvider.get(), repositoryProvider.get());
  }

  public static RecordListViewModuleFactory_Factory create(Provider<Context> contextProvider,
      Provider<RecordListRepository> repositoryProvider) {
    return new RecordListViewModuleFactory_Factory(contextProvider, repositoryProvider);
  }

  public static RecordListViewModuleFactory newInstance(Context context,
      RecordListRepository repository) {
    return new RecordListViewModuleFactory(context, repository);
  }
}
