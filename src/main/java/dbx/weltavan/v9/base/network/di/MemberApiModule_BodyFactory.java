/*
 * Provides the nested MemberApiContract.Body type by passing a CommonBean from its provider to
 * MemberApiModule.body. Unlike the API factories in this package, it needs no Retrofit, and the
 * CommonBean is its only input.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.network.helper.member.MemberApiContract;

import javax.inject.Provider;

public final class MemberApiModule_BodyFactory implements Factory<MemberApiContract.Body> {
  private final MemberApiModule module;

  private final Provider<CommonBean> commonBeanProvider;

  public MemberApiModule_BodyFactory(MemberApiModule module,
      Provider<CommonBean> commonBeanProvider) {
    this.module = module;
    this.commonBeanProvider = commonBeanProvider;
  }

  @Override
  public MemberApiContract.Body get() {
    // A CommonBean is looked up on each get(), so the Body is built from whatever instance that
    // binding yields at the time.
    return body(module, commonBeanProvider.get());
  }

  public static MemberApiModule_BodyFactory create(MemberApiModule module,
      Provider<CommonBean> commonBeanProvider) {
    return new MemberApiModule_BodyFactory(module, commonBeanProvider);
  }

  public static MemberApiContract.Body body(MemberApiModule module, CommonBean commonBean) {
    return Preconditions.checkNotNullFromProvides(module.body(commonBean));
  }
}
