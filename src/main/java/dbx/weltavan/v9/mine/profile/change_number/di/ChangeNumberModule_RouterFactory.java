/*
 * Supplies ChangeNumberRouter instances that the module builds from a ChangeNumberFragment
 * obtained through a provider. Every get() produces a new router, since nothing is cached.
 * DaggerChangeNumberComponent skips get() and calls the static router method with its stored
 * fragment.
 */
package dbx.weltavan.v9.mine.profile.change_number.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.mine.profile.change_number.ChangeNumberFragment;
import dbx.weltavan.v9.mine.profile.change_number.ChangeNumberRouter;

public final class ChangeNumberModule_RouterFactory implements Factory<ChangeNumberRouter> {
  private final ChangeNumberModule module;

  private final Provider<ChangeNumberFragment> fragmentProvider;

  private ChangeNumberModule_RouterFactory(ChangeNumberModule module,
      Provider<ChangeNumberFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public ChangeNumberRouter get() {
    return router(module, fragmentProvider.get());
  }

  public static ChangeNumberModule_RouterFactory create(ChangeNumberModule module,
      Provider<ChangeNumberFragment> fragmentProvider) {
    return new ChangeNumberModule_RouterFactory(module, fragmentProvider);
  }

  /**
   * Throws NullPointerException if the module's router method returns null, so callers never
   * receive a null router.
   */
  public static ChangeNumberRouter router(ChangeNumberModule instance,
      ChangeNumberFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.router(fragment));
  }
}
