/*
 * Provides the CreditCardInteractor, which has the largest dependency set among these factories:
 * the NCPM, credit, point, QR-code pay launch and service API objects all go to
 * ManualPayEditModule.creditCardInteractor. get resolves the five providers in declaration order
 * and forwards them, together with the module, to the static creditCardInteractor, which rejects a
 * null result. The output type is the one ManualPayEditModule_CreditCardPresenterFactory consumes.
 */
package dbx.weltavan.v9.payment.payinfo.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.helper.credit.CreditApiContract;
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;
import dbx.weltavan.v9.base.network.helper.point.PointApiContract;
import dbx.weltavan.v9.base.network.helper.qrcode.QRCodePayLaunchApiContract;
import dbx.weltavan.v9.base.network.helper.service.ServiceApiContract;
import dbx.weltavan.v9.payment.payinfo.ManualPayEditContract;

public final class ManualPayEditModule_CreditCardInteractorFactory
    implements Factory<ManualPayEditContract.CreditCardInteractor> {
  private final ManualPayEditModule module;

  /**
   * Each of the five API providers stays unresolved until get, so constructing this factory
   * creates no API object.
   */
  private final Provider<NCPMApiContract> ncpmApiHelperProvider;

  private final Provider<CreditApiContract> creditApiHelperProvider;

  private final Provider<PointApiContract> pointApiHelperProvider;

  private final Provider<QRCodePayLaunchApiContract> qrCodePayLaunchApiHelperProvider;

  private final Provider<ServiceApiContract> serviceApiHelperProvider;

  /**
   * The parameter order here, in create and in creditCardInteractor must stay aligned. Because all
   * five are distinct interface types, a mismatch fails to compile rather than passing the wrong
   * API.
   */
  private ManualPayEditModule_CreditCardInteractorFactory(
      ManualPayEditModule module,
      Provider<NCPMApiContract> ncpmApiHelperProvider,
      Provider<CreditApiContract> creditApiHelperProvider,
      Provider<PointApiContract> pointApiHelperProvider,
      Provider<QRCodePayLaunchApiContract> qrCodePayLaunchApiHelperProvider,
      Provider<ServiceApiContract> serviceApiHelperProvider) {
    this.module = module;
    this.ncpmApiHelperProvider = ncpmApiHelperProvider;
    this.creditApiHelperProvider = creditApiHelperProvider;
    this.pointApiHelperProvider = pointApiHelperProvider;
    this.qrCodePayLaunchApiHelperProvider = qrCodePayLaunchApiHelperProvider;
    this.serviceApiHelperProvider = serviceApiHelperProvider;
  }

  /**
   * All five providers are called on each invocation. A provider that throws aborts the call
   * before the module method runs.
   */
  @Override
  public ManualPayEditContract.CreditCardInteractor get() {
    return creditCardInteractor(
        module,
        ncpmApiHelperProvider.get(),
        creditApiHelperProvider.get(),
        pointApiHelperProvider.get(),
        qrCodePayLaunchApiHelperProvider.get(),
        serviceApiHelperProvider.get());
  }

  public static ManualPayEditModule_CreditCardInteractorFactory create(
      ManualPayEditModule module,
      Provider<NCPMApiContract> ncpmApiHelperProvider,
      Provider<CreditApiContract> creditApiHelperProvider,
      Provider<PointApiContract> pointApiHelperProvider,
      Provider<QRCodePayLaunchApiContract> qrCodePayLaunchApiHelperProvider,
      Provider<ServiceApiContract> serviceApiHelperProvider) {
    return new ManualPayEditModule_CreditCardInteractorFactory(
        module,
        ncpmApiHelperProvider,
        creditApiHelperProvider,
        pointApiHelperProvider,
        qrCodePayLaunchApiHelperProvider,
        serviceApiHelperProvider);
  }

  /**
   * Static form for callers that already hold the five API objects; a null from the module raises
   * a NullPointerException.
   */
  public static ManualPayEditContract.CreditCardInteractor creditCardInteractor(
      ManualPayEditModule module,
      NCPMApiContract ncpmApiHelper,
      CreditApiContract creditApiHelper,
      PointApiContract pointApiHelper,
      QRCodePayLaunchApiContract qrCodePayLaunchApiHelper,
      ServiceApiContract serviceApiHelper) {
    return Preconditions.checkNotNullFromProvides(
        module.creditCardInteractor(
            ncpmApiHelper,
            creditApiHelper,
            pointApiHelper,
            qrCodePayLaunchApiHelper,
            serviceApiHelper));
  }
}
