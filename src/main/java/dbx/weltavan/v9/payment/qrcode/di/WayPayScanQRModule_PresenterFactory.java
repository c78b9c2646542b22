/*
 * Creates the QR screen's presenter from a Context, a Router and an Interactor. get() pulls one
 * value from each provider and hands them to the module's presenter method; the static presenter
 * method takes values directly and throws if the module returns null. Whether the inputs are
 * shared depends on their providers: in the QR component the router and interactor are memoized,
 * while the context is fetched from MainComponent on each call.
 */
package dbx.weltavan.v9.payment.qrcode.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.payment.qrcode.WayPayScanQRContract;
import dbx.weltavan.v9.payment.qrcode.WayPayScanQRPresenter;

public final class WayPayScanQRModule_PresenterFactory implements Factory<WayPayScanQRPresenter> {
  private final WayPayScanQRModule module;

  private final Provider<Context> provideContextProvider;

  private final Provider<WayPayScanQRContract.Router> routerProvider;

  private final Provider<WayPayScanQRContract.Interactor> interactorProvider;

  private WayPayScanQRModule_PresenterFactory(WayPayScanQRModule module,
      Provider<Context> provideContextProvider, Provider<WayPayScanQRContract.Router> routerProvider,
      Provider<WayPayScanQRContract.Interactor> interactorProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public WayPayScanQRPresenter get() {
    // When the context comes from the QR component's AppContextProvider, a null app context throws
    // here before the router or interactor is created.
    return presenter(module, provideContextProvider.get(), routerProvider.get(), interactorProvider.get());
  }

  public static WayPayScanQRModule_PresenterFactory create(WayPayScanQRModule module,
      Provider<Context> provideContextProvider, Provider<WayPayScanQRContract.Router> routerProvider,
      Provider<WayPayScanQRContract.Interactor> interactorProvider) {
    return new WayPayScanQRModule_PresenterFactory(module, provideContextProvider, routerProvider, interactorProvider);
  }

  public static WayPayScanQRPresenter presenter(WayPayScanQRModule instance, Context context,
      WayPayScanQRContract.Router router, WayPayScanQRContract.Interactor interactor) {
    return Preconditions.checkNotNullFromProvides(instance.presenter(context, router, interactor));
  }
}
