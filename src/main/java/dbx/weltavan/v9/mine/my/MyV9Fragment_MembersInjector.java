/*
 * Fills three fields of a MyV9Fragment: the superclass CommonBean, the fragment's own commonBean
 * and its presenter. They are filled in that order from three separate providers. The two
 * CommonBean fields use different providers, so they hold the same object only if those providers
 * return one. The static injectCommonBean and injectPresenter let a component set each field
 * directly without creating this injector.
 */
package dbx.weltavan.v9.mine.my;

import dagger.MembersInjector;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

import javax.inject.Provider;

public final class MyV9Fragment_MembersInjector implements MembersInjector<MyV9Fragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  /**
   * Kept separate from baseCommonBeanProvider. create may receive two distinct providers here, so
   * MyV9Fragment.commonBean and the base field can differ.
   */
  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<MyV9Presenter> presenterProvider;

  public MyV9Fragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
      Provider<CommonBean> commonBeanProvider, Provider<MyV9Presenter> presenterProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.commonBeanProvider = commonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyV9Fragment> create(
      Provider<CommonBean> baseCommonBeanProvider, Provider<CommonBean> commonBeanProvider,
      Provider<MyV9Presenter> presenterProvider) {
    return new MyV9Fragment_MembersInjector(baseCommonBeanProvider, commonBeanProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MyV9Fragment instance) {
    // Each provider's get() is called once per injectMembers call, in field order: base, own
    // CommonBean, presenter.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectCommonBean(instance, commonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectCommonBean(MyV9Fragment instance, CommonBean commonBean) {
    // Direct assignment, so commonBean in MyV9Fragment must be visible from this package.
    instance.commonBean = commonBean;
  }

  public static void injectPresenter(MyV9Fragment instance, MyV9Presenter presenter) {
    // Direct assignment, so presenter in MyV9Fragment must be visible from this package.
    instance.presenter = presenter;
  }
}
