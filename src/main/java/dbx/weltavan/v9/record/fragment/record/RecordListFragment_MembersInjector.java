/*
 * Fills the two injectable fields of a RecordListFragment from providers fixed when create is
 * called. injectMembers writes the base-class CommonBean through the base fragment's injector
 * first and the list view-model factory second. Both providers are resolved on every call, so
 * injecting the same fragment twice replaces both fields with the providers' current results.
 */
package dbx.weltavan.v9.record.fragment.record;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;
import dbx.weltavan.v9.record.fragment.record.mvvm.RecordListViewModuleFactory;

public final class RecordListFragment_MembersInjector implements MembersInjector<RecordListFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<RecordListViewModuleFactory> recordListViewModuleFactoryProvider;

  private RecordListFragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
      Provider<RecordListViewModuleFactory> recordListViewModuleFactoryProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.recordListViewModuleFactoryProvider = recordListViewModuleFactoryProvider;
  }

  public static MembersInjector<RecordListFragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<RecordListViewModuleFactory> recordListViewModuleFactoryProvider) {
    return new RecordListFragment_MembersInjector(baseCommonBeanProvider, recordListViewModuleFactoryProvider);
  }

  @Override
  public void injectMembers(RecordListFragment instance) {
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectRecordListViewModuleFactory(instance, recordListViewModuleFactoryProvider.get());
  }

  public static void injectRecordListViewModuleFactory(RecordListFragment instance,
      RecordListViewModuleFactory recordListViewModuleFactory) {
    // This is a direct assignment from a class in the same package, so the fragment field must
    // stay non-private. Null is stored without a check.
    instance.recordListViewModuleFactory = recordListViewModuleFactory;
  }
}
