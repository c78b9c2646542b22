/*
 * Builds an AddCreditCardInteractor by handing the AddCreditCardModule a CommonBean and a
 * LoginApiContract, both read from their providers when get is called. The static interactor
 * method does the real work, so the component can call it with values it has already built and
 * skip the providers.
 */
package dbx.weltavan.v9.payment.addcreditcard.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.network.helper.login.LoginApiContract;
import dbx.weltavan.v9.payment.addcreditcard.AddCreditCardInteractor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddCreditCardModule_InteractorFactory implements Factory<AddCreditCardInteractor> {
  private final AddCreditCardModule module;

  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<LoginApiContract> loginApiHelperProvider;

  private AddCreditCardModule_InteractorFactory(AddCreditCardModule module,
      Provider<CommonBean> commonBeanProvider, Provider<LoginApiContract> loginApiHelperProvider) {
    this.module = module;
    this.commonBeanProvider = commonBeanProvider;
    this.loginApiHelperProvider = loginApiHelperProvider;
  }

  @Override
  public AddCreditCardInteractor get() {
    // Each get reads both providers again and asks the module anew, so repeated calls can give
    // distinct interactors unless the providers or the module reuse objects.
    return interactor(module, commonBeanProvider.get(), loginApiHelperProvider.get());
  }

  public static AddCreditCardModule_InteractorFactory create(AddCreditCardModule module,
      Provider<CommonBean> commonBeanProvider,
      Provider<LoginApiContract> loginApiHelperProvider) {
    return new AddCreditCardModule_InteractorFactory(module, commonBeanProvider, loginApiHelperProvider);
  }

  public static AddCreditCardInteractor interactor(AddCreditCardModule instance,
      CommonBean commonBean, LoginApiContract loginApiHelper) {
    // The module's result is checked for null here; the two arguments are passed on without a
    // check.
    return Preconditions.checkNotNullFromProvides(instance.interactor(commonBean, loginApiHelper));
  }
}
