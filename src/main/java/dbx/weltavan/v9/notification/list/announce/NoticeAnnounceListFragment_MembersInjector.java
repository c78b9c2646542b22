/*
 * Fills a NoticeAnnounceListFragment's injectable fields from two providers: first its inherited
 * CommonBean through the BaseV9Fragment injector, then its NoticeAnnounceListPresenter.
 */
package dbx.weltavan.v9.notification.list.announce;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class NoticeAnnounceListFragment_MembersInjector implements MembersInjector<NoticeAnnounceListFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<NoticeAnnounceListPresenter> presenterProvider;

  private NoticeAnnounceListFragment_MembersInjector(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<NoticeAnnounceListPresenter> presenterProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(NoticeAnnounceListFragment instance) {
    // The base field is written first. Both providers are asked for a value on every call, so
    // injecting the same fragment twice overwrites both fields.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<NoticeAnnounceListFragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<NoticeAnnounceListPresenter> presenterProvider) {
    return new NoticeAnnounceListFragment_MembersInjector(baseCommonBeanProvider, presenterProvider);
  }

  /**
   * DaggerNoticeAnnounceListComponent calls this static form directly, passing a presenter from
   * its own cached provider instead of creating an injector.
   */
  public static void injectPresenter(NoticeAnnounceListFragment instance,
      NoticeAnnounceListPresenter presenter) {
    instance.presenter = presenter;
  }
}
