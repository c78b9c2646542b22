/*
 * Sets a BusinessSigningRemarkFragment's injected fields from two providers. The base CommonBean
 * goes in through the parent fragment's injector, and then the presenter is assigned straight into
 * the fragment's field. Each injectMembers call reads both providers afresh.
 */
package dbx.weltavan.v9.mine.signing.remark;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class BusinessSigningRemarkFragment_MembersInjector implements MembersInjector<BusinessSigningRemarkFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<BusinessSigningRemarkPresenter> presenterProvider;

  private BusinessSigningRemarkFragment_MembersInjector(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<BusinessSigningRemarkPresenter> presenterProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BusinessSigningRemarkFragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<BusinessSigningRemarkPresenter> presenterProvider) {
    return new BusinessSigningRemarkFragment_MembersInjector(baseCommonBeanProvider, presenterProvider);
  }

  @Override
  public void injectMembers(BusinessSigningRemarkFragment instance) {
    // The base-class field is set first, then this class's own field. If either provider throws,
    // the fields after it stay unset.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * This method is static so a component can set the presenter without building this injector, as
   * DaggerBusinessSigningRemarkComponent does. No null check is made here.
   */
  public static void injectPresenter(BusinessSigningRemarkFragment instance,
      BusinessSigningRemarkPresenter presenter) {
    instance.presenter = presenter;
  }
}
