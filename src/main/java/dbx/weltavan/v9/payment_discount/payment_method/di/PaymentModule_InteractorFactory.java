/*
 * Adapts PaymentModule.interactor to a Factory that combines a CommonBean with the NCPM, settings
 * and credit API helpers into a PaymentInteractor. get reads all four providers and forwards the
 * values to the static interactor method. DaggerPaymentComponent calls that static method directly
 * with helpers it has built itself.
 */
package dbx.weltavan.v9.payment_discount.payment_method.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.network.helper.credit.CreditApiContract;
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;
import dbx.weltavan.v9.base.network.helper.settings.SettingsApiContract;
import dbx.weltavan.v9.payment_discount.payment_method.PaymentInteractor;

public final class PaymentModule_InteractorFactory implements Factory<PaymentInteractor> {
  private final PaymentModule module;

  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<NCPMApiContract> ncpmApiHelperProvider;

  private final Provider<SettingsApiContract> settingsApiHelperProvider;

  private final Provider<CreditApiContract> creditApiHelperProvider;

  private PaymentModule_InteractorFactory(PaymentModule module,
      Provider<CommonBean> commonBeanProvider, Provider<NCPMApiContract> ncpmApiHelperProvider,
      Provider<SettingsApiContract> settingsApiHelperProvider,
      Provider<CreditApiContract> creditApiHelperProvider) {
    this.module = module;
    this.commonBeanProvider = commonBeanProvider;
    this.ncpmApiHelperProvider = ncpmApiHelperProvider;
    this.settingsApiHelperProvider = settingsApiHelperProvider;
    this.creditApiHelperProvider = creditApiHelperProvider;
  }

  /**
   * Providers are read in argument order: CommonBean, NCPM, settings, then credit. If one of them
   * throws, the later ones are never asked.
   */
  @Override
  public PaymentInteractor get() {
    return interactor(module, commonBeanProvider.get(), ncpmApiHelperProvider.get(), settingsApiHelperProvider.get(), creditApiHelperProvider.get());
  }

  public static PaymentModule_InteractorFactory create(PaymentModule module,
      Provider<CommonBean> commonBeanProvider, Provider<NCPMApiContract> ncpmApiHelperProvider,
      Provider<SettingsApiContract> settingsApiHelperProvider,
      Provider<CreditApiContract> creditApiHelperProvider) {
    return new PaymentModule_InteractorFactory(module, commonBeanProvider, ncpmApiHelperProvider, settingsApiHelperProvider, creditApiHelperProvider);
  }

  /**
   * Only the module's result is null-checked, throwing NullPointerException if it is null; the
   * four arguments pass through unchecked.
   */
  public static PaymentInteractor interactor(PaymentModule instance, CommonBean commonBean,
      NCPMApiContract ncpmApiHelper, SettingsApiContract settingsApiHelper,
      CreditApiContract creditApiHelper) {
    return Preconditions.checkNotNullFromProvides(instance.interactor(commonBean, ncpmApiHelper, settingsApiHelper, creditApiHelper));
  }
}
