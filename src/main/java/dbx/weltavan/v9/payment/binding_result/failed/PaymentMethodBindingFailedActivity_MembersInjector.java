/*
 * Fills the three payment-API helper fields of PaymentMethodBindingFailedActivity with values from
 * injected providers. create() wraps the three providers. injectMembers() takes one value from
 * each provider and hands it to a static setter. The static setters can also be called directly
 * with values already built, which is how DaggerPaymentMethodBindingFailedComponent injects the
 * same activity without going through providers.
 */
package dbx.weltavan.v9.payment.binding_result.failed;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.helper.credit.CreditApiContract;
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;
import dbx.weltavan.v9.base.network.helper.sinopac.SinoPacApiContract;

public final class PaymentMethodBindingFailedActivity_MembersInjector implements MembersInjector<PaymentMethodBindingFailedActivity> {
  private final Provider<CreditApiContract> creditApiHelpProvider;

  private final Provider<NCPMApiContract> ncpmApiHelperProvider;

  private final Provider<SinoPacApiContract> sinopacApiHelperProvider;

  private PaymentMethodBindingFailedActivity_MembersInjector(
      Provider<CreditApiContract> creditApiHelpProvider,
      Provider<NCPMApiContract> ncpmApiHelperProvider,
      Provider<SinoPacApiContract> sinopacApiHelperProvider) {
    this.creditApiHelpProvider = creditApiHelpProvider;
    this.ncpmApiHelperProvider = ncpmApiHelperProvider;
    this.sinopacApiHelperProvider = sinopacApiHelperProvider;
  }

  public static MembersInjector<PaymentMethodBindingFailedActivity> create(
      Provider<CreditApiContract> creditApiHelpProvider,
      Provider<NCPMApiContract> ncpmApiHelperProvider,
      Provider<SinoPacApiContract> sinopacApiHelperProvider) {
    return new PaymentMethodBindingFailedActivity_MembersInjector(creditApiHelpProvider, ncpmApiHelperProvider, sinopacApiHelperProvider);
  }

  @Override
  public void injectMembers(PaymentMethodBindingFailedActivity instance) {
    // The fields are set in a fixed order: credit, then NCPM, then SinoPac. If a provider's get()
    // throws, the fields before it stay set and the ones after it are left untouched.
    injectCreditApiHelp(instance, creditApiHelpProvider.get());
    injectNcpmApiHelper(instance, ncpmApiHelperProvider.get());
    injectSinopacApiHelper(instance, sinopacApiHelperProvider.get());
  }

  public static void injectCreditApiHelp(
      PaymentMethodBindingFailedActivity instance, CreditApiContract creditApiHelp) {
    // The field is written directly, so it cannot be private in the activity. No null check is
    // made here, so a null argument is stored as it is.
    instance.creditApiHelp = creditApiHelp;
  }

  public static void injectNcpmApiHelper(PaymentMethodBindingFailedActivity instance,
      NCPMApiContract ncpmApiHelper) {
    instance.ncpmApiHelper = ncpmApiHelper;
  }

  public static void injectSinopacApiHelper(PaymentMethodBindingFailedActivity instance,
      SinoPacApiContract sinopacApiHelper) {
    instance.sinopacApiHelper = sinopacApiHelper;
  }
}
