/*
 * Fills the injectable fields of a NotificationDetailWebFragment. injectMembers takes one value
 * from each of its two providers and writes them in order: first the common bean, through the base
 * fragment's injector, then the api helper. The static injectApiHelper can also be called without
 * an instance of this class, and DaggerNotificationDetailWebComponent uses it that way.
 */
package dbx.weltavan.v9.notification.detail.webview;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.network.helper.announcement.AnnouncementApiContract;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationDetailWebFragment_MembersInjector implements MembersInjector<NotificationDetailWebFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<AnnouncementApiContract> apiHelperProvider;

  private NotificationDetailWebFragment_MembersInjector(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<AnnouncementApiContract> apiHelperProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public void injectMembers(NotificationDetailWebFragment instance) {
    // The base-class field is filled before the subclass field. Both get() calls run on every
    // injection, so whether a repeat injection receives the same objects depends only on the
    // providers passed to create.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectApiHelper(instance, apiHelperProvider.get());
  }

  public static MembersInjector<NotificationDetailWebFragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<AnnouncementApiContract> apiHelperProvider) {
    return new NotificationDetailWebFragment_MembersInjector(baseCommonBeanProvider, apiHelperProvider);
  }

  public static void injectApiHelper(NotificationDetailWebFragment instance,
      AnnouncementApiContract apiHelper) {
    // This is a plain field write, so apiHelper must be visible from this package.
    instance.apiHelper = apiHelper;
  }
}
