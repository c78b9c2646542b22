/*
 * Creates an InAppWebUrlApiHelper from a CommonBean and an InAppWebUrlApi, both read from
 * providers held since create. get fetches the bean first and then the API, and passes them to
 * newInstance, which calls the helper's constructor in that same argument order. newInstance can
 * also be used on its own with ready objects.
 */
package dbx.weltavan.v9.base.network.helper.lifehouse;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.network.api.InAppWebUrlApi;

public final class InAppWebUrlApiHelper_Factory implements Factory<InAppWebUrlApiHelper> {
  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<InAppWebUrlApi> inAppWebUrlApiProvider;

  private InAppWebUrlApiHelper_Factory(Provider<CommonBean> commonBeanProvider,
      Provider<InAppWebUrlApi> inAppWebUrlApiProvider) {
    this.commonBeanProvider = commonBeanProvider;
    this.inAppWebUrlApiProvider = inAppWebUrlApiProvider;
  }

  @Override
  public InAppWebUrlApiHelper get() {
    // Each call pulls fresh values from both providers, so whether the bean or API is shared
    // depends on how those providers behave.
    return newInstance(commonBeanProvider.get(), inAppWebUrlApiProvider.get());
  }

  public static InAppWebUrlApiHelper_Factory create(Provider<CommonBean> commonBeanProvider,
      Provider<InAppWebUrlApi> inAppWebUrlApiProvider) {
    return new InAppWebUrlApiHelper_Factory(commonBeanProvider, inAppWebUrlApiProvider);
  }

  public static InAppWebUrlApiHelper newInstance(CommonBean commonBean, InAppWebUrlApi inAppWebUrlApi) {
    return new InAppWebUrlApiHelper(commonBean, inAppWebUrlApi);
  }
}
