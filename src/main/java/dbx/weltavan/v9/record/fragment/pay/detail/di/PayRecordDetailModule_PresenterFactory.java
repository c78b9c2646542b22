/*
 * Builds the PayRecordDetailPresenter by passing a Context, the detail screen's Router and its
 * PayRecordDetailInteractor to PayRecordDetailModule.presenter. An instance holds the module and
 * three providers. get() resolves them and calls the static presenter method, which can also be
 * called directly when the arguments already exist.
 */
package dbx.weltavan.v9.record.fragment.pay.detail.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.record.fragment.pay.detail.PayRecordDetailContract;
import dbx.weltavan.v9.record.fragment.pay.detail.PayRecordDetailInteractor;
import dbx.weltavan.v9.record.fragment.pay.detail.PayRecordDetailPresenter;

import javax.inject.Provider;

public final class PayRecordDetailModule_PresenterFactory implements Factory<PayRecordDetailPresenter> {
  private final PayRecordDetailModule module;

  private final Provider<Context> provideContextProvider;

  private final Provider<PayRecordDetailContract.Router> routerProvider;

  private final Provider<PayRecordDetailInteractor> interactorProvider;

  public PayRecordDetailModule_PresenterFactory(
      PayRecordDetailModule module,
      Provider<Context> provideContextProvider,
      Provider<PayRecordDetailContract.Router> routerProvider,
      Provider<PayRecordDetailInteractor> interactorProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PayRecordDetailPresenter get() {
    // Providers are resolved left to right on every get(): context first, then router, then
    // interactor. If any provider throws, the presenter is not built.
    return presenter(
        module, provideContextProvider.get(), routerProvider.get(), interactorProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same four arguments.
   */
  public static PayRecordDetailModule_PresenterFactory create(
      PayRecordDetailModule module,
      Provider<Context> provideContextProvider,
      Provider<PayRecordDetailContract.Router> routerProvider,
      Provider<PayRecordDetailInteractor> interactorProvider) {
    return new PayRecordDetailModule_PresenterFactory(
        module, provideContextProvider, routerProvider, interactorProvider);
  }

  /**
   * Proxies {@link PayRecordDetailModule#presenter(Context, PayRecordDetailContract.Router,
   * PayRecordDetailInteractor)}.
   */
  public static PayRecordDetailPresenter presenter(
      PayRecordDetailModule instance,
      Context context,
      PayRecordDetailContract.Router router,
      PayRecordDetailInteractor interactor) {
    // A null presenter from the module is turned into a NullPointerException instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(
        instance.presenter(context, router, interactor));
  }
}
