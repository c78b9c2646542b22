/*
 * Makes a new DeeplinkApiHelper each time get is called, fetching a DeepLinkApi from the stored
 * provider and passing it to the helper's constructor through newInstance.
 */
package dbx.weltavan.v9.base.network.helper.deeplink;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.DeepLinkApi;

public final class DeeplinkApiHelper_Factory implements Factory<DeeplinkApiHelper> {
  private final Provider<DeepLinkApi> deeplinkApiProvider;

  private DeeplinkApiHelper_Factory(Provider<DeepLinkApi> deeplinkApiProvider) {
    this.deeplinkApiProvider = deeplinkApiProvider;
  }

  @Override
  public DeeplinkApiHelper get() {
    return newInstance(deeplinkApiProvider.get());
  }

  public static DeeplinkApiHelper_Factory create(Provider<DeepLinkApi> deeplinkApiProvider) {
    return new DeeplinkApiHelper_Factory(deeplinkApiProvider);
  }

  /**
   * No null check is applied; the constructor receives whatever argument the caller passes.
   */
  public static DeeplinkApiHelper newInstance(DeepLinkApi deeplinkApi) {
    return new DeeplinkApiHelper(deeplinkApi);
  }
}
