/*
 * Builds a PaymentSettingDetailPresenter from a Context, a router and an interactor. get reads the
 * three providers and passes them to the static presenter method, which calls the module. In the
 * detail component the context comes from the parent component, and the router and interactor come
 * from cached providers, so repeated presenter builds would share them.
 */
package dbx.weltavan.v9.payment.settings.detail.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.payment.settings.detail.PaymentSettingDetailContract;
import dbx.weltavan.v9.payment.settings.detail.PaymentSettingDetailInteractor;
import dbx.weltavan.v9.payment.settings.detail.PaymentSettingDetailPresenter;

public final class PaymentSettingDetailModule_PresenterFactory implements Factory<PaymentSettingDetailPresenter> {
  private final PaymentSettingDetailModule module;

  private final Provider<Context> provideContextProvider;

  private final Provider<PaymentSettingDetailContract.Router> routerProvider;

  private final Provider<PaymentSettingDetailInteractor> interactorProvider;

  private PaymentSettingDetailModule_PresenterFactory(
      PaymentSettingDetailModule module,
      Provider<Context> provideContextProvider,
      Provider<PaymentSettingDetailContract.Router> routerProvider,
      Provider<PaymentSettingDetailInteractor> interactorProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PaymentSettingDetailPresenter get() {
    // The providers are read in order (context, router, interactor). Reading the router may first
    // create it, along with the dialog builder it needs.
    return presenter(
        module, provideContextProvider.get(), routerProvider.get(), interactorProvider.get());
  }

  public static PaymentSettingDetailModule_PresenterFactory create(
      PaymentSettingDetailModule module,
      Provider<Context> provideContextProvider,
      Provider<PaymentSettingDetailContract.Router> routerProvider,
      Provider<PaymentSettingDetailInteractor> interactorProvider) {
    return new PaymentSettingDetailModule_PresenterFactory(
        module, provideContextProvider, routerProvider, interactorProvider);
  }

  public static PaymentSettingDetailPresenter presenter(
      PaymentSettingDetailModule instance,
      Context context,
      PaymentSettingDetailContract.Router router,
      PaymentSettingDetailInteractor interactor) {
    // The module's return value is checked, and null throws NullPointerException. Caching of the
    // presenter is left to the component's DoubleCheck wrapper.
    return Preconditions.checkNotNullFromProvides(
        instance.presenter(context, router, interactor));
  }
}
