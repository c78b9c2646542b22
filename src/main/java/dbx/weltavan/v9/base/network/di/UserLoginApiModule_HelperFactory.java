/*
 * Supplies the UserLoginApiContract.Helper, which the module assembles from four inputs: a Body,
 * an application Context, a CommonBean and a LoginApiInteractor. Each input has its own provider,
 * and get resolves them in that order. It then hands them through the static helper method to the
 * module, which rejects a null helper with a NullPointerException.
 */
package dbx.weltavan.v9.base.network.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.baseapi.LoginApiInteractor;
import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.network.helper.member.UserLoginApiContract;

public final class UserLoginApiModule_HelperFactory implements Factory<UserLoginApiContract.Helper> {
  private final UserLoginApiModule module;

  private final Provider<UserLoginApiContract.Body> bodyProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<LoginApiInteractor> loginApiProvider;

  private UserLoginApiModule_HelperFactory(UserLoginApiModule module,
      Provider<UserLoginApiContract.Body> bodyProvider, Provider<Context> appContextProvider,
      Provider<CommonBean> commonBeanProvider, Provider<LoginApiInteractor> loginApiProvider) {
    this.module = module;
    this.bodyProvider = bodyProvider;
    this.appContextProvider = appContextProvider;
    this.commonBeanProvider = commonBeanProvider;
    this.loginApiProvider = loginApiProvider;
  }

  @Override
  public UserLoginApiContract.Helper get() {
    // All four providers are queried on every call. If the Body provider builds its value from a
    // CommonBean, that bean and the one passed here come from separate get calls, so they are the
    // same object only if the CommonBean provider returns a shared instance.
    return helper(module, bodyProvider.get(), appContextProvider.get(), commonBeanProvider.get(), loginApiProvider.get());
  }

  public static UserLoginApiModule_HelperFactory create(UserLoginApiModule module,
      Provider<UserLoginApiContract.Body> bodyProvider, Provider<Context> appContextProvider,
      Provider<CommonBean> commonBeanProvider, Provider<LoginApiInteractor> loginApiProvider) {
    return new UserLoginApiModule_HelperFactory(module, bodyProvider, appContextProvider, commonBeanProvider, loginApiProvider);
  }

  public static UserLoginApiContract.Helper helper(UserLoginApiModule instance,
      UserLoginApiContract.Body body, Context appContext, CommonBean commonBean,
      LoginApiInteractor loginApiInteractor) {
    return Preconditions.checkNotNullFromProvides(instance.helper(body, appContext, commonBean, loginApiInteractor));
  }
}
