/*
 * Builds a SinoPacApiContract by handing a CommonBean and a SinoPacApi to
 * SinoPacApiModule.sinopacApiHelper. Both are pulled from providers each time get() runs, and the
 * SinoPacApi provider has the type SinoPacApiModule_ApiFactory produces. The static
 * sinopacApiHelper holds the call and the null check.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.network.api.SinoPacApi;
import dbx.weltavan.v9.base.network.helper.sinopac.SinoPacApiContract;

public final class SinoPacApiModule_SinopacApiHelperFactory implements Factory<SinoPacApiContract> {
  private final SinoPacApiModule module;

  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<SinoPacApi> apiProvider;

  private SinoPacApiModule_SinopacApiHelperFactory(SinoPacApiModule module,
      Provider<CommonBean> commonBeanProvider, Provider<SinoPacApi> apiProvider) {
    this.module = module;
    this.commonBeanProvider = commonBeanProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public SinoPacApiContract get() {
    // The CommonBean is resolved before the SinoPacApi, matching the module method's parameter
    // order. A provider that throws stops the call before the module is reached.
    return sinopacApiHelper(module, commonBeanProvider.get(), apiProvider.get());
  }

  public static SinoPacApiModule_SinopacApiHelperFactory create(SinoPacApiModule module,
      Provider<CommonBean> commonBeanProvider, Provider<SinoPacApi> apiProvider) {
    return new SinoPacApiModule_SinopacApiHelperFactory(module, commonBeanProvider, apiProvider);
  }

  public static SinoPacApiContract sinopacApiHelper(SinoPacApiModule module, CommonBean commonBean,
      SinoPacApi api) {
    // If module.sinopacApiHelper returns null, NullPointerException is thrown instead of handing
    // null to consumers.
    return Preconditions.checkNotNullFromProvides(module.sinopacApiHelper(commonBean, api));
  }
}
