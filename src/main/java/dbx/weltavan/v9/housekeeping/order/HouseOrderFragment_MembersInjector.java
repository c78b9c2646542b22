/*
 * Sets a HouseOrderFragment's injected fields from two providers. injectMembers first fills the
 * base-class CommonBean through BaseV9Fragment_MembersInjector. It then sets the presenter through
 * the static injectPresenter, which the component also calls directly with a presenter it has
 * already built.
 */
package dbx.weltavan.v9.housekeeping.order;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class HouseOrderFragment_MembersInjector implements MembersInjector<HouseOrderFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<HouseOrderPresenter> presenterProvider;

  private HouseOrderFragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
      Provider<HouseOrderPresenter> presenterProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HouseOrderFragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<HouseOrderPresenter> presenterProvider) {
    return new HouseOrderFragment_MembersInjector(baseCommonBeanProvider, presenterProvider);
  }

  @Override
  public void injectMembers(HouseOrderFragment instance) {
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    // This runs after the base field is set, so if the presenter provider throws, the fragment
    // keeps its new CommonBean but gets no presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(HouseOrderFragment instance, HouseOrderPresenter presenter) {
    instance.presenter = presenter;
  }
}
