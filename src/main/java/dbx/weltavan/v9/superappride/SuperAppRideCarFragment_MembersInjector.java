/*
 * Fills the dependency fields of a SuperAppRideCarFragment from three providers: a CommonBean for
 * the field declared in the base class, a second CommonBean for the fragment's own field, and the
 * presenter. Each injectMembers call draws one fresh value from every provider and sets the
 * base-class field before the subclass fields.
 */
package dbx.weltavan.v9.superappride;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class SuperAppRideCarFragment_MembersInjector implements MembersInjector<SuperAppRideCarFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<SuperAppRideCarPresenter> presenterProvider;

  private SuperAppRideCarFragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
      Provider<CommonBean> commonBeanProvider, Provider<SuperAppRideCarPresenter> presenterProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.commonBeanProvider = commonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SuperAppRideCarFragment instance) {
    // The base-class field is set through the base class's own injector, because that field
    // belongs to BaseV9Fragment; whether the two CommonBean providers hand back the same object
    // depends only on them.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectCommonBean(instance, commonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<SuperAppRideCarFragment> create(
      Provider<CommonBean> baseCommonBeanProvider, Provider<CommonBean> commonBeanProvider,
      Provider<SuperAppRideCarPresenter> presenterProvider) {
    return new SuperAppRideCarFragment_MembersInjector(baseCommonBeanProvider, commonBeanProvider, presenterProvider);
  }

  /**
   * These static setters let a caller assign fields with values it already holds, without any
   * Provider; DaggerSuperAppRideCarComponent injects this way.
   */
  public static void injectCommonBean(SuperAppRideCarFragment instance, CommonBean commonBean) {
    instance.commonBean = commonBean;
  }

  public static void injectPresenter(SuperAppRideCarFragment instance,
      SuperAppRideCarPresenter presenter) {
    instance.presenter = presenter;
  }
}
