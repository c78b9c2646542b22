/*
 * Supplies LandmarksApi by passing Retrofit to LandmarksApiModule.landmarksApi. create holds the
 * module and the Retrofit provider. Each get() resolves Retrofit and delegates to the static
 * landmarksApi, which rejects a null module result.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.LandmarksApi;

import retrofit2.Retrofit;

public final class LandmarksApiModule_LandmarksApiFactory implements Factory<LandmarksApi> {
  private final LandmarksApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private LandmarksApiModule_LandmarksApiFactory(LandmarksApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LandmarksApi get() {
    // No api instance is kept, so each get() leads to a new Retrofit lookup and a new module call.
    return landmarksApi(module, retrofitProvider.get());
  }

  public static LandmarksApiModule_LandmarksApiFactory create(LandmarksApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new LandmarksApiModule_LandmarksApiFactory(module, retrofitProvider);
  }

  public static LandmarksApi landmarksApi(LandmarksApiModule instance, Retrofit retrofit) {
    // The static form serves callers that already hold the module and a Retrofit. It throws if the
    // module returns null.
    return Preconditions.checkNotNullFromProvides(instance.landmarksApi(retrofit));
  }
}
