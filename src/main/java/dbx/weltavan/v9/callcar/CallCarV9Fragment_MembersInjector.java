/*
 * Fills the injectable fields of a CallCarV9Fragment. injectMembers takes a CommonBean and a
 * presenter from the two providers and passes them, in that order, to the BaseV9Fragment injector
 * and to injectPresenter. Each injection calls get on both providers again, so whether instances
 * are shared depends on the providers handed to create or the constructor.
 */
package dbx.weltavan.v9.callcar;

import dagger.MembersInjector;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

import javax.inject.Provider;

public final class CallCarV9Fragment_MembersInjector implements MembersInjector<CallCarV9Fragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<CallCarV9Contract.Presenter> presenterProvider;

  public CallCarV9Fragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
      Provider<CallCarV9Contract.Presenter> presenterProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CallCarV9Fragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<CallCarV9Contract.Presenter> presenterProvider) {
    return new CallCarV9Fragment_MembersInjector(baseCommonBeanProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CallCarV9Fragment instance) {
    // The inherited field goes through the BaseV9Fragment injector, and it is set before the
    // presenter field.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CallCarV9Fragment instance,
      CallCarV9Contract.Presenter presenter) {
    // Assigns straight to the field, so presenter must be visible from this package; the value is
    // stored as given.
    instance.presenter = presenter;
  }
}
