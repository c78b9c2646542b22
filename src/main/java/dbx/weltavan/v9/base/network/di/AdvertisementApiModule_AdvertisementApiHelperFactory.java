/*
 * Assembles the AdvertisementApiContracts helper from an AdvertisementApi and an Android Context.
 * On each get it asks the API provider first and the context provider second. It then passes both,
 * with the stored module, to advertisementApiHelper, whose result must not be null.
 */
package dbx.weltavan.v9.base.network.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.AdvertisementApi;
import dbx.weltavan.v9.base.network.helper.ad.AdvertisementApiContracts;

public final class AdvertisementApiModule_AdvertisementApiHelperFactory implements Factory<AdvertisementApiContracts> {
  private final AdvertisementApiModule module;

  private final Provider<AdvertisementApi> advertisementApiProvider;

  private final Provider<Context> contextProvider;

  private AdvertisementApiModule_AdvertisementApiHelperFactory(AdvertisementApiModule module,
      Provider<AdvertisementApi> advertisementApiProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.advertisementApiProvider = advertisementApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AdvertisementApiContracts get() {
    // Java evaluates the arguments left to right, so the AdvertisementApi is obtained before the
    // Context. The order in this call must match the module method's parameters, which take the
    // API first.
    return advertisementApiHelper(module, advertisementApiProvider.get(), contextProvider.get());
  }

  public static AdvertisementApiModule_AdvertisementApiHelperFactory create(
      AdvertisementApiModule module, Provider<AdvertisementApi> advertisementApiProvider,
      Provider<Context> contextProvider) {
    return new AdvertisementApiModule_AdvertisementApiHelperFactory(module, advertisementApiProvider, contextProvider);
  }

  /**
   * Static entry for callers that already hold both inputs, skipping the providers. A null from
   * the module throws.
   */
  public static AdvertisementApiContracts advertisementApiHelper(AdvertisementApiModule instance,
      AdvertisementApi advertisementApi, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.advertisementApiHelper(advertisementApi, context));
  }
}
