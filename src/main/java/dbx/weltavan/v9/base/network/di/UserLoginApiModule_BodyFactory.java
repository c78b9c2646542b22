/*
 * Supplies the UserLoginApiContract.Body, which the module builds from a CommonBean. The login
 * helper factory in this package takes a Body provider as its first input, so a Body is resolved
 * before that helper can be built.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.network.helper.member.UserLoginApiContract;

public final class UserLoginApiModule_BodyFactory implements Factory<UserLoginApiContract.Body> {
  private final UserLoginApiModule module;

  private final Provider<CommonBean> commonBeanProvider;

  private UserLoginApiModule_BodyFactory(UserLoginApiModule module,
      Provider<CommonBean> commonBeanProvider) {
    this.module = module;
    this.commonBeanProvider = commonBeanProvider;
  }

  @Override
  public UserLoginApiContract.Body get() {
    return body(module, commonBeanProvider.get());
  }

  public static UserLoginApiModule_BodyFactory create(UserLoginApiModule module,
      Provider<CommonBean> commonBeanProvider) {
    return new UserLoginApiModule_BodyFactory(module, commonBeanProvider);
  }

  public static UserLoginApiContract.Body body(UserLoginApiModule instance, CommonBean commonBean) {
    // A null Body from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.body(commonBean));
  }
}
