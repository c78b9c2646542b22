/*
 * Builds the bottom sheet's Presenter from three other providers: the app context, the router and
 * the interactor. get() resolves all three and then calls the static presenter method, which
 * passes them to the module and checks the result. The component relies on these providers being
 * set before create() is called.
 */
package dbx.weltavan.v9.notification.dialog.listsetting.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.notification.dialog.listsetting.NotificationBottomSheetContract;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationBottomSheetModule_PresenterFactory implements Factory<NotificationBottomSheetContract.Presenter> {
  private final NotificationBottomSheetModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<NotificationBottomSheetContract.Router> routerProvider;

  private final Provider<NotificationBottomSheetContract.Interactor> interactorProvider;

  private NotificationBottomSheetModule_PresenterFactory(NotificationBottomSheetModule module,
      Provider<Context> appContextProvider,
      Provider<NotificationBottomSheetContract.Router> routerProvider,
      Provider<NotificationBottomSheetContract.Interactor> interactorProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public NotificationBottomSheetContract.Presenter get() {
    // The three arguments are resolved left to right. Inside the component, the router's first
    // resolution builds it from the fragment, and the interactor's first resolution first builds
    // the PushListPrefsHelper.
    return presenter(module, appContextProvider.get(), routerProvider.get(), interactorProvider.get());
  }

  public static NotificationBottomSheetModule_PresenterFactory create(
      NotificationBottomSheetModule module, Provider<Context> appContextProvider,
      Provider<NotificationBottomSheetContract.Router> routerProvider,
      Provider<NotificationBottomSheetContract.Interactor> interactorProvider) {
    return new NotificationBottomSheetModule_PresenterFactory(module, appContextProvider, routerProvider, interactorProvider);
  }

  public static NotificationBottomSheetContract.Presenter presenter(
      NotificationBottomSheetModule instance, Context context,
      NotificationBottomSheetContract.Router router,
      NotificationBottomSheetContract.Interactor interactor) {
    // The module gets resolved objects, not providers, so the presenter is given fixed
    // collaborators for its whole lifetime. A null presenter from the module throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.presenter(context, router, interactor));
  }
}
