/*
 * Fills the injectable fields of a CallCarV9Fragment from two providers. injectMembers first
 * obtains a CommonBean and passes it to BaseV9Fragment_MembersInjector, which sets the base-class
 * field. It then obtains a presenter and assigns it directly. Each provider's get() is called once
 * per injection, so whether instances are shared depends on the providers passed in.
 */
package dbx.weltavan.v9.callcar.v9;

import dagger.MembersInjector;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast"
})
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
    // The base-class dependency is written before the fragment's own presenter, and both values
    // are fetched at injection time rather than at construction.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  // Static so the presenter can be set without an injector instance. It writes the field directly,
  // so that field must be accessible from this package.
  public static void injectPresenter(CallCarV9Fragment instance,
      CallCarV9Contract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
