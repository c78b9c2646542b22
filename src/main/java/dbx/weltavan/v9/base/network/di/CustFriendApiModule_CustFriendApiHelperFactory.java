/*
 * Builds the CustFriendApiContract helper from a CustFriendApi and a CommonBean, both taken from
 * providers and passed to CustFriendApiModule.custFriendApiHelper. The static
 * custFriendApiHelper() holds the module call and the null check, and get() only fetches the two
 * inputs and delegates to it.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.network.api.CustFriendApi;
import dbx.weltavan.v9.base.network.helper.notification.CustFriendApiContract;

import javax.inject.Provider;

public final class CustFriendApiModule_CustFriendApiHelperFactory implements Factory<CustFriendApiContract> {
  private final CustFriendApiModule module;

  private final Provider<CustFriendApi> apiProvider;

  private final Provider<CommonBean> commonBeanProvider;

  public CustFriendApiModule_CustFriendApiHelperFactory(CustFriendApiModule module,
      Provider<CustFriendApi> apiProvider, Provider<CommonBean> commonBeanProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.commonBeanProvider = commonBeanProvider;
  }

  @Override
  public CustFriendApiContract get() {
    // Both providers are queried on every call, api first and then commonBean, because Java
    // evaluates arguments left to right. Whether they return fresh or shared objects depends on
    // how those bindings are scoped.
    return custFriendApiHelper(module, apiProvider.get(), commonBeanProvider.get());
  }

  public static CustFriendApiModule_CustFriendApiHelperFactory create(CustFriendApiModule module,
      Provider<CustFriendApi> apiProvider, Provider<CommonBean> commonBeanProvider) {
    return new CustFriendApiModule_CustFriendApiHelperFactory(module, apiProvider, commonBeanProvider);
  }

  public static CustFriendApiContract custFriendApiHelper(CustFriendApiModule module,
      CustFriendApi api, CommonBean commonBean) {
    // A null helper from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.custFriendApiHelper(api, commonBean));
  }
}
