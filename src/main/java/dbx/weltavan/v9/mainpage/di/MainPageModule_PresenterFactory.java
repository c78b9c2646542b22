/*
 * Builds a MainPagePresenter from a MainPageContract.Router, a PushMessageViewPresenter, a
 * ChatNotificationPresenter and a MainPageInteractor by handing them to MainPageModule.presenter.
 * The constructor is private, so instances come only from create(), which stores the module and
 * the four providers. Each get() pulls one value from every provider and forwards them to the
 * static presenter method. A caller that already holds all four values can call that method
 * directly.
 */
package dbx.weltavan.v9.mainpage.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.chat.ChatNotificationPresenter;
import dbx.weltavan.v9.mainpage.MainPageContract;
import dbx.weltavan.v9.mainpage.MainPageInteractor;
import dbx.weltavan.v9.mainpage.MainPagePresenter;
import dbx.weltavan.v9.notification.dialog.pushmsg.PushMessageViewPresenter;

public final class MainPageModule_PresenterFactory implements Factory<MainPagePresenter> {
  private final MainPageModule module;

  /**
   * Each dependency is a Provider, so the router, dialogs and interactor are not requested until
   * get() is called.
   */
  private final Provider<MainPageContract.Router> routerProvider;

  private final Provider<PushMessageViewPresenter> pushMessageDialogProvider;

  private final Provider<ChatNotificationPresenter> chatNotificationPresenterProvider;

  private final Provider<MainPageInteractor> mainPageInteractorProvider;

  private MainPageModule_PresenterFactory(MainPageModule module,
      Provider<MainPageContract.Router> routerProvider,
      Provider<PushMessageViewPresenter> pushMessageDialogProvider,
      Provider<ChatNotificationPresenter> chatNotificationPresenterProvider,
      Provider<MainPageInteractor> mainPageInteractorProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.pushMessageDialogProvider = pushMessageDialogProvider;
    this.chatNotificationPresenterProvider = chatNotificationPresenterProvider;
    this.mainPageInteractorProvider = mainPageInteractorProvider;
  }

  @Override
  public MainPagePresenter get() {
    // Provider calls run in argument order: router, push-message presenter, chat-notification
    // presenter, then interactor. If any one throws, the later ones are never asked.
    return presenter(module, routerProvider.get(), pushMessageDialogProvider.get(), chatNotificationPresenterProvider.get(), mainPageInteractorProvider.get());
  }

  public static MainPageModule_PresenterFactory create(MainPageModule module,
      Provider<MainPageContract.Router> routerProvider,
      Provider<PushMessageViewPresenter> pushMessageDialogProvider,
      Provider<ChatNotificationPresenter> chatNotificationPresenterProvider,
      Provider<MainPageInteractor> mainPageInteractorProvider) {
    return new MainPageModule_PresenterFactory(module, routerProvider, pushMessageDialogProvider, chatNotificationPresenterProvider, mainPageInteractorProvider);
  }

  public static MainPagePresenter presenter(MainPageModule instance, MainPageContract.Router router,
      PushMessageViewPresenter pushMessageDialog,
      ChatNotificationPresenter chatNotificationPresenter,
      MainPageInteractor mainPageInteractor) {
    // Throws if MainPageModule.presenter returns null, so get() and this method only ever return a
    // non-null presenter.
    return Preconditions.checkNotNullFromProvides(instance.presenter(router, pushMessageDialog, chatNotificationPresenter, mainPageInteractor));
  }
}
