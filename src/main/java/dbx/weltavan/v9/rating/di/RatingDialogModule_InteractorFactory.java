/*
 * Builds the rating dialog interactor from four inputs: the application Context, the CommonBean,
 * and the driver-info and evaluate API helpers. get() resolves every provider when it runs and
 * forwards the values to RatingDialogModule.interactor. The factory caches nothing itself; the
 * rating component wraps it in DoubleCheck to keep one interactor per component.
 */
package dbx.weltavan.v9.rating.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiContract;
import dbx.weltavan.v9.base.network.helper.evaluate.EvaluateApiContract;
import dbx.weltavan.v9.rating.RatingDialogContract;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RatingDialogModule_InteractorFactory implements Factory<RatingDialogContract.Interactor> {
  private final RatingDialogModule module;

  // Holds providers, not values, so nothing is resolved until get(). Creating this factory never
  // triggers construction of the network helpers.
  private final Provider<Context> appContextProvider;

  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<DriverInfoApiContract> driverInfoApiHelperProvider;

  private final Provider<EvaluateApiContract> evaluateApiHelperProvider;

  public RatingDialogModule_InteractorFactory(RatingDialogModule module,
      Provider<Context> appContextProvider, Provider<CommonBean> commonBeanProvider,
      Provider<DriverInfoApiContract> driverInfoApiHelperProvider,
      Provider<EvaluateApiContract> evaluateApiHelperProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.commonBeanProvider = commonBeanProvider;
    this.driverInfoApiHelperProvider = driverInfoApiHelperProvider;
    this.evaluateApiHelperProvider = evaluateApiHelperProvider;
  }

  @Override
  public RatingDialogContract.Interactor get() {
    // Providers are read left to right, so the Context is fetched before the CommonBean and the
    // two helpers. If one of them throws, the later ones are never requested.
    return interactor(module, appContextProvider.get(), commonBeanProvider.get(), driverInfoApiHelperProvider.get(), evaluateApiHelperProvider.get());
  }

  public static RatingDialogModule_InteractorFactory create(RatingDialogModule module,
      Provider<Context> appContextProvider, Provider<CommonBean> commonBeanProvider,
      Provider<DriverInfoApiContract> driverInfoApiHelperProvider,
      Provider<EvaluateApiContract> evaluateApiHelperProvider) {
    return new RatingDialogModule_InteractorFactory(module, appContextProvider, commonBeanProvider, driverInfoApiHelperProvider, evaluateApiHelperProvider);
  }

  public static RatingDialogContract.Interactor interactor(RatingDialogModule instance,
      Context appContext, CommonBean commonBean, DriverInfoApiContract driverInfoApiHelper,
      EvaluateApiContract evaluateApiHelper) {
    // Rejects a null interactor with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.interactor(appContext, commonBean, driverInfoApiHelper, evaluateApiHelper));
  }
}
