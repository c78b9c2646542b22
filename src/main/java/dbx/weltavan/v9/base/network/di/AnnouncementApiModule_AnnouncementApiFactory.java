/*
 * Builds an AnnouncementApi from the announcement Retrofit. get takes that Retrofit from its
 * provider, and the static helper passes it to the module's announcementApi method, rejecting a
 * null result.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.AnnouncementApi;

import retrofit2.Retrofit;

public final class AnnouncementApiModule_AnnouncementApiFactory implements Factory<AnnouncementApi> {
  private final AnnouncementApiModule module;

  /**
   * Kept apart from the provider that the notification factory uses, so the two AnnouncementApi
   * values may be built over different Retrofit instances.
   */
  private final Provider<Retrofit> announcementRetrofitProvider;

  private AnnouncementApiModule_AnnouncementApiFactory(AnnouncementApiModule module,
      Provider<Retrofit> announcementRetrofitProvider) {
    this.module = module;
    this.announcementRetrofitProvider = announcementRetrofitProvider;
  }

  @Override
  public AnnouncementApi get() {
    return announcementApi(module, announcementRetrofitProvider.get());
  }

  public static AnnouncementApiModule_AnnouncementApiFactory create(AnnouncementApiModule module,
      Provider<Retrofit> announcementRetrofitProvider) {
    return new AnnouncementApiModule_AnnouncementApiFactory(module, announcementRetrofitProvider);
  }

  public static AnnouncementApi announcementApi(AnnouncementApiModule instance,
      Retrofit announcementRetrofit) {
    return Preconditions.checkNotNullFromProvides(instance.announcementApi(announcementRetrofit));
  }
}
