/*
 * Fills the two injected fields of a SuperAppAddCreditCardFragment: the CommonBean handled by
 * BaseV9Fragment_MembersInjector, and the fragment's own presenter. injectMembers draws one value
 * from each provider and writes them through static setters, which the component also calls
 * directly.
 */
package dbx.weltavan.v9.payment.superappaddpayment.superappaddcreditcard;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class SuperAppAddCreditCardFragment_MembersInjector implements MembersInjector<SuperAppAddCreditCardFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<SuperAppAddCreditCardPresenter> presenterProvider;

  private SuperAppAddCreditCardFragment_MembersInjector(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<SuperAppAddCreditCardPresenter> presenterProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SuperAppAddCreditCardFragment instance) {
    // The base field is set before the presenter, the same order the component's own injection
    // method uses.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<SuperAppAddCreditCardFragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<SuperAppAddCreditCardPresenter> presenterProvider) {
    return new SuperAppAddCreditCardFragment_MembersInjector(baseCommonBeanProvider, presenterProvider);
  }

  public static void injectPresenter(SuperAppAddCreditCardFragment instance,
      SuperAppAddCreditCardPresenter presenter) {
    // A direct field write, so the field cannot be private; nothing here checks for null.
    instance.presenter = presenter;
  }
}
