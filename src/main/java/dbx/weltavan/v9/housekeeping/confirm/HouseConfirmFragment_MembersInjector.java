/*
 * Fills the injected fields of a HouseConfirmFragment from two providers. The base CommonBean goes
 * through the shared BaseV9Fragment injector, and the presenter is written to the field directly.
 * injectMembers pulls one value from each provider per call, while the static injectPresenter lets
 * a component hand over a presenter it built itself.
 */
package dbx.weltavan.v9.housekeeping.confirm;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class HouseConfirmFragment_MembersInjector implements MembersInjector<HouseConfirmFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<HouseConfirmPresenter> presenterProvider;

  private HouseConfirmFragment_MembersInjector(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<HouseConfirmPresenter> presenterProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HouseConfirmFragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<HouseConfirmPresenter> presenterProvider) {
    return new HouseConfirmFragment_MembersInjector(baseCommonBeanProvider, presenterProvider);
  }

  @Override
  public void injectMembers(HouseConfirmFragment instance) {
    // The base-class field is set before the subclass's own presenter, and each provider is
    // queried when injection happens, not at construction.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(HouseConfirmFragment instance,
      HouseConfirmPresenter presenter) {
    instance.presenter = presenter;
  }
}
