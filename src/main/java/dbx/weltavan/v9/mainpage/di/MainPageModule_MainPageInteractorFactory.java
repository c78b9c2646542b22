/*
 * Builds a MainPageInteractor from a CommonBean, an NCPMApiContract and a DispatchOrderApiContract
 * by passing them to MainPageModule.mainPageInteractor. The Factory form keeps a Provider for each
 * input and asks all three for a value on every get(). The static mainPageInteractor method is the
 * shared path: get() ends in it, and a caller that already holds the three values can call it
 * directly.
 */
package dbx.weltavan.v9.mainpage.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchOrderApiContract;
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;
import dbx.weltavan.v9.mainpage.MainPageInteractor;

public final class MainPageModule_MainPageInteractorFactory implements Factory<MainPageInteractor> {
  private final MainPageModule module;

  /**
   * The inputs are held as Providers rather than values, so nothing is fetched until get() runs.
   */
  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<NCPMApiContract> ncpmApiHelperProvider;

  private final Provider<DispatchOrderApiContract> dispatchOrderApiHelperProvider;

  private MainPageModule_MainPageInteractorFactory(MainPageModule module,
      Provider<CommonBean> commonBeanProvider,
      Provider<NCPMApiContract> ncpmApiHelperProvider,
      Provider<DispatchOrderApiContract> dispatchOrderApiHelperProvider) {
    this.module = module;
    this.commonBeanProvider = commonBeanProvider;
    this.ncpmApiHelperProvider = ncpmApiHelperProvider;
    this.dispatchOrderApiHelperProvider = dispatchOrderApiHelperProvider;
  }

  @Override
  public MainPageInteractor get() {
    // The arguments are evaluated left to right: CommonBean, then the NCPM contract, then the
    // dispatch contract. An exception from one provider stops the later ones. Whether repeated
    // get() calls share inputs depends on how those providers behave, not on this class.
    return mainPageInteractor(module, commonBeanProvider.get(), ncpmApiHelperProvider.get(), dispatchOrderApiHelperProvider.get());
  }

  public static MainPageModule_MainPageInteractorFactory create(MainPageModule module,
      Provider<CommonBean> commonBeanProvider,
      Provider<NCPMApiContract> ncpmApiHelperProvider,
      Provider<DispatchOrderApiContract> dispatchOrderApiHelperProvider) {
    return new MainPageModule_MainPageInteractorFactory(module, commonBeanProvider, ncpmApiHelperProvider, dispatchOrderApiHelperProvider);
  }

  public static MainPageInteractor mainPageInteractor(MainPageModule instance,
      CommonBean commonBean, NCPMApiContract ncpmApiHelper,
      DispatchOrderApiContract dispatchOrderApiHelper) {
    // If the module returns null, this throws, so a null interactor never reaches the caller.
    return Preconditions.checkNotNullFromProvides(instance.mainPageInteractor(commonBean, ncpmApiHelper, dispatchOrderApiHelper));
  }
}
