/*
 * Fills the two injectable fields of BusinessSigningDetailFragment. The common bean declared on
 * its base class is set through BaseV9Fragment_MembersInjector, and the fragment's own presenter
 * field is set directly.
 */
package dbx.weltavan.v9.mine.signing.detail;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class BusinessSigningDetailFragment_MembersInjector implements MembersInjector<BusinessSigningDetailFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<BusinessSigningDetailPresenter> presenterProvider;

  private BusinessSigningDetailFragment_MembersInjector(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<BusinessSigningDetailPresenter> presenterProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BusinessSigningDetailFragment instance) {
    // Providers are read on every injectMembers call, so whether two injections share a presenter
    // depends on the providers passed to create.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<BusinessSigningDetailFragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<BusinessSigningDetailPresenter> presenterProvider) {
    return new BusinessSigningDetailFragment_MembersInjector(baseCommonBeanProvider, presenterProvider);
  }

  /**
   * Static, so a caller holding a presenter can set it without an injector instance. It writes the
   * field directly, which needs the field to be reachable from this package.
   */
  public static void injectPresenter(BusinessSigningDetailFragment instance,
      BusinessSigningDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
