/*
 * Supplies an AppActionIntent by asking the PushMessageModule given at construction for one on
 * each get call, and turns a null result into an exception. It keeps no instance, so any sharing
 * must come from a provider that wraps it.
 */
package dbx.weltavan.v9.notification.dialog.pushmsg.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.notification.intent.AppActionIntent;

public final class PushMessageModule_AppActionIntentFactory implements Factory<AppActionIntent> {
  private final PushMessageModule module;

  private PushMessageModule_AppActionIntentFactory(PushMessageModule module) {
    this.module = module;
  }

  @Override
  public AppActionIntent get() {
    return appActionIntent(module);
  }

  public static PushMessageModule_AppActionIntentFactory create(PushMessageModule module) {
    return new PushMessageModule_AppActionIntentFactory(module);
  }

  public static AppActionIntent appActionIntent(PushMessageModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.appActionIntent());
  }
}
