/*
 * Fills the injectable fields of a JapanCallCarDataFragment from three providers. injectMembers
 * draws one value from each provider and writes it into the fragment in a fixed order: first the
 * CommonBean field declared on the base fragment class, through BaseV9Fragment_MembersInjector,
 * then the fragment's own commonBean, then presenter. The static inject helpers let a component
 * set the same fields directly with values it already holds, without building this injector.
 */
package dbx.weltavan.v9.japancallcar.passengerdata;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class JapanCallCarDataFragment_MembersInjector implements MembersInjector<JapanCallCarDataFragment> {
  /**
   * Kept apart from commonBeanProvider, so each of the two CommonBean fields is read from its own
   * provider, and they hold the same object only if both providers return it.
   */
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<JapanCallCarDataPresenter> presenterProvider;

  private JapanCallCarDataFragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
      Provider<CommonBean> commonBeanProvider, Provider<JapanCallCarDataPresenter> presenterProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.commonBeanProvider = commonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(JapanCallCarDataFragment instance) {
    // The base-class field is written before the subclass fields. Each provider's get runs once
    // per injection, so a provider that builds new objects gives every injected fragment its own
    // instances.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectCommonBean(instance, commonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<JapanCallCarDataFragment> create(
      Provider<CommonBean> baseCommonBeanProvider, Provider<CommonBean> commonBeanProvider,
      Provider<JapanCallCarDataPresenter> presenterProvider) {
    return new JapanCallCarDataFragment_MembersInjector(baseCommonBeanProvider, commonBeanProvider, presenterProvider);
  }

  public static void injectCommonBean(JapanCallCarDataFragment instance, CommonBean commonBean) {
    // A plain field assignment, so commonBean cannot be private on the fragment for this to
    // compile.
    instance.commonBean = commonBean;
  }

  public static void injectPresenter(JapanCallCarDataFragment instance,
      JapanCallCarDataPresenter presenter) {
    instance.presenter = presenter;
  }
}
