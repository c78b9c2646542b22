/*
 * Fills a ChangeNumberVerificationFragment with the shared CommonBean and its presenter, taken
 * from two providers. injectMembers calls get on each provider once per injection and sets the
 * base-class CommonBean first, through BaseV9Fragment_MembersInjector, before it sets the
 * presenter.
 */
package dbx.weltavan.v9.mine.my_account.change_number;

import dagger.MembersInjector;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

import javax.inject.Provider;

public final class ChangeNumberVerificationFragment_MembersInjector implements MembersInjector<ChangeNumberVerificationFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<ChangeNumberVerificationPresenter> presenterProvider;

  public ChangeNumberVerificationFragment_MembersInjector(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<ChangeNumberVerificationPresenter> presenterProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChangeNumberVerificationFragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<ChangeNumberVerificationPresenter> presenterProvider) {
    return new ChangeNumberVerificationFragment_MembersInjector(baseCommonBeanProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ChangeNumberVerificationFragment instance) {
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so the component can assign a presenter it built itself without a provider. It writes
   * the fragment's presenter field directly, so that field must stay visible to this package.
   */
  public static void injectPresenter(ChangeNumberVerificationFragment instance,
      ChangeNumberVerificationPresenter presenter) {
    instance.presenter = presenter;
  }
}
