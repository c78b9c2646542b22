/*
 * Fills the injectable fields of a NoticeListFragment: a CommonBean through the BaseV9Fragment
 * injector, and a NoticeListPresenter written straight into the fragment's presenter field.
 */
package dbx.weltavan.v9.notification.list;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class NoticeListFragment_MembersInjector implements MembersInjector<NoticeListFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<NoticeListPresenter> presenterProvider;

  private NoticeListFragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
      Provider<NoticeListPresenter> presenterProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(NoticeListFragment instance) {
    // The base-class field is set before the subclass field, and each provider is queried once per
    // injectMembers call.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<NoticeListFragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<NoticeListPresenter> presenterProvider) {
    return new NoticeListFragment_MembersInjector(baseCommonBeanProvider, presenterProvider);
  }

  /**
   * Static, so a component can inject a presenter it has already resolved without building this
   * injector.
   */
  public static void injectPresenter(NoticeListFragment instance, NoticeListPresenter presenter) {
    instance.presenter = presenter;
  }
}
