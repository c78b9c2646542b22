/*
 * Supplies the nested Helper type of MemberApiContract by calling MemberApiModule.apiHelper with
 * an application Context, a CommonBean and a MemberApi. The providers are kept from create and
 * read only inside get, so none of the three is requested while the factory is only being wired.
 * Calling the static apiHelper bypasses the providers entirely.
 */
package dbx.weltavan.v9.base.network.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.network.api.MemberApi;
import dbx.weltavan.v9.base.network.helper.member.MemberApiContract;

public final class MemberApiModule_ApiHelperFactory implements Factory<MemberApiContract.Helper> {
  private final MemberApiModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<MemberApi> apiProvider;

  private MemberApiModule_ApiHelperFactory(MemberApiModule module,
      Provider<Context> appContextProvider, Provider<CommonBean> commonBeanProvider,
      Provider<MemberApi> apiProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.commonBeanProvider = commonBeanProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public MemberApiContract.Helper get() {
    // The providers run in parameter order on each get: the context first and the MemberApi last.
    return apiHelper(module, appContextProvider.get(), commonBeanProvider.get(), apiProvider.get());
  }

  public static MemberApiModule_ApiHelperFactory create(MemberApiModule module,
      Provider<Context> appContextProvider, Provider<CommonBean> commonBeanProvider,
      Provider<MemberApi> apiProvider) {
    return new MemberApiModule_ApiHelperFactory(module, appContextProvider, commonBeanProvider, apiProvider);
  }

  public static MemberApiContract.Helper apiHelper(MemberApiModule instance, Context appContext,
      CommonBean commonBean, MemberApi api) {
    // A null from the module surfaces here as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.apiHelper(appContext, commonBean, api));
  }
}
