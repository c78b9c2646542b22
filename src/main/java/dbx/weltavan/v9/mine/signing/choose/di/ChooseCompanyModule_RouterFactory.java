/*
 * Obtains the choose-company router by passing the fragment from its provider to
 * ChooseCompanyModule.router and checking that the result is not null.
 */
package dbx.weltavan.v9.mine.signing.choose.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.mine.signing.choose.ChooseCompanyContract;
import dbx.weltavan.v9.mine.signing.choose.ChooseCompanyFragment;

public final class ChooseCompanyModule_RouterFactory implements Factory<ChooseCompanyContract.Router> {
  private final ChooseCompanyModule module;

  private final Provider<ChooseCompanyFragment> fragmentProvider;

  private ChooseCompanyModule_RouterFactory(ChooseCompanyModule module,
      Provider<ChooseCompanyFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public ChooseCompanyContract.Router get() {
    // The fragment comes from the component's InstanceFactory, so every call sees the same
    // fragment the builder was given.
    return router(module, fragmentProvider.get());
  }

  public static ChooseCompanyModule_RouterFactory create(ChooseCompanyModule module,
      Provider<ChooseCompanyFragment> fragmentProvider) {
    return new ChooseCompanyModule_RouterFactory(module, fragmentProvider);
  }

  public static ChooseCompanyContract.Router router(ChooseCompanyModule module,
      ChooseCompanyFragment fragment) {
    // Used by get(). A null router from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.router(fragment));
  }
}
