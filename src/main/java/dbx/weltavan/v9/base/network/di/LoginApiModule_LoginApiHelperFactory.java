/*
 * Supplies a LoginApiContract by passing a Context, a CommonBean and a LoginApi into
 * LoginApiModule.loginApiHelper. create stores the three providers, and each one is asked for a
 * value only when get runs. The static loginApiHelper does the same work for callers that already
 * hold the three values.
 */
package dbx.weltavan.v9.base.network.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.network.api.LoginApi;
import dbx.weltavan.v9.base.network.helper.login.LoginApiContract;

public final class LoginApiModule_LoginApiHelperFactory implements Factory<LoginApiContract> {
  private final LoginApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<LoginApi> loginApiProvider;

  private LoginApiModule_LoginApiHelperFactory(LoginApiModule module,
      Provider<Context> contextProvider, Provider<CommonBean> commonBeanProvider,
      Provider<LoginApi> loginApiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.commonBeanProvider = commonBeanProvider;
    this.loginApiProvider = loginApiProvider;
  }

  @Override
  public LoginApiContract get() {
    // Java evaluates arguments left to right, so the context, common bean and login api providers
    // are called in that order on every get, and no result is kept between calls.
    return loginApiHelper(module, contextProvider.get(), commonBeanProvider.get(), loginApiProvider.get());
  }

  public static LoginApiModule_LoginApiHelperFactory create(LoginApiModule module,
      Provider<Context> contextProvider, Provider<CommonBean> commonBeanProvider,
      Provider<LoginApi> loginApiProvider) {
    return new LoginApiModule_LoginApiHelperFactory(module, contextProvider, commonBeanProvider, loginApiProvider);
  }

  public static LoginApiContract loginApiHelper(LoginApiModule instance, Context context,
      CommonBean commonBean, LoginApi loginApi) {
    return Preconditions.checkNotNullFromProvides(instance.loginApiHelper(context, commonBean, loginApi));
  }
}
