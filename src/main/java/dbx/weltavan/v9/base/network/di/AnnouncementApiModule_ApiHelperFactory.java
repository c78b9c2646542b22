/*
 * Assembles the AnnouncementApiContract helper from an application Context and two AnnouncementApi
 * values. get asks the three providers in order: context, announcement API, then notification API.
 * It passes the results, with the stored module, to apiHelper, which throws if the module returns
 * null. Both API inputs share one type, so only their position tells them apart.
 */
package dbx.weltavan.v9.base.network.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.AnnouncementApi;
import dbx.weltavan.v9.base.network.helper.announcement.AnnouncementApiContract;

public final class AnnouncementApiModule_ApiHelperFactory implements Factory<AnnouncementApiContract> {
  private final AnnouncementApiModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<AnnouncementApi> announcementApiProvider;

  /**
   * Has the same type as the announcement provider above. Swapping the two providers at create
   * time would still compile, yet hand the helper the wrong API in each slot.
   */
  private final Provider<AnnouncementApi> notificationApiProvider;

  private AnnouncementApiModule_ApiHelperFactory(AnnouncementApiModule module,
      Provider<Context> appContextProvider, Provider<AnnouncementApi> announcementApiProvider,
      Provider<AnnouncementApi> notificationApiProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.announcementApiProvider = announcementApiProvider;
    this.notificationApiProvider = notificationApiProvider;
  }

  @Override
  public AnnouncementApiContract get() {
    return apiHelper(module, appContextProvider.get(), announcementApiProvider.get(), notificationApiProvider.get());
  }

  public static AnnouncementApiModule_ApiHelperFactory create(AnnouncementApiModule module,
      Provider<Context> appContextProvider,
      Provider<AnnouncementApi> announcementApiProvider,
      Provider<AnnouncementApi> notificationApiProvider) {
    return new AnnouncementApiModule_ApiHelperFactory(module, appContextProvider, announcementApiProvider, notificationApiProvider);
  }

  /**
   * The parameter order is context, announcement API, then notification API, matching the module
   * method. Callers must keep the two AnnouncementApi arguments in this order, because the
   * compiler cannot tell them apart.
   */
  public static AnnouncementApiContract apiHelper(AnnouncementApiModule instance, Context appContext,
      AnnouncementApi announcementApi, AnnouncementApi notificationApi) {
    return Preconditions.checkNotNullFromProvides(instance.apiHelper(appContext, announcementApi, notificationApi));
  }
}
