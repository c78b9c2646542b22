/*
 * Supplies a TextChatRoomContract.Router by passing the fragment from its provider to
 * TextChatRoomModule.router and rejecting a null result. create builds the factory once with the
 * module and the provider. Each later get call resolves the fragment again and asks the module for
 * a router.
 */
package dbx.weltavan.v9.chat.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.chat.TextChatRoomContract;
import dbx.weltavan.v9.chat.TextChatRoomFragment;

public final class TextChatRoomModule_RouterFactory implements Factory<TextChatRoomContract.Router> {
  private final TextChatRoomModule module;

  private final Provider<TextChatRoomFragment> fragmentProvider;

  private TextChatRoomModule_RouterFactory(TextChatRoomModule module,
      Provider<TextChatRoomFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public TextChatRoomContract.Router get() {
    // Nothing is cached here: every call reads the fragment provider anew and builds a router
    // through the module.
    return router(module, fragmentProvider.get());
  }

  public static TextChatRoomModule_RouterFactory create(TextChatRoomModule module,
      Provider<TextChatRoomFragment> fragmentProvider) {
    return new TextChatRoomModule_RouterFactory(module, fragmentProvider);
  }

  public static TextChatRoomContract.Router router(TextChatRoomModule instance,
      TextChatRoomFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.router(fragment));
  }
}
