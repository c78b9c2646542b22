/*
 * Sets the two injected fields of a UserLoginFragment: the base CommonBean through
 * BaseV9Fragment's injector, then the fragment's presenter. Both values come from providers asked
 * at injection time.
 */
package dbx.weltavan.v9.login.userlogin;

import dagger.MembersInjector;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

import javax.inject.Provider;

public final class UserLoginFragment_MembersInjector implements MembersInjector<UserLoginFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<UserLoginPresenter> presenterProvider;

  public UserLoginFragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
      Provider<UserLoginPresenter> presenterProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserLoginFragment> create(
      Provider<CommonBean> baseCommonBeanProvider, Provider<UserLoginPresenter> presenterProvider) {
    return new UserLoginFragment_MembersInjector(baseCommonBeanProvider, presenterProvider);}

  @Override
  public void injectMembers(UserLoginFragment instance) {
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    // Called after the base member, so the superclass field is already set when the presenter
    // arrives.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so a component can hand in a presenter from its own provider; the direct write needs
   * the presenter field visible from this package.
   */
  public static void injectPresenter(UserLoginFragment instance,
      UserLoginPresenter presenter) {
    instance.presenter = presenter;
  }
}
