/*
 * Supplies a Retrofit by calling the stored HttpModule's retrofit method on each get, with a null
 * result rejected by the precondition check.
 */
package dbx.weltavan.v9.base.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class HttpModule_RetrofitFactory implements Factory<Retrofit> {
  private final HttpModule module;

  private HttpModule_RetrofitFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return retrofit(module);
  }

  public static HttpModule_RetrofitFactory create(HttpModule module) {
    return new HttpModule_RetrofitFactory(module);
  }

  public static Retrofit retrofit(HttpModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.retrofit());
  }
}
