/*
 * Sets the injectable fields of a ChangeNumberFragment: the CommonBean goes through the
 * base-fragment injector and the ChangeNumberPresenter is assigned directly.
 * DaggerChangeNumberComponent skips injectMembers and calls the static injectPresenter itself.
 */
package dbx.weltavan.v9.mine.profile.change_number;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class ChangeNumberFragment_MembersInjector implements MembersInjector<ChangeNumberFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<ChangeNumberPresenter> presenterProvider;

  private ChangeNumberFragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
      Provider<ChangeNumberPresenter> presenterProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ChangeNumberFragment instance) {
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<ChangeNumberFragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<ChangeNumberPresenter> presenterProvider) {
    return new ChangeNumberFragment_MembersInjector(baseCommonBeanProvider, presenterProvider);
  }

  /**
   * The field is written directly, so ChangeNumberFragment.presenter must stay visible to this
   * package; a null argument is stored as is.
   */
  public static void injectPresenter(ChangeNumberFragment instance,
      ChangeNumberPresenter presenter) {
    instance.presenter = presenter;
  }
}
