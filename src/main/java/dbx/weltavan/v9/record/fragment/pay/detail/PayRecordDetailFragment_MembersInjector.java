/*
 * Sets the two injectable fields of a PayRecordDetailFragment from a pair of providers supplied at
 * creation. injectMembers resolves the CommonBean provider first and hands the value to the base
 * fragment's injector. It then resolves the view-model factory provider and writes the subclass
 * field, so base-class state is in place before the subclass field is set. The static setter lets
 * a component assign the factory directly, without building providers.
 */
package dbx.weltavan.v9.record.fragment.pay.detail;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;
import dbx.weltavan.v9.record.fragment.pay.detail.mvvm.PayRecordDetailViewModuleFactory;

public final class PayRecordDetailFragment_MembersInjector implements MembersInjector<PayRecordDetailFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<PayRecordDetailViewModuleFactory> payRecordDetailViewModuleFactoryProvider;

  private PayRecordDetailFragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
      Provider<PayRecordDetailViewModuleFactory> payRecordDetailViewModuleFactoryProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.payRecordDetailViewModuleFactoryProvider = payRecordDetailViewModuleFactoryProvider;
  }

  public static MembersInjector<PayRecordDetailFragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<PayRecordDetailViewModuleFactory> payRecordDetailViewModuleFactoryProvider) {
    return new PayRecordDetailFragment_MembersInjector(baseCommonBeanProvider, payRecordDetailViewModuleFactoryProvider);
  }

  @Override
  public void injectMembers(PayRecordDetailFragment instance) {
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectPayRecordDetailViewModuleFactory(instance, payRecordDetailViewModuleFactoryProvider.get());
  }

  public static void injectPayRecordDetailViewModuleFactory(PayRecordDetailFragment instance,
      PayRecordDetailViewModuleFactory payRecordDetailViewModuleFactory) {
    // This is a plain field write from a class in the same package, which is why the fragment
    // field cannot be private. A null argument is stored as is, with no check.
    instance.payRecordDetailViewModuleFactory = payRecordDetailViewModuleFactory;
  }
}
