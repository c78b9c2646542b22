/*
 * Fills the injectable fields of an AccountVerificationFragment from two providers. injectMembers
 * first hands a CommonBean to BaseV9Fragment_MembersInjector.injectBaseCommonBean for the
 * superclass field, then sets the fragment's presenter through injectPresenter. Values come from
 * each provider's get() at injection time. injectPresenter is static, so a component can set the
 * field directly without building this injector.
 */
package dbx.weltavan.v9.login.verification;

import dagger.MembersInjector;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

import javax.inject.Provider;

public final class AccountVerificationFragment_MembersInjector implements MembersInjector<AccountVerificationFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<AccountVerificationPresenter> presenterProvider;

  public AccountVerificationFragment_MembersInjector(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<AccountVerificationPresenter> presenterProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AccountVerificationFragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<AccountVerificationPresenter> presenterProvider) {
    return new AccountVerificationFragment_MembersInjector(baseCommonBeanProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AccountVerificationFragment instance) {
    // The superclass CommonBean field is filled before the fragment's own presenter field.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AccountVerificationFragment instance,
      AccountVerificationPresenter presenter) {
    // Writes the field directly, so presenter cannot be private in AccountVerificationFragment and
    // must be reachable from this package.
    instance.presenter = presenter;
  }
}
