/*
 * Supplies the disable-QR-code presenter by calling DisableQRCodeModule.presenter with a Context,
 * an interactor and a router, each read from its own provider. Instances come only from create.
 * The component memoizes the result with DoubleCheck, so this factory itself caches nothing.
 */
package dbx.weltavan.v9.payment.qrcode.disable.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.payment.qrcode.disable.DisableQRCodeContract;
import dbx.weltavan.v9.payment.qrcode.disable.DisableQRCodePresenter;

public final class DisableQRCodeModule_PresenterFactory implements Factory<DisableQRCodePresenter> {
  private final DisableQRCodeModule module;

  private final Provider<Context> provideContextProvider;

  private final Provider<DisableQRCodeContract.Interactor> interactorProvider;

  private final Provider<DisableQRCodeContract.Router> routerProvider;

  private DisableQRCodeModule_PresenterFactory(DisableQRCodeModule module,
      Provider<Context> provideContextProvider,
      Provider<DisableQRCodeContract.Interactor> interactorProvider,
      Provider<DisableQRCodeContract.Router> routerProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public DisableQRCodePresenter get() {
    // The three providers are read in argument order, context first, on every get. In the
    // component the interactor and router providers are memoized, so repeated calls pass the same
    // interactor and router but a freshly looked-up context.
    return presenter(module, provideContextProvider.get(), interactorProvider.get(), routerProvider.get());
  }

  public static DisableQRCodeModule_PresenterFactory create(DisableQRCodeModule module,
      Provider<Context> provideContextProvider,
      Provider<DisableQRCodeContract.Interactor> interactorProvider,
      Provider<DisableQRCodeContract.Router> routerProvider) {
    return new DisableQRCodeModule_PresenterFactory(module, provideContextProvider, interactorProvider, routerProvider);
  }

  /**
   * Throws NullPointerException through checkNotNullFromProvides if the module returns null.
   */
  public static DisableQRCodePresenter presenter(DisableQRCodeModule instance, Context context,
      DisableQRCodeContract.Interactor interactor, DisableQRCodeContract.Router router) {
    return Preconditions.checkNotNullFromProvides(instance.presenter(context, interactor, router));
  }
}
