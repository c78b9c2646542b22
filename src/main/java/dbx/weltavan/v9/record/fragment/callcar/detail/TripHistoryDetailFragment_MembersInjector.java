/*
 * Fills the two injectable fields of a TripHistoryDetailFragment from providers: first the
 * CommonBean that belongs to the base fragment type, through BaseV9Fragment_MembersInjector, then
 * the fragment's own view-model factory. Each injectMembers call asks both providers for a value
 * again, so whether fragments share instances depends only on the providers handed to create.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;
import dbx.weltavan.v9.record.fragment.callcar.detail.mvvm.TripHistoryDetailViewModuleFactory;

public final class TripHistoryDetailFragment_MembersInjector implements MembersInjector<TripHistoryDetailFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<TripHistoryDetailViewModuleFactory> tripHistoryDetailViewModuleFactoryProvider;

  private TripHistoryDetailFragment_MembersInjector(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<TripHistoryDetailViewModuleFactory> tripHistoryDetailViewModuleFactoryProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.tripHistoryDetailViewModuleFactoryProvider = tripHistoryDetailViewModuleFactoryProvider;
  }

  public static MembersInjector<TripHistoryDetailFragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<TripHistoryDetailViewModuleFactory> tripHistoryDetailViewModuleFactoryProvider) {
    return new TripHistoryDetailFragment_MembersInjector(baseCommonBeanProvider, tripHistoryDetailViewModuleFactoryProvider);
  }

  @Override
  public void injectMembers(TripHistoryDetailFragment instance) {
    // The base-type field is filled before the subclass field, following the class hierarchy from
    // the top down.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectTripHistoryDetailViewModuleFactory(instance, tripHistoryDetailViewModuleFactoryProvider.get());
  }

  public static void injectTripHistoryDetailViewModuleFactory(
      TripHistoryDetailFragment instance,
      TripHistoryDetailViewModuleFactory tripHistoryDetailViewModuleFactory) {
    // This is a direct field write, so the field must be non-private and visible from this
    // package. The method is static so component code can inject without building an injector
    // object.
    instance.tripHistoryDetailViewModuleFactory = tripHistoryDetailViewModuleFactory;
  }
}
