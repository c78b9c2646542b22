/*
 * Fills a PayRecordFragment's injectable fields from two providers: the CommonBean goes through
 * BaseV9Fragment's injector and the PayRecordPresenter through injectPresenter. injectMembers
 * reads each provider once per call, so injecting the same fragment twice overwrites both fields
 * with whatever the providers return at that time.
 */
package dbx.weltavan.v9.record.fragment.pay;

import dagger.MembersInjector;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

import javax.inject.Provider;

public final class PayRecordFragment_MembersInjector implements MembersInjector<PayRecordFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<PayRecordPresenter> presenterProvider;

  public PayRecordFragment_MembersInjector(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<PayRecordPresenter> presenterProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PayRecordFragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<PayRecordPresenter> presenterProvider) {
    return new PayRecordFragment_MembersInjector(baseCommonBeanProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PayRecordFragment instance) {
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      PayRecordFragment instance, PayRecordPresenter presenter) {
    // The field is assigned directly, so it must stay reachable from this package; a null
    // presenter is stored as is.
    instance.presenter = presenter;
  }
}
