/*
 * Supplies the screen's router by handing a LostPropertyV9Fragment to the module's router method,
 * resolving the fragment from its provider on each get().
 */
package dbx.weltavan.v9.mine.lost_property.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.mine.lost_property.LostPropertyV9Contract;
import dbx.weltavan.v9.mine.lost_property.LostPropertyV9Fragment;

public final class LostPropertyV9Module_RouterFactory implements Factory<LostPropertyV9Contract.Router> {
  private final LostPropertyV9Module module;

  private final Provider<LostPropertyV9Fragment> fragmentProvider;

  private LostPropertyV9Module_RouterFactory(LostPropertyV9Module module,
      Provider<LostPropertyV9Fragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public LostPropertyV9Contract.Router get() {
    // No caching here; the component wraps this factory in DoubleCheck and feeds it an
    // InstanceFactory, so it ends up with one router bound to the builder's fragment.
    return router(module, fragmentProvider.get());
  }

  public static LostPropertyV9Module_RouterFactory create(LostPropertyV9Module module,
      Provider<LostPropertyV9Fragment> fragmentProvider) {
    return new LostPropertyV9Module_RouterFactory(module, fragmentProvider);
  }

  public static LostPropertyV9Contract.Router router(LostPropertyV9Module instance,
      LostPropertyV9Fragment fragment) {
    // A null router from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment));
  }
}
