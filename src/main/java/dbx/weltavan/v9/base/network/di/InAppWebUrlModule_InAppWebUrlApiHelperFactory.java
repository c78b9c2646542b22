/*
 * Builds an InAppWebUrlApiContract from two inputs, a CommonBean and an InAppWebUrlApi, by calling
 * InAppWebUrlModule.inAppWebUrlApiHelper. create captures the module and one provider per input.
 * Each get() resolves both providers and passes the values to the static inAppWebUrlApiHelper,
 * which rejects a null result. The static form lets a caller that already holds the module and
 * both values get the helper without a factory instance.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.network.api.InAppWebUrlApi;
import dbx.weltavan.v9.base.network.helper.lifehouse.InAppWebUrlApiContract;

public final class InAppWebUrlModule_InAppWebUrlApiHelperFactory implements Factory<InAppWebUrlApiContract> {
  private final InAppWebUrlModule module;

  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<InAppWebUrlApi> inAppWebUrlApiProvider;

  private InAppWebUrlModule_InAppWebUrlApiHelperFactory(InAppWebUrlModule module,
      Provider<CommonBean> commonBeanProvider, Provider<InAppWebUrlApi> inAppWebUrlApiProvider) {
    this.module = module;
    this.commonBeanProvider = commonBeanProvider;
    this.inAppWebUrlApiProvider = inAppWebUrlApiProvider;
  }

  @Override
  public InAppWebUrlApiContract get() {
    // Both providers are queried on every call, in the order the module method takes its
    // parameters: CommonBean, then the api. Any caching has to happen inside those providers, not
    // here.
    return inAppWebUrlApiHelper(module, commonBeanProvider.get(), inAppWebUrlApiProvider.get());
  }

  public static InAppWebUrlModule_InAppWebUrlApiHelperFactory create(InAppWebUrlModule module,
      Provider<CommonBean> commonBeanProvider, Provider<InAppWebUrlApi> inAppWebUrlApiProvider) {
    return new InAppWebUrlModule_InAppWebUrlApiHelperFactory(module, commonBeanProvider, inAppWebUrlApiProvider);
  }

  public static InAppWebUrlApiContract inAppWebUrlApiHelper(InAppWebUrlModule instance,
      CommonBean commonBean, InAppWebUrlApi inAppWebUrlApi) {
    // A null return from the module method becomes a NullPointerException here, so the contract
    // handed out is never null.
    return Preconditions.checkNotNullFromProvides(instance.inAppWebUrlApiHelper(commonBean, inAppWebUrlApi));
  }
}
