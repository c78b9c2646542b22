/*
 * Builds an AddCreditCardInteractor by handing a CommonBean and a LoginApiContract to
 * AddCreditCardModule.interactor. Both dependencies are pulled from their providers on each get
 * call, so repeated calls yield separately built interactors unless the module or providers reuse
 * objects.
 */
package dbx.weltavan.v9.payment.addpay.fragment.addcreditcard.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.network.helper.login.LoginApiContract;
import dbx.weltavan.v9.payment.addpay.fragment.addcreditcard.AddCreditCardInteractor;

import javax.inject.Provider;

public final class AddCreditCardModule_InteractorFactory implements Factory<AddCreditCardInteractor> {
  private final AddCreditCardModule module;

  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<LoginApiContract> loginApiHelperProvider;

  public AddCreditCardModule_InteractorFactory(AddCreditCardModule module,
      Provider<CommonBean> commonBeanProvider,
      Provider<LoginApiContract> loginApiHelperProvider) {
    this.module = module;
    this.commonBeanProvider = commonBeanProvider;
    this.loginApiHelperProvider = loginApiHelperProvider;
  }

  @Override
  public AddCreditCardInteractor get() {
    // Each provider is queried here, not in the constructor, so the dependencies are resolved only
    // when an interactor is actually requested.
    return interactor(module, commonBeanProvider.get(), loginApiHelperProvider.get());
  }

  public static AddCreditCardModule_InteractorFactory create(AddCreditCardModule module,
      Provider<CommonBean> commonBeanProvider, Provider<LoginApiContract> loginApiHelperProvider) {
    return new AddCreditCardModule_InteractorFactory(module, commonBeanProvider, loginApiHelperProvider);
  }

  /**
   * Static entry point used by DaggerAddCreditCardComponent with already-resolved arguments; a
   * null from the module throws NullPointerException instead of being returned.
   */
  public static AddCreditCardInteractor interactor(AddCreditCardModule instance,
      CommonBean commonBean, LoginApiContract loginApiHelper) {
    return Preconditions.checkNotNullFromProvides(instance.interactor(commonBean, loginApiHelper));
  }
}
