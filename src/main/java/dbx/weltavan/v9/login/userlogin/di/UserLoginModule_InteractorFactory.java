/*
 * Supplies a UserLoginInteractor by calling UserLoginModule.interactor with four dependencies
 * pulled from providers. get() resolves the CommonBean, Context, login helper and third-party
 * helper in that order, then delegates to the static interactor method. That method is also
 * callable directly with ready values and rejects a null result from the module.
 */
package dbx.weltavan.v9.login.userlogin.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.network.helper.member.UserLoginApiContract;
import dbx.weltavan.v9.base.network.helper.thirdparty.ThirdPartyAppApiContracts;
import dbx.weltavan.v9.login.userlogin.UserLoginInteractor;

import javax.inject.Provider;

public final class UserLoginModule_InteractorFactory implements Factory<UserLoginInteractor> {
  private final UserLoginModule module;

  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<Context> appContextProvider;

  /**
   * Despite the name, it yields a UserLoginApiContract.Helper, which is passed as the loginApi
   * argument.
   */
  private final Provider<UserLoginApiContract.Helper> loginApiProvider;

  private final Provider<ThirdPartyAppApiContracts> thirdPartyAppApiHelperProvider;

  public UserLoginModule_InteractorFactory(UserLoginModule module,
      Provider<CommonBean> commonBeanProvider, Provider<Context> appContextProvider,
      Provider<UserLoginApiContract.Helper> loginApiProvider,
      Provider<ThirdPartyAppApiContracts> thirdPartyAppApiHelperProvider) {
    this.module = module;
    this.commonBeanProvider = commonBeanProvider;
    this.appContextProvider = appContextProvider;
    this.loginApiProvider = loginApiProvider;
    this.thirdPartyAppApiHelperProvider = thirdPartyAppApiHelperProvider;
  }

  @Override
  public UserLoginInteractor get() {
    // Each get() asks every provider again; a caching wrapper around this factory limits how often
    // that happens.
    return interactor(module, commonBeanProvider.get(), appContextProvider.get(), loginApiProvider.get(), thirdPartyAppApiHelperProvider.get());
  }

  /**
   * Only stores the arguments; no provider is asked until get().
   */
  public static UserLoginModule_InteractorFactory create(UserLoginModule module,
      Provider<CommonBean> commonBeanProvider, Provider<Context> appContextProvider,
      Provider<UserLoginApiContract.Helper> loginApiProvider,
      Provider<ThirdPartyAppApiContracts> thirdPartyAppApiHelperProvider) {
    return new UserLoginModule_InteractorFactory(module, commonBeanProvider, appContextProvider, loginApiProvider, thirdPartyAppApiHelperProvider);
  }

  public static UserLoginInteractor interactor(UserLoginModule instance,
      CommonBean commonBean, Context context, UserLoginApiContract.Helper loginApi,
      ThirdPartyAppApiContracts thirdPartyAppApiHelper) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null interactor.
    return Preconditions.checkNotNullFromProvides(instance.interactor(commonBean, context, loginApi, thirdPartyAppApiHelper));
  }
}
