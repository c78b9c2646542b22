/*
 * Creates a NoticeAnnounceListInteractor from three inputs: an AnnouncementApiContract helper, a
 * CommonBean and a PushListPrefsHelper. Each is resolved through its provider and passed to the
 * module's interactor method. Construction goes through create only, and the static interactor
 * method offers the same call for values already in hand.
 */
package dbx.weltavan.v9.notification.list.announce.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.network.helper.announcement.AnnouncementApiContract;
import dbx.weltavan.v9.notification.list.announce.NoticeAnnounceListInteractor;
import dbx.weltavan.v9.notification.prefs.PushListPrefsHelper;

public final class NoticeAnnounceListModule_InteractorFactory implements Factory<NoticeAnnounceListInteractor> {
  private final NoticeAnnounceListModule module;

  private final Provider<AnnouncementApiContract> announcementApiHelperProvider;

  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<PushListPrefsHelper> pushListPrefsHelperProvider;

  private NoticeAnnounceListModule_InteractorFactory(NoticeAnnounceListModule module,
      Provider<AnnouncementApiContract> announcementApiHelperProvider,
      Provider<CommonBean> commonBeanProvider,
      Provider<PushListPrefsHelper> pushListPrefsHelperProvider) {
    this.module = module;
    this.announcementApiHelperProvider = announcementApiHelperProvider;
    this.commonBeanProvider = commonBeanProvider;
    this.pushListPrefsHelperProvider = pushListPrefsHelperProvider;
  }

  @Override
  public NoticeAnnounceListInteractor get() {
    // Providers are queried in argument order on every get. In DaggerNoticeAnnounceListComponent
    // the CommonBean provider reads the MainComponent each time and the API helper provider
    // resolves again through its module. Only the DoubleCheck wrapper there keeps this from
    // running more than once per component.
    return interactor(module, announcementApiHelperProvider.get(), commonBeanProvider.get(), pushListPrefsHelperProvider.get());
  }

  public static NoticeAnnounceListModule_InteractorFactory create(
      NoticeAnnounceListModule module,
      Provider<AnnouncementApiContract> announcementApiHelperProvider,
      Provider<CommonBean> commonBeanProvider,
      Provider<PushListPrefsHelper> pushListPrefsHelperProvider) {
    return new NoticeAnnounceListModule_InteractorFactory(module, announcementApiHelperProvider, commonBeanProvider, pushListPrefsHelperProvider);
  }

  /**
   * A null return from the module's interactor method raises an exception here rather than
   * reaching the presenter.
   */
  public static NoticeAnnounceListInteractor interactor(NoticeAnnounceListModule instance,
      AnnouncementApiContract announcementApiHelper, CommonBean commonBean,
      PushListPrefsHelper pushListPrefsHelper) {
    return Preconditions.checkNotNullFromProvides(instance.interactor(announcementApiHelper, commonBean, pushListPrefsHelper));
  }
}
