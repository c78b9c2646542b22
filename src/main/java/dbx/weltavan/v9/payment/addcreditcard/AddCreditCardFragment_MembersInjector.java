/*
 * Fills the injectable fields of an AddCreditCardFragment: first the CommonBean it inherits from
 * the base fragment, set through the base injector, then its own presenter. Both providers are
 * stored at creation, and each injectMembers call asks them for a value.
 */
package dbx.weltavan.v9.payment.addcreditcard;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddCreditCardFragment_MembersInjector implements MembersInjector<AddCreditCardFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<AddCreditCardPresenter> presenterProvider;

  private AddCreditCardFragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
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
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  // Writes the field directly, so presenter must be visible from this package; the component calls
  // this static form with a presenter it has already built, bypassing the providers.
  public static void injectPresenter(AddCreditCardFragment instance,
      AddCreditCardPresenter presenter) {
    instance.presenter = presenter;
  }
}
