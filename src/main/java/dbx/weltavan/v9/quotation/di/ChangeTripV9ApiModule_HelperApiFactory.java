/*
 * Builds a ChangeTripHelper.Api from a CommonBean and a ChangeTripHelper.Repo, each pulled from
 * its provider when get runs and passed to the module's helperApi method. Nothing is kept between
 * calls, so each get yields whatever the module builds from freshly resolved inputs.
 */
package dbx.weltavan.v9.quotation.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.network.helper.change_trip.ChangeTripHelper;

public final class ChangeTripV9ApiModule_HelperApiFactory implements Factory<ChangeTripHelper.Api> {
  private final ChangeTripV9ApiModule module;

  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<ChangeTripHelper.Repo> repoProvider;

  private ChangeTripV9ApiModule_HelperApiFactory(ChangeTripV9ApiModule module,
      Provider<CommonBean> commonBeanProvider,
      Provider<ChangeTripHelper.Repo> repoProvider) {
    this.module = module;
    this.commonBeanProvider = commonBeanProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public ChangeTripHelper.Api get() {
    // Both providers are resolved before the module runs, in argument order: the common bean
    // first, then the repo.
    return helperApi(module, commonBeanProvider.get(), repoProvider.get());
  }

  public static ChangeTripV9ApiModule_HelperApiFactory create(ChangeTripV9ApiModule module,
      Provider<CommonBean> commonBeanProvider, Provider<ChangeTripHelper.Repo> repoProvider) {
    return new ChangeTripV9ApiModule_HelperApiFactory(module, commonBeanProvider, repoProvider);
  }

  public static ChangeTripHelper.Api helperApi(ChangeTripV9ApiModule instance, CommonBean commonBean,
      ChangeTripHelper.Repo repo) {
    // A null result from the module raises a NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.helperApi(commonBean, repo));
  }
}
