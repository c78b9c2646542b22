/*
 * Fills the injectable fields of a JapanCallCarChoseFragment under Dagger's MembersInjector
 * contract. create stores three providers, and injectMembers takes one value from each and assigns
 * them in a fixed order: first the base-class common bean through BaseV9Fragment_MembersInjector,
 * then the fragment's own commonBean, then its presenter. The static inject methods let other
 * code, such as the component, set a field directly with a value it has already built.
 */
package dbx.weltavan.v9.japancallcar.callcarchose;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class JapanCallCarChoseFragment_MembersInjector implements MembersInjector<JapanCallCarChoseFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  /**
   * Kept apart from baseCommonBeanProvider, so the base-class field and this class's commonBean
   * field can receive different CommonBean instances if the two providers return different
   * objects.
   */
  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<JapanCallCarChosePresenter> presenterProvider;

  private JapanCallCarChoseFragment_MembersInjector(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<CommonBean> commonBeanProvider, Provider<JapanCallCarChosePresenter> presenterProvider
  ) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.commonBeanProvider = commonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  public void injectMembers(JapanCallCarChoseFragment instance) {
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectCommonBean(instance, commonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<JapanCallCarChoseFragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<CommonBean> commonBeanProvider,
      Provider<JapanCallCarChosePresenter> presenterProvider) {
    return new JapanCallCarChoseFragment_MembersInjector(baseCommonBeanProvider, commonBeanProvider, presenterProvider);}

  public static void injectCommonBean(JapanCallCarChoseFragment instance, CommonBean commonBean) {
    instance.commonBean = commonBean;
  }

  public static void injectPresenter(JapanCallCarChoseFragment instance,
      JapanCallCarChosePresenter presenter) {
    instance.presenter = presenter;
  }
}
