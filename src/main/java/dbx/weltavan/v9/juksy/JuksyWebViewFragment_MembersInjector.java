/*
 * Fills the injected fields of a JuksyWebViewFragment. injectMembers first sets the base-class
 * CommonBean through BaseV9Fragment_MembersInjector and then sets the presenter.
 * DaggerJuksyWebViewComponent also calls the static injectPresenter directly and supplies its own
 * values instead of these providers.
 */
package dbx.weltavan.v9.juksy;

import dagger.MembersInjector;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

import javax.inject.Provider;

public final class JuksyWebViewFragment_MembersInjector implements MembersInjector<JuksyWebViewFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<JuksyWebViewContract.Presenter> presenterProvider;

  public JuksyWebViewFragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
      Provider<JuksyWebViewContract.Presenter> presenterProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<JuksyWebViewFragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<JuksyWebViewContract.Presenter> presenterProvider) {
    return new JuksyWebViewFragment_MembersInjector(baseCommonBeanProvider, presenterProvider);
  }

  @Override
  public void injectMembers(JuksyWebViewFragment instance) {
    // The base-class field is set before the presenter, and each provider is queried once per
    // injection.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(JuksyWebViewFragment instance,
      JuksyWebViewContract.Presenter presenter) {
    // Writes the field directly, so presenter in JuksyWebViewFragment must stay visible to this
    // package. It is reassigned on every injection.
    instance.presenter = presenter;
  }
}
