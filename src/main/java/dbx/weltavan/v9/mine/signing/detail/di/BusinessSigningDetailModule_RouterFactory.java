/*
 * Supplies the screen's Router by passing the fragment from fragmentProvider to
 * BusinessSigningDetailModule.router. get delegates to the static router method, which makes that
 * call and checks the result.
 */
package dbx.weltavan.v9.mine.signing.detail.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.mine.signing.detail.BusinessSigningDetailContract;
import dbx.weltavan.v9.mine.signing.detail.BusinessSigningDetailFragment;

public final class BusinessSigningDetailModule_RouterFactory implements Factory<BusinessSigningDetailContract.Router> {
  private final BusinessSigningDetailModule module;

  private final Provider<BusinessSigningDetailFragment> fragmentProvider;

  private BusinessSigningDetailModule_RouterFactory(BusinessSigningDetailModule module,
      Provider<BusinessSigningDetailFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public BusinessSigningDetailContract.Router get() {
    // The fragment is fetched on every get. When the provider wraps a fixed instance, it is the
    // same fragment each time.
    return router(module, fragmentProvider.get());
  }

  public static BusinessSigningDetailModule_RouterFactory create(
      BusinessSigningDetailModule module,
      Provider<BusinessSigningDetailFragment> fragmentProvider) {
    return new BusinessSigningDetailModule_RouterFactory(module, fragmentProvider);
  }

  public static BusinessSigningDetailContract.Router router(BusinessSigningDetailModule instance,
      BusinessSigningDetailFragment fragment) {
    // A null router from the module is turned into a NullPointerException instead of being handed
    // on.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment));
  }
}
