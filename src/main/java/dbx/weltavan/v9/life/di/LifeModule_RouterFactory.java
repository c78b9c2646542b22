/*
 * Turns a LifeFragment into a LifeRouter through LifeModule.router. The fragment comes either from
 * a provider via get or straight from the caller through the static router method.
 * DaggerLifeComponent calls the static method with the fragment given to its builder.
 */
package dbx.weltavan.v9.life.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.life.LifeFragment;
import dbx.weltavan.v9.life.LifeRouter;

import javax.inject.Provider;

public final class LifeModule_RouterFactory implements Factory<LifeRouter> {
  private final LifeModule module;

  private final Provider<LifeFragment> fragmentProvider;

  public LifeModule_RouterFactory(LifeModule module, Provider<LifeFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public LifeRouter get() {
    return router(module, fragmentProvider.get());
  }

  public static LifeModule_RouterFactory create(LifeModule module,
      Provider<LifeFragment> fragmentProvider) {
    return new LifeModule_RouterFactory(module, fragmentProvider);
  }

  public static LifeRouter router(LifeModule instance, LifeFragment fragment) {
    // A null router from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment));
  }
}
