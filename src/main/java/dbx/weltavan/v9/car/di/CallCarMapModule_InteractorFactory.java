/*
 * Builds a CallCarMapInteractor by pulling a CallCarMapRepo and six API contract helpers from
 * their providers and handing them to CallCarMapModule.interactor. get resolves all seven
 * providers on each call, and the factory holds no built instance, only the module and the
 * providers. The constructor, create, get and interactor all list the dependencies in the module
 * method's parameter order. Because each dependency has a distinct type, a swapped position fails
 * to compile rather than silently misbinding.
 */
package dbx.weltavan.v9.car.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.helper.dispatch.DispatchOrderApiContract;
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract;
import dbx.weltavan.v9.base.network.helper.insurance.InsuranceApiContract;
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;
import dbx.weltavan.v9.base.network.helper.settings.SettingsApiContract;
import dbx.weltavan.v9.base.network.helper.tiklist.TikListApiContract;
import dbx.weltavan.v9.car.CallCarMapInteractor;
import dbx.weltavan.v9.car.CallCarMapRepo;

public final class CallCarMapModule_InteractorFactory implements Factory<CallCarMapInteractor> {
  /**
   * The module whose interactor method performs the actual construction; it is held for the
   * factory's whole life.
   */
  private final CallCarMapModule module;

  private final Provider<CallCarMapRepo> repositoryProvider;

  private final Provider<DispatchQueryApiContract> dispatchQueryApiHelperProvider;

  private final Provider<TikListApiContract> tikListApiHelperProvider;

  private final Provider<NCPMApiContract> ncpmApiHelperProvider;

  private final Provider<DispatchOrderApiContract> dispatchOrderApiHelperProvider;

  private final Provider<SettingsApiContract> settingApiHelperProvider;

  private final Provider<InsuranceApiContract> insuranceApiHelperProvider;

  /**
   * Private, so instances come only through create.
   */
  private CallCarMapModule_InteractorFactory(CallCarMapModule module,
      Provider<CallCarMapRepo> repositoryProvider,
      Provider<DispatchQueryApiContract> dispatchQueryApiHelperProvider,
      Provider<TikListApiContract> tikListApiHelperProvider,
      Provider<NCPMApiContract> ncpmApiHelperProvider,
      Provider<DispatchOrderApiContract> dispatchOrderApiHelperProvider,
      Provider<SettingsApiContract> settingApiHelperProvider,
      Provider<InsuranceApiContract> insuranceApiHelperProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.dispatchQueryApiHelperProvider = dispatchQueryApiHelperProvider;
    this.tikListApiHelperProvider = tikListApiHelperProvider;
    this.ncpmApiHelperProvider = ncpmApiHelperProvider;
    this.dispatchOrderApiHelperProvider = dispatchOrderApiHelperProvider;
    this.settingApiHelperProvider = settingApiHelperProvider;
    this.insuranceApiHelperProvider = insuranceApiHelperProvider;
  }

  @Override
  public CallCarMapInteractor get() {
    // Arguments are evaluated left to right, so the repository is resolved first and the insurance
    // helper last. Any side effects of creating one dependency therefore happen before the next is
    // requested.
    return interactor(module, repositoryProvider.get(), dispatchQueryApiHelperProvider.get(), tikListApiHelperProvider.get(), ncpmApiHelperProvider.get(), dispatchOrderApiHelperProvider.get(), settingApiHelperProvider.get(), insuranceApiHelperProvider.get());
  }

  /**
   * Stores the providers without calling them, so no dependency is created until get runs.
   */
  public static CallCarMapModule_InteractorFactory create(CallCarMapModule module,
      Provider<CallCarMapRepo> repositoryProvider,
      Provider<DispatchQueryApiContract> dispatchQueryApiHelperProvider,
      Provider<TikListApiContract> tikListApiHelperProvider,
      Provider<NCPMApiContract> ncpmApiHelperProvider,
      Provider<DispatchOrderApiContract> dispatchOrderApiHelperProvider,
      Provider<SettingsApiContract> settingApiHelperProvider,
      Provider<InsuranceApiContract> insuranceApiHelperProvider) {
    return new CallCarMapModule_InteractorFactory(module, repositoryProvider, dispatchQueryApiHelperProvider, tikListApiHelperProvider, ncpmApiHelperProvider, dispatchOrderApiHelperProvider, settingApiHelperProvider, insuranceApiHelperProvider);
  }

  /**
   * Public static so that a component can pass already-resolved values and skip the providers
   * entirely.
   */
  public static CallCarMapInteractor interactor(CallCarMapModule module, CallCarMapRepo repository,
      DispatchQueryApiContract dispatchQueryApiHelper, TikListApiContract tikListApiHelper,
      NCPMApiContract ncpmApiHelper, DispatchOrderApiContract dispatchOrderApiHelper,
      SettingsApiContract settingApiHelper, InsuranceApiContract insuranceApiHelper) {
    // checkNotNullFromProvides throws a NullPointerException when module.interactor returns null,
    // which stops a null interactor at the point of provision.
    return Preconditions.checkNotNullFromProvides(module.interactor(repository, dispatchQueryApiHelper, tikListApiHelper, ncpmApiHelper, dispatchOrderApiHelper, settingApiHelper, insuranceApiHelper));
  }
}
