/*
 * Fills the injectable fields of a ChangeTripV9Fragment: the CommonBean set through the base
 * fragment's injector, its presenter and its address-list behavior controller. injectMembers takes
 * one value from each provider per call. The static helpers let a component assign single fields
 * with values it already holds.
 */
package dbx.weltavan.v9.quotation;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;
import dbx.weltavan.v9.quotation.view.AddressListBehaviorController;

public final class ChangeTripV9Fragment_MembersInjector implements MembersInjector<ChangeTripV9Fragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<ChangeTripV9Presenter> presenterProvider;

  private final Provider<AddressListBehaviorController> listBehaviorControllerProvider;

  private ChangeTripV9Fragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
      Provider<ChangeTripV9Presenter> presenterProvider,
      Provider<AddressListBehaviorController> listBehaviorControllerProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterProvider = presenterProvider;
    this.listBehaviorControllerProvider = listBehaviorControllerProvider;
  }

  public static MembersInjector<ChangeTripV9Fragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<ChangeTripV9Presenter> presenterProvider,
      Provider<AddressListBehaviorController> listBehaviorControllerProvider) {
    return new ChangeTripV9Fragment_MembersInjector(baseCommonBeanProvider, presenterProvider, listBehaviorControllerProvider);
  }

  @Override
  public void injectMembers(ChangeTripV9Fragment instance) {
    // The base-class field is set first, through the base fragment's own injector, so the bean is
    // in place before this class's fields. The three providers are called in this order on every
    // injection.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectListBehaviorController(instance, listBehaviorControllerProvider.get());
  }

  public static void injectPresenter(ChangeTripV9Fragment instance,
      ChangeTripV9Presenter presenter) {
    // The field is written directly, so it must not be private and must be visible from this
    // package.
    instance.presenter = presenter;
  }

  public static void injectListBehaviorController(ChangeTripV9Fragment instance,
      AddressListBehaviorController listBehaviorController) {
    // Like injectPresenter, this stores the value with no null check, so a null controller is
    // assigned as is.
    instance.listBehaviorController = listBehaviorController;
  }
}
