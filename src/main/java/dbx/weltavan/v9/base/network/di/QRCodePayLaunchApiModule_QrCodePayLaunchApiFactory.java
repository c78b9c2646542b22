/*
 * Supplies a QRCodePayLaunchApi by calling QRCodePayLaunchApiModule.qrCodePayLaunchApi with a
 * Retrofit. create captures the module and the Retrofit provider once. get fetches the Retrofit
 * and reruns the module method on every call.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.QRCodePayLaunchApi;

import retrofit2.Retrofit;

public final class QRCodePayLaunchApiModule_QrCodePayLaunchApiFactory implements Factory<QRCodePayLaunchApi> {
  private final QRCodePayLaunchApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private QRCodePayLaunchApiModule_QrCodePayLaunchApiFactory(QRCodePayLaunchApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public QRCodePayLaunchApi get() {
    return qrCodePayLaunchApi(module, retrofitProvider.get());
  }

  public static QRCodePayLaunchApiModule_QrCodePayLaunchApiFactory create(
      QRCodePayLaunchApiModule module, Provider<Retrofit> retrofitProvider) {
    return new QRCodePayLaunchApiModule_QrCodePayLaunchApiFactory(module, retrofitProvider);
  }

  public static QRCodePayLaunchApi qrCodePayLaunchApi(QRCodePayLaunchApiModule instance,
      Retrofit retrofit) {
    // checkNotNullFromProvides makes a null module result fail at once with a NullPointerException
    // instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.qrCodePayLaunchApi(retrofit));
  }
}
