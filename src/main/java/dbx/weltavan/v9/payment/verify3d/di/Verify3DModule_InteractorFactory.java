/*
 * Builds a Verify3DInteractor by passing a CommonBean and the NCPM, login and service API helpers
 * to Verify3DModule.interactor. An instance made by create reads all four providers on every get,
 * in the order CommonBean, NCPM, login, service. The static interactor method serves callers that
 * already hold those values, as DaggerVerify3DComponent does.
 */
package dbx.weltavan.v9.payment.verify3d.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.network.helper.login.LoginApiContract;
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;
import dbx.weltavan.v9.base.network.helper.service.ServiceApiContract;
import dbx.weltavan.v9.payment.verify3d.Verify3DInteractor;

public final class Verify3DModule_InteractorFactory implements Factory<Verify3DInteractor> {
  private final Verify3DModule module;

  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<NCPMApiContract> ncpmApiHelperProvider;

  private final Provider<LoginApiContract> loginApiHelperProvider;

  private final Provider<ServiceApiContract> serviceApiHelperProvider;

  private Verify3DModule_InteractorFactory(Verify3DModule module,
      Provider<CommonBean> commonBeanProvider, Provider<NCPMApiContract> ncpmApiHelperProvider,
      Provider<LoginApiContract> loginApiHelperProvider,
      Provider<ServiceApiContract> serviceApiHelperProvider) {
    this.module = module;
    this.commonBeanProvider = commonBeanProvider;
    this.ncpmApiHelperProvider = ncpmApiHelperProvider;
    this.loginApiHelperProvider = loginApiHelperProvider;
    this.serviceApiHelperProvider = serviceApiHelperProvider;
  }

  @Override
  public Verify3DInteractor get() {
    // Providers are asked in argument order; if one throws, the later ones are not asked and no
    // interactor is made.
    return interactor(module, commonBeanProvider.get(), ncpmApiHelperProvider.get(), loginApiHelperProvider.get(), serviceApiHelperProvider.get());
  }

  public static Verify3DModule_InteractorFactory create(Verify3DModule module,
      Provider<CommonBean> commonBeanProvider, Provider<NCPMApiContract> ncpmApiHelperProvider,
      Provider<LoginApiContract> loginApiHelperProvider,
      Provider<ServiceApiContract> serviceApiHelperProvider) {
    return new Verify3DModule_InteractorFactory(module, commonBeanProvider, ncpmApiHelperProvider, loginApiHelperProvider, serviceApiHelperProvider);
  }

  public static Verify3DInteractor interactor(Verify3DModule instance, CommonBean commonBean,
      NCPMApiContract ncpmApiHelper, LoginApiContract loginApiHelper,
      ServiceApiContract serviceApiHelper) {
    // A null from the module's interactor method makes checkNotNullFromProvides throw, so neither
    // get nor interactor returns null.
    return Preconditions.checkNotNullFromProvides(instance.interactor(commonBean, ncpmApiHelper, loginApiHelper, serviceApiHelper));
  }
}
