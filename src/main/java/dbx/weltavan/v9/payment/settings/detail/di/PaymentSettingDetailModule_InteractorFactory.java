/*
 * Builds a PaymentSettingDetailInteractor from the module and four providers: the CommonBean and
 * the NCPM, dispatch query and credit helpers. get reads all four providers and calls the static
 * interactor method, which delegates to the module's interactor method. The component wraps this
 * factory in DoubleCheck, so in practice the construction runs once per screen component.
 */
package dbx.weltavan.v9.payment.settings.detail.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.network.helper.credit.CreditApiContract;
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract;
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;
import dbx.weltavan.v9.payment.settings.detail.PaymentSettingDetailInteractor;

public final class PaymentSettingDetailModule_InteractorFactory implements Factory<PaymentSettingDetailInteractor> {
  private final PaymentSettingDetailModule module;

  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<NCPMApiContract> ncpmApiHelperProvider;

  /**
   * Supplies the dispatch query helper contract, which is not the raw API, despite the field name.
   */
  private final Provider<DispatchQueryApiContract> dispatchApiProvider;

  private final Provider<CreditApiContract> creditApiHelperProvider;

  private PaymentSettingDetailModule_InteractorFactory(
      PaymentSettingDetailModule module,
      Provider<CommonBean> commonBeanProvider,
      Provider<NCPMApiContract> ncpmApiHelperProvider,
      Provider<DispatchQueryApiContract> dispatchApiProvider,
      Provider<CreditApiContract> creditApiHelperProvider) {
    this.module = module;
    this.commonBeanProvider = commonBeanProvider;
    this.ncpmApiHelperProvider = ncpmApiHelperProvider;
    this.dispatchApiProvider = dispatchApiProvider;
    this.creditApiHelperProvider = creditApiHelperProvider;
  }

  @Override
  public PaymentSettingDetailInteractor get() {
    // All four providers are read on every get, in argument order, so a failing provider stops the
    // build before the module is called.
    return interactor(
        module,
        commonBeanProvider.get(),
        ncpmApiHelperProvider.get(),
        dispatchApiProvider.get(),
        creditApiHelperProvider.get());
  }

  public static PaymentSettingDetailModule_InteractorFactory create(
      PaymentSettingDetailModule module,
      Provider<CommonBean> commonBeanProvider,
      Provider<NCPMApiContract> ncpmApiHelperProvider,
      Provider<DispatchQueryApiContract> dispatchApiProvider,
      Provider<CreditApiContract> creditApiHelperProvider) {
    return new PaymentSettingDetailModule_InteractorFactory(
        module,
        commonBeanProvider,
        ncpmApiHelperProvider,
        dispatchApiProvider,
        creditApiHelperProvider);
  }

  /**
   * Static so callers that already hold the four values can build an interactor without a factory
   * instance. The argument order must match the module's interactor method.
   */
  public static PaymentSettingDetailInteractor interactor(
      PaymentSettingDetailModule instance,
      CommonBean commonBean,
      NCPMApiContract ncpmApiHelper,
      DispatchQueryApiContract dispatchApi,
      CreditApiContract creditApiHelper) {
    // A null interactor from the module throws NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(
        instance.interactor(commonBean, ncpmApiHelper, dispatchApi, creditApiHelper));
  }
}
