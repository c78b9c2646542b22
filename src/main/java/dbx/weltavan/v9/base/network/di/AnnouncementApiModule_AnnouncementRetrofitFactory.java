/*
 * Supplies a Retrofit from AnnouncementApiModule's announcementRetrofit method on each get,
 * rejecting a null result through the precondition check.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class AnnouncementApiModule_AnnouncementRetrofitFactory implements Factory<Retrofit> {
  private final AnnouncementApiModule module;

  private AnnouncementApiModule_AnnouncementRetrofitFactory(AnnouncementApiModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return announcementRetrofit(module);
  }

  public static AnnouncementApiModule_AnnouncementRetrofitFactory create(
      AnnouncementApiModule module) {
    return new AnnouncementApiModule_AnnouncementRetrofitFactory(module);
  }

  /**
   * Usable without a factory instance. There is no caching, so each call reaches the module.
   */
  public static Retrofit announcementRetrofit(AnnouncementApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.announcementRetrofit());
  }
}
