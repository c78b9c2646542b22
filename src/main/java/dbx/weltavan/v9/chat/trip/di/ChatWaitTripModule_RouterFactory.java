/*
 * Supplies a ChatWaitTripContract.Router from ChatWaitTripModule.router, given the plain androidx
 * Fragment that its provider returns, so any fragment bound to that type is accepted.
 */
package dbx.weltavan.v9.chat.trip.di;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.chat.trip.ChatWaitTripContract;

public final class ChatWaitTripModule_RouterFactory implements Factory<ChatWaitTripContract.Router> {
  private final ChatWaitTripModule module;

  private final Provider<Fragment> fragmentProvider;

  private ChatWaitTripModule_RouterFactory(ChatWaitTripModule module,
      Provider<Fragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public ChatWaitTripContract.Router get() {
    // The fragment is read from its provider on every call, and a new router is requested from the
    // module each time.
    return router(module, fragmentProvider.get());
  }

  public static ChatWaitTripModule_RouterFactory create(ChatWaitTripModule module,
      Provider<Fragment> fragmentProvider) {
    return new ChatWaitTripModule_RouterFactory(module, fragmentProvider);
  }

  public static ChatWaitTripContract.Router router(ChatWaitTripModule instance, Fragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.router(fragment));
  }
}
