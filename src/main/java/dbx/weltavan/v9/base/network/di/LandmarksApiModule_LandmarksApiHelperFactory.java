/*
 * Produces LandmarksApiContract from a LandmarksApi and a Context through
 * LandmarksApiModule.landmarksApiHelper. Unlike the other helper factories with a Context here,
 * this one takes the api first and the Context second, and its fields, constructor and create keep
 * that order. Each get() resolves both providers and passes the values to the static
 * landmarksApiHelper, which turns a null result into an exception.
 */
package dbx.weltavan.v9.base.network.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.LandmarksApi;
import dbx.weltavan.v9.base.network.helper.landmarks.LandmarksApiContract;

public final class LandmarksApiModule_LandmarksApiHelperFactory implements Factory<LandmarksApiContract> {
  private final LandmarksApiModule module;

  private final Provider<LandmarksApi> landmarksApiProvider;

  private final Provider<Context> contextProvider;

  private LandmarksApiModule_LandmarksApiHelperFactory(LandmarksApiModule module,
      Provider<LandmarksApi> landmarksApiProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.landmarksApiProvider = landmarksApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LandmarksApiContract get() {
    // The api is fetched before the Context, matching the module method's parameters. Swapping the
    // providers in create would not compile, because their types differ.
    return landmarksApiHelper(module, landmarksApiProvider.get(), contextProvider.get());
  }

  public static LandmarksApiModule_LandmarksApiHelperFactory create(LandmarksApiModule module,
      Provider<LandmarksApi> landmarksApiProvider, Provider<Context> contextProvider) {
    return new LandmarksApiModule_LandmarksApiHelperFactory(module, landmarksApiProvider, contextProvider);
  }

  public static LandmarksApiContract landmarksApiHelper(LandmarksApiModule instance,
      LandmarksApi landmarksApi, Context context) {
    // checkNotNullFromProvides throws a NullPointerException when the module's helper method
    // returns null.
    return Preconditions.checkNotNullFromProvides(instance.landmarksApiHelper(landmarksApi, context));
  }
}
