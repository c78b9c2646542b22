/*
 * Creates the points helper from a common bean and a repository by delegating to the module. The
 * static tPointsApiHelper method performs the call and the null check, while get supplies its
 * arguments from two providers. Callers that already hold both values, such as the component, skip
 * the providers entirely.
 */
package dbx.weltavan.v9.point.inquiry.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.point.inquiry.data.TPointsApiHelper;
import dbx.weltavan.v9.point.inquiry.data.TPointsApiRepo;

public final class TPointsModule_TPointsApiHelperFactory implements Factory<TPointsApiHelper> {
  private final TPointsModule module;

  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<TPointsApiRepo> repositoryProvider;

  private TPointsModule_TPointsApiHelperFactory(TPointsModule module,
      Provider<CommonBean> commonBeanProvider, Provider<TPointsApiRepo> repositoryProvider) {
    this.module = module;
    this.commonBeanProvider = commonBeanProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TPointsApiHelper get() {
    // Both providers are asked on every call, common bean first and repository second. Whether the
    // results are new objects depends only on those providers.
    return tPointsApiHelper(module, commonBeanProvider.get(), repositoryProvider.get());
  }

  public static TPointsModule_TPointsApiHelperFactory create(TPointsModule module,
      Provider<CommonBean> commonBeanProvider, Provider<TPointsApiRepo> repositoryProvider) {
    return new TPointsModule_TPointsApiHelperFactory(module, commonBeanProvider, repositoryProvider);
  }

  public static TPointsApiHelper tPointsApiHelper(TPointsModule instance, CommonBean commonBean,
      TPointsApiRepo repository) {
    // A null helper from the module throws here, so the activity never receives null through this
    // path.
    return Preconditions.checkNotNullFromProvides(instance.tPointsApiHelper(commonBean, repository));
  }
}
