/*
 * Fills the injectable fields of a BusinessSigningTransactionV9Fragment from two providers. The
 * common bean goes through the base fragment's injector, and then the presenter is assigned
 * directly. Each injectMembers call asks both providers for a fresh value, so whether fragments
 * share instances depends on how those providers were built.
 */
package dbx.weltavan.v9.payment.signing.transaction;

import dagger.MembersInjector;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

import javax.inject.Provider;

public final class BusinessSigningTransactionV9Fragment_MembersInjector implements MembersInjector<BusinessSigningTransactionV9Fragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<BusinessSigningTransactionV9Presenter> presenterProvider;

  public BusinessSigningTransactionV9Fragment_MembersInjector(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<BusinessSigningTransactionV9Presenter> presenterProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BusinessSigningTransactionV9Fragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<BusinessSigningTransactionV9Presenter> presenterProvider) {
    return new BusinessSigningTransactionV9Fragment_MembersInjector(baseCommonBeanProvider, presenterProvider);
  }

  @Override
  public void injectMembers(BusinessSigningTransactionV9Fragment instance) {
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * This method is static so the component can set the presenter without creating this injector.
   * It writes the field directly, so the field has to stay visible from this package.
   */
  public static void injectPresenter(BusinessSigningTransactionV9Fragment instance,
      BusinessSigningTransactionV9Presenter presenter) {
    instance.presenter = presenter;
  }
}
