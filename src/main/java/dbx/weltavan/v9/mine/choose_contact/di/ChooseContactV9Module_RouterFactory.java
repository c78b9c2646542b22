/*
 * Builds a ChooseContactV9Router from a ChooseContactV9Fragment through
 * ChooseContactV9Module.router. The factory form asks its fragment provider on each get(), while
 * the static router method takes a fragment the caller already holds.
 */
package dbx.weltavan.v9.mine.choose_contact.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.mine.choose_contact.ChooseContactV9Fragment;
import dbx.weltavan.v9.mine.choose_contact.ChooseContactV9Router;

public final class ChooseContactV9Module_RouterFactory implements Factory<ChooseContactV9Router> {
  private final ChooseContactV9Module module;

  private final Provider<ChooseContactV9Fragment> fragmentProvider;

  private ChooseContactV9Module_RouterFactory(ChooseContactV9Module module,
      Provider<ChooseContactV9Fragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public ChooseContactV9Router get() {
    // The fragment is fetched when get() runs, so the router receives the provider's current
    // fragment.
    return router(module, fragmentProvider.get());
  }

  public static ChooseContactV9Module_RouterFactory create(ChooseContactV9Module module,
      Provider<ChooseContactV9Fragment> fragmentProvider) {
    return new ChooseContactV9Module_RouterFactory(module, fragmentProvider);
  }

  public static ChooseContactV9Router router(ChooseContactV9Module instance,
      ChooseContactV9Fragment fragment) {
    // Throws rather than returning a null router.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment));
  }
}
