/*
 * Assembles a ChangeTripV9Interactor from four inputs: a CommonBean, a ChangeTripHelper.Api, a
 * ChangeTripHelper.Repo and a LandmarksApiContract. Each is resolved from its own provider when
 * get is called and passed to the module's interactor method. The factory stores only the module
 * and the providers, so every get resolves all four again and calls the module anew.
 */
package dbx.weltavan.v9.quotation.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.network.helper.change_trip.ChangeTripHelper;
import dbx.weltavan.v9.base.network.helper.landmarks.LandmarksApiContract;
import dbx.weltavan.v9.quotation.ChangeTripV9Interactor;

public final class ChangeTripV9Module_InteractorFactory implements Factory<ChangeTripV9Interactor> {
  private final ChangeTripV9Module module;

  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<ChangeTripHelper.Api> apiProvider;

  private final Provider<ChangeTripHelper.Repo> repoProvider;

  private final Provider<LandmarksApiContract> landmarksApiHelperProvider;

  private ChangeTripV9Module_InteractorFactory(ChangeTripV9Module module,
      Provider<CommonBean> commonBeanProvider, Provider<ChangeTripHelper.Api> apiProvider,
      Provider<ChangeTripHelper.Repo> repoProvider,
      Provider<LandmarksApiContract> landmarksApiHelperProvider) {
    this.module = module;
    this.commonBeanProvider = commonBeanProvider;
    this.apiProvider = apiProvider;
    this.repoProvider = repoProvider;
    this.landmarksApiHelperProvider = landmarksApiHelperProvider;
  }

  @Override
  public ChangeTripV9Interactor get() {
    // Providers are read left to right, and the Api and Repo come from separate providers, so the
    // Repo passed here is resolved apart from any Repo the Api was built with.
    return interactor(module, commonBeanProvider.get(), apiProvider.get(), repoProvider.get(), landmarksApiHelperProvider.get());
  }

  public static ChangeTripV9Module_InteractorFactory create(ChangeTripV9Module module,
      Provider<CommonBean> commonBeanProvider, Provider<ChangeTripHelper.Api> apiProvider,
      Provider<ChangeTripHelper.Repo> repoProvider,
      Provider<LandmarksApiContract> landmarksApiHelperProvider) {
    return new ChangeTripV9Module_InteractorFactory(module, commonBeanProvider, apiProvider, repoProvider, landmarksApiHelperProvider);
  }

  public static ChangeTripV9Interactor interactor(ChangeTripV9Module instance, CommonBean commonBean,
      ChangeTripHelper.Api helperApi, ChangeTripHelper.Repo repo,
      LandmarksApiContract landmarksApiContract) {
    // A null interactor from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.interactor(commonBean, helperApi, repo, landmarksApiContract));
  }
}
