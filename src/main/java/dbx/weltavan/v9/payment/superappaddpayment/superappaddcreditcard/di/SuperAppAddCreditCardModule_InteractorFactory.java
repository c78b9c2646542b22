/*
 * Creates the add-credit-card interactor by passing a LoginApiContract and a CreditApiContract to
 * the module's interactor method. The instance form pulls both helpers from providers on each
 * get(). The static interactor method takes ready values, and it is what the add-credit-card
 * component calls, passing helpers it builds itself.
 */
package dbx.weltavan.v9.payment.superappaddpayment.superappaddcreditcard.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.helper.credit.CreditApiContract;
import dbx.weltavan.v9.base.network.helper.login.LoginApiContract;
import dbx.weltavan.v9.payment.superappaddpayment.superappaddcreditcard.SuperAppAddCreditCardInteractor;

public final class SuperAppAddCreditCardModule_InteractorFactory implements Factory<SuperAppAddCreditCardInteractor> {
  private final SuperAppAddCreditCardModule module;

  private final Provider<LoginApiContract> loginApiHelperProvider;

  private final Provider<CreditApiContract> creditApiHelperProvider;

  private SuperAppAddCreditCardModule_InteractorFactory(SuperAppAddCreditCardModule module,
      Provider<LoginApiContract> loginApiHelperProvider,
      Provider<CreditApiContract> creditApiHelperProvider) {
    this.module = module;
    this.loginApiHelperProvider = loginApiHelperProvider;
    this.creditApiHelperProvider = creditApiHelperProvider;
  }

  @Override
  public SuperAppAddCreditCardInteractor get() {
    // The login helper is resolved before the credit helper. No result is kept, so two get calls
    // produce two interactors unless the module returns a shared one.
    return interactor(module, loginApiHelperProvider.get(), creditApiHelperProvider.get());
  }

  public static SuperAppAddCreditCardModule_InteractorFactory create(
      SuperAppAddCreditCardModule module, Provider<LoginApiContract> loginApiHelperProvider,
      Provider<CreditApiContract> creditApiHelperProvider) {
    return new SuperAppAddCreditCardModule_InteractorFactory(module, loginApiHelperProvider, creditApiHelperProvider);
  }

  public static SuperAppAddCreditCardInteractor interactor(SuperAppAddCreditCardModule module,
      LoginApiContract loginApiHelper, CreditApiContract creditApiHelper) {
    // Throws NullPointerException if the module's interactor method returns null.
    return Preconditions.checkNotNullFromProvides(module.interactor(loginApiHelper, creditApiHelper));
  }
}
