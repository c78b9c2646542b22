/*
 * Sets the point list activity's common bean and presenter fields. injectMembers takes one value
 * from each stored provider and writes it through the matching static setter. Components can call
 * the setters on their own, as the point list component does.
 */
package dbx.weltavan.v9.point.list;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;

public final class PointListActivity_MembersInjector implements MembersInjector<PointListActivity> {
  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<PointListPresenter> presenterProvider;

  private PointListActivity_MembersInjector(Provider<CommonBean> commonBeanProvider,
      Provider<PointListPresenter> presenterProvider) {
    this.commonBeanProvider = commonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PointListActivity instance) {
    // The common bean is set before the presenter, and each call queries both providers again.
    injectCommonBean(instance, commonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<PointListActivity> create(Provider<CommonBean> commonBeanProvider,
      Provider<PointListPresenter> presenterProvider) {
    return new PointListActivity_MembersInjector(commonBeanProvider, presenterProvider);
  }

  public static void injectCommonBean(PointListActivity instance, CommonBean commonBean) {
    // Direct assignment without a null check.
    instance.commonBean = commonBean;
  }

  public static void injectPresenter(PointListActivity instance, PointListPresenter presenter) {
    instance.presenter = presenter;
  }
}
