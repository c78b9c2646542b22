/*
 * Supplies a ChatNotificationContract.Router built by ChatNotificationModule.router from the
 * MainPageActivity that its provider returns. create stores the module and the provider. get reads
 * the activity and builds a new router on each call.
 */
package dbx.weltavan.v9.chat.notification.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.chat.notification.ChatNotificationContract;
import dbx.weltavan.v9.mainpage.MainPageActivity;

public final class ChatNotificationModule_RouterFactory implements Factory<ChatNotificationContract.Router> {
  private final ChatNotificationModule module;

  private final Provider<MainPageActivity> activityProvider;

  private ChatNotificationModule_RouterFactory(ChatNotificationModule module,
      Provider<MainPageActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public ChatNotificationContract.Router get() {
    return router(module, activityProvider.get());
  }

  public static ChatNotificationModule_RouterFactory create(ChatNotificationModule module,
      Provider<MainPageActivity> activityProvider) {
    return new ChatNotificationModule_RouterFactory(module, activityProvider);
  }

  public static ChatNotificationContract.Router router(ChatNotificationModule instance,
      MainPageActivity activity) {
    // checkNotNullFromProvides turns a null router from the module into a NullPointerException, so
    // this binding never yields null.
    return Preconditions.checkNotNullFromProvides(instance.router(activity));
  }
}
