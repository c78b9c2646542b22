/*
 * Builds the notification AnnouncementApi from a Retrofit taken from its provider on each get. The
 * Retrofit is handed to the module's notificationApi method, and a null result is rejected.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.AnnouncementApi;

import retrofit2.Retrofit;

/**
 * Produces the same AnnouncementApi type as the announcement factory, so which instance reaches a
 * consumer depends on the wiring passed to create.
 */
public final class AnnouncementApiModule_NotificationApiFactory implements Factory<AnnouncementApi> {
  private final AnnouncementApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private AnnouncementApiModule_NotificationApiFactory(AnnouncementApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AnnouncementApi get() {
    return notificationApi(module, retrofitProvider.get());
  }

  public static AnnouncementApiModule_NotificationApiFactory create(AnnouncementApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AnnouncementApiModule_NotificationApiFactory(module, retrofitProvider);
  }

  public static AnnouncementApi notificationApi(AnnouncementApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.notificationApi(retrofit));
  }
}
