/*
 * Supplies a Retrofit by calling the stored HttpModule's appLinkRetrofit method. Both get and the
 * static helper reach the module on every call, and the factory keeps no result of its own.
 */
package dbx.weltavan.v9.base.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class HttpModule_AppLinkRetrofitFactory implements Factory<Retrofit> {
  private final HttpModule module;

  private HttpModule_AppLinkRetrofitFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return appLinkRetrofit(module);
  }

  public static HttpModule_AppLinkRetrofitFactory create(HttpModule module) {
    return new HttpModule_AppLinkRetrofitFactory(module);
  }

  /**
   * Throws instead of returning if the module method yields null, so a missing Retrofit fails here
   * rather than at first use.
   */
  public static Retrofit appLinkRetrofit(HttpModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.appLinkRetrofit());
  }
}
