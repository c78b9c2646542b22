/*
 * Fills the injectable fields of a CallCarFragment. injectMembers first sets the inherited
 * CommonBean through BaseV9Fragment_MembersInjector and then sets the fragment's presenter field.
 * Both providers given to create are asked for a value on every injection.
 */
package dbx.weltavan.v9.callcar;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class CallCarFragment_MembersInjector implements MembersInjector<CallCarFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<CallCarContract.Presenter> presenterProvider;

  private CallCarFragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
      Provider<CallCarContract.Presenter> presenterProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CallCarFragment instance) {
    // The inherited field is set before the presenter, so the base part of the fragment is filled
    // first; a throwing bean provider leaves the presenter unset.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<CallCarFragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<CallCarContract.Presenter> presenterProvider) {
    return new CallCarFragment_MembersInjector(baseCommonBeanProvider, presenterProvider);
  }

  public static void injectPresenter(CallCarFragment instance, CallCarContract.Presenter presenter) {
    // Writes the field directly, so presenter must not be private for this assignment to compile.
    instance.presenter = presenter;
  }
}
