/*
 * Builds the notice settings presenter by calling NoticeSettingModule.presenter with a Context, a
 * router and an interactor. The three providers are only read when get() runs, so wiring the
 * factory has no side effects and the dependencies are first built on the first request. In the
 * component the router, the interactor and the resulting presenter are each memoized, so one
 * presenter and its collaborators live for the component's lifetime.
 */
package dbx.weltavan.v9.notification.setting.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.notification.setting.NoticeSettingContract;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NoticeSettingModule_PresenterFactory implements Factory<NoticeSettingContract.Presenter> {
  private final NoticeSettingModule module;

  // In the component this is fed by the provider that reads appContext() from MainComponent.
  private final Provider<Context> provideContextProvider;

  private final Provider<NoticeSettingContract.Router> routerProvider;

  private final Provider<NoticeSettingContract.Interactor> interactorProvider;

  public NoticeSettingModule_PresenterFactory(NoticeSettingModule module,
      Provider<Context> provideContextProvider, Provider<NoticeSettingContract.Router> routerProvider,
      Provider<NoticeSettingContract.Interactor> interactorProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public NoticeSettingContract.Presenter get() {
    // Arguments are evaluated left to right, so the context is fetched before the router and the
    // interactor; a failure in any provider stops the presenter from being built.
    return presenter(module, provideContextProvider.get(), routerProvider.get(), interactorProvider.get());
  }

  public static NoticeSettingModule_PresenterFactory create(NoticeSettingModule module,
      Provider<Context> provideContextProvider, Provider<NoticeSettingContract.Router> routerProvider,
      Provider<NoticeSettingContract.Interactor> interactorProvider) {
    return new NoticeSettingModule_PresenterFactory(module, provideContextProvider, routerProvider, interactorProvider);
  }

  public static NoticeSettingContract.Presenter presenter(NoticeSettingModule instance, Context provideContext,
      NoticeSettingContract.Router router, NoticeSettingContract.Interactor interactor) {
    // A null presenter from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.presenter(provideContext, router, interactor));
  }
}
