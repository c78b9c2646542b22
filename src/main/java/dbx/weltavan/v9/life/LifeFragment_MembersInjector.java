/*
 * Sets a LifeFragment's inherited CommonBean field and its LifePresenter field from two providers.
 * The base field is set first, and each injection calls get on both providers again.
 */
package dbx.weltavan.v9.life;

import dagger.MembersInjector;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

import javax.inject.Provider;

public final class LifeFragment_MembersInjector implements MembersInjector<LifeFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<LifePresenter> presenterProvider;

  public LifeFragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
      Provider<LifePresenter> presenterProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LifeFragment> create(Provider<CommonBean> baseCommonBeanProvider,
      Provider<LifePresenter> presenterProvider) {
    return new LifeFragment_MembersInjector(baseCommonBeanProvider, presenterProvider);
  }

  @Override
  public void injectMembers(LifeFragment instance) {
    // The inherited field is set through the BaseV9Fragment injector, the same call
    // CallCarV9Fragment's injector makes.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so a component can set a presenter it built itself without a provider, as
   * DaggerLifeComponent does.
   */
  public static void injectPresenter(LifeFragment instance, LifePresenter presenter) {
    instance.presenter = presenter;
  }
}
