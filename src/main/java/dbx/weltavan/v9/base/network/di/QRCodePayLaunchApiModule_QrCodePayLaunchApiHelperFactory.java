/*
 * Supplies a QRCodePayLaunchApiContract from QRCodePayLaunchApiModule.qrCodePayLaunchApiHelper,
 * which combines a CommonBean with a QRCodePayLaunchApi. create stores both providers, and get
 * reads them in that order and hands the values to the static method. Code that already holds both
 * values can call that static method directly.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.network.api.QRCodePayLaunchApi;
import dbx.weltavan.v9.base.network.helper.qrcode.QRCodePayLaunchApiContract;

public final class QRCodePayLaunchApiModule_QrCodePayLaunchApiHelperFactory implements Factory<QRCodePayLaunchApiContract> {
  private final QRCodePayLaunchApiModule module;

  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<QRCodePayLaunchApi> qrCodePayLaunchApiProvider;

  private QRCodePayLaunchApiModule_QrCodePayLaunchApiHelperFactory(QRCodePayLaunchApiModule module,
      Provider<CommonBean> commonBeanProvider,
      Provider<QRCodePayLaunchApi> qrCodePayLaunchApiProvider) {
    this.module = module;
    this.commonBeanProvider = commonBeanProvider;
    this.qrCodePayLaunchApiProvider = qrCodePayLaunchApiProvider;
  }

  @Override
  public QRCodePayLaunchApiContract get() {
    // No result is cached, so every get reads the CommonBean and api providers again and calls the
    // module once more.
    return qrCodePayLaunchApiHelper(module, commonBeanProvider.get(), qrCodePayLaunchApiProvider.get());
  }

  public static QRCodePayLaunchApiModule_QrCodePayLaunchApiHelperFactory create(
      QRCodePayLaunchApiModule module, Provider<CommonBean> commonBeanProvider,
      Provider<QRCodePayLaunchApi> qrCodePayLaunchApiProvider) {
    return new QRCodePayLaunchApiModule_QrCodePayLaunchApiHelperFactory(module, commonBeanProvider, qrCodePayLaunchApiProvider);
  }

  public static QRCodePayLaunchApiContract qrCodePayLaunchApiHelper(
      QRCodePayLaunchApiModule instance, CommonBean commonBean, QRCodePayLaunchApi api) {
    // A null from the module turns into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.qrCodePayLaunchApiHelper(commonBean, api));
  }
}
