/*
 * Supplies MyInteractor by calling MyModule.interactor with a CommonBean and five API helpers. In
 * its Factory form, get() pulls one value from each provider and forwards them. DaggerMyComponent
 * instead calls the static interactor method with values it has already built. Either way a null
 * return from the module method becomes an exception, and no result is cached, so each get() calls
 * the module again.
 */
package dbx.weltavan.v9.mine.my.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.network.helper.insurance.InsuranceApiContract;
import dbx.weltavan.v9.base.network.helper.login.LoginApiContract;
import dbx.weltavan.v9.base.network.helper.member.MemberApiContract;
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;
import dbx.weltavan.v9.base.network.helper.share_route.ShareRouteContractor;
import dbx.weltavan.v9.mine.my.MyInteractor;

public final class MyModule_InteractorFactory implements Factory<MyInteractor> {
  private final MyModule module;

  /**
   * Providers are stored rather than their values, so every get() asks each provider anew.
   */
  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<ShareRouteContractor.ShareRouteApiHelper> shareRouteApiHelperProvider;

  private final Provider<MemberApiContract.Helper> memberApiHelperProvider;

  private final Provider<LoginApiContract> loginApiHelperProvider;

  private final Provider<NCPMApiContract> ncpmApiHelperProvider;

  private final Provider<InsuranceApiContract> insuranceApiHelperProvider;

  private MyModule_InteractorFactory(MyModule module, Provider<CommonBean> commonBeanProvider,
      Provider<ShareRouteContractor.ShareRouteApiHelper> shareRouteApiHelperProvider,
      Provider<MemberApiContract.Helper> memberApiHelperProvider,
      Provider<LoginApiContract> loginApiHelperProvider,
      Provider<NCPMApiContract> ncpmApiHelperProvider,
      Provider<InsuranceApiContract> insuranceApiHelperProvider) {
    this.module = module;
    this.commonBeanProvider = commonBeanProvider;
    this.shareRouteApiHelperProvider = shareRouteApiHelperProvider;
    this.memberApiHelperProvider = memberApiHelperProvider;
    this.loginApiHelperProvider = loginApiHelperProvider;
    this.ncpmApiHelperProvider = ncpmApiHelperProvider;
    this.insuranceApiHelperProvider = insuranceApiHelperProvider;
  }

  @Override
  public MyInteractor get() {
    // Java evaluates these arguments left to right, so the providers are read in parameter order,
    // with CommonBean fetched before the share-route helper and insurance last. The order matters
    // if any provider has side effects.
    return interactor(module, commonBeanProvider.get(), shareRouteApiHelperProvider.get(), memberApiHelperProvider.get(), loginApiHelperProvider.get(), ncpmApiHelperProvider.get(), insuranceApiHelperProvider.get());
  }

  public static MyModule_InteractorFactory create(MyModule module, Provider<CommonBean> commonBeanProvider,
      Provider<ShareRouteContractor.ShareRouteApiHelper> shareRouteApiHelperProvider,
      Provider<MemberApiContract.Helper> memberApiHelperProvider,
      Provider<LoginApiContract> loginApiHelperProvider,
      Provider<NCPMApiContract> ncpmApiHelperProvider,
      Provider<InsuranceApiContract> insuranceApiHelperProvider) {
    // Only stores the references; nothing is fetched until get() is called.
    return new MyModule_InteractorFactory(module, commonBeanProvider, shareRouteApiHelperProvider, memberApiHelperProvider, loginApiHelperProvider, ncpmApiHelperProvider, insuranceApiHelperProvider);
  }

  public static MyInteractor interactor(MyModule instance, CommonBean commonBean,
      ShareRouteContractor.ShareRouteApiHelper shareRouteApiHelper,
      MemberApiContract.Helper memberApiHelper, LoginApiContract loginApiHelper,
      NCPMApiContract ncpmApiHelper, InsuranceApiContract insuranceApiHelper) {
    // checkNotNullFromProvides throws NullPointerException when MyModule.interactor returns null,
    // so callers never receive a null interactor.
    return Preconditions.checkNotNullFromProvides(instance.interactor(commonBean, shareRouteApiHelper, memberApiHelper, loginApiHelper, ncpmApiHelper, insuranceApiHelper));
  }
}
