/*
 * Fills the two injected fields of an AddCreditCardFragment: the CommonBean on the base fragment
 * and the credit-card presenter on the fragment itself. Each injectMembers call pulls one value
 * from each provider, base field first, so sharing between fragments is decided entirely by the
 * providers passed to create.
 */
package dbx.weltavan.v9.payment.addpay.fragment.addcreditcard;

import dagger.MembersInjector;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

import javax.inject.Provider;

public final class AddCreditCardFragment_MembersInjector implements MembersInjector<AddCreditCardFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<AddCreditCardPresenter> presenterProvider;

  public AddCreditCardFragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
      Provider<AddCreditCardPresenter> presenterProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddCreditCardFragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<AddCreditCardPresenter> presenterProvider) {
    return new AddCreditCardFragment_MembersInjector(baseCommonBeanProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AddCreditCardFragment instance) {
    // Delegating to the base injector keeps the base field's assignment in one place for every
    // subclass fragment.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * DaggerAddCreditCardComponent calls this directly with a presenter it builds inline, bypassing
   * the provider held by this class.
   */
  public static void injectPresenter(AddCreditCardFragment instance,
      AddCreditCardPresenter presenter) {
    instance.presenter = presenter;
  }
}
