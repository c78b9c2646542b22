/*
 * Builds a PolygonDataRepository around a CommonBean: get takes the bean from the provider stored
 * by create and hands it to newInstance, which calls the repository constructor.
 */
package dbx.weltavan.v9.base.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;

public final class PolygonDataRepository_Factory implements Factory<PolygonDataRepository> {
  private final Provider<CommonBean> commonBeanProvider;

  private PolygonDataRepository_Factory(Provider<CommonBean> commonBeanProvider) {
    this.commonBeanProvider = commonBeanProvider;
  }

  @Override
  public PolygonDataRepository get() {
    // A new repository is constructed on every call; this factory keeps no instance of its own.
    return newInstance(commonBeanProvider.get());
  }

  public static PolygonDataRepository_Factory create(Provider<CommonBean> commonBeanProvider) {
    return new PolygonDataRepository_Factory(commonBeanProvider);
  }

  public static PolygonDataRepository newInstance(CommonBean commonBean) {
    return new PolygonDataRepository(commonBean);
  }
}
