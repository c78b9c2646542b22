/*
 * Supplies the TikReferApiContract helper that the module builds from a TikReferApi and a
 * CommonBean. Its get takes the api from its provider before the CommonBean and forwards both to
 * the static tikReferApiHelper. That method throws a NullPointerException when the module yields
 * null.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.network.api.TikReferApi;
import dbx.weltavan.v9.base.network.helper.tik.TikReferApiContract;

public final class TikReferApiModule_TikReferApiHelperFactory implements Factory<TikReferApiContract> {
  private final TikReferApiModule module;

  private final Provider<TikReferApi> apiProvider;

  private final Provider<CommonBean> cmBeanProvider;

  private TikReferApiModule_TikReferApiHelperFactory(TikReferApiModule module,
      Provider<TikReferApi> apiProvider, Provider<CommonBean> cmBeanProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.cmBeanProvider = cmBeanProvider;
  }

  @Override
  public TikReferApiContract get() {
    return tikReferApiHelper(module, apiProvider.get(), cmBeanProvider.get());
  }

  public static TikReferApiModule_TikReferApiHelperFactory create(TikReferApiModule module,
      Provider<TikReferApi> apiProvider, Provider<CommonBean> cmBeanProvider) {
    return new TikReferApiModule_TikReferApiHelperFactory(module, apiProvider, cmBeanProvider);
  }

  /**
   * The parameter order here is api then bean, unlike the tik list helper factory, which takes the
   * bean first, so match this order when calling the method directly.
   */
  public static TikReferApiContract tikReferApiHelper(TikReferApiModule instance, TikReferApi api,
      CommonBean cmBean) {
    return Preconditions.checkNotNullFromProvides(instance.tikReferApiHelper(api, cmBean));
  }
}
