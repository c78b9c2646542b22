/*
 * Produces a MyV9Interactor from MyV9Module and five inputs: a context, the common bean, and the
 * share-route, member and super-app helpers. As a Factory, it resolves each Provider anew on every
 * get() and hands the values to the static interactor method. The component also calls that static
 * method directly, passing objects it has already resolved.
 */
package dbx.weltavan.v9.mine.my.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.network.helper.member.MemberApiContract;
import dbx.weltavan.v9.base.network.helper.share_route.ShareRouteContractor;
import dbx.weltavan.v9.base.network.helper.superapp.SuperAppApiContract;
import dbx.weltavan.v9.mine.my.MyV9Interactor;

import javax.inject.Provider;

public final class MyV9Module_InteractorFactory implements Factory<MyV9Interactor> {
  private final MyV9Module module;

  /**
   * Providers are stored unresolved, and nothing is fetched until get(). Each get() may therefore
   * see different instances if the providers create new ones.
   */
  private final Provider<Context> provideContextProvider;

  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<ShareRouteContractor.ShareRouteApiHelper> shareRouteApiHelperProvider;

  private final Provider<MemberApiContract.Helper> memberApiHelperProvider;

  private final Provider<SuperAppApiContract> superAppApiHelperProvider;

  public MyV9Module_InteractorFactory(MyV9Module module, Provider<Context> provideContextProvider,
      Provider<CommonBean> commonBeanProvider,
      Provider<ShareRouteContractor.ShareRouteApiHelper> shareRouteApiHelperProvider,
      Provider<MemberApiContract.Helper> memberApiHelperProvider,
      Provider<SuperAppApiContract> superAppApiHelperProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.commonBeanProvider = commonBeanProvider;
    this.shareRouteApiHelperProvider = shareRouteApiHelperProvider;
    this.memberApiHelperProvider = memberApiHelperProvider;
    this.superAppApiHelperProvider = superAppApiHelperProvider;
  }

  @Override
  public MyV9Interactor get() {
    // Arguments are fetched left to right, in the order of the module's parameters. Any provider
    // that throws stops the call before the module method runs.
    return interactor(module, provideContextProvider.get(), commonBeanProvider.get(), shareRouteApiHelperProvider.get(), memberApiHelperProvider.get(), superAppApiHelperProvider.get());
  }

  public static MyV9Module_InteractorFactory create(MyV9Module module,
      Provider<Context> provideContextProvider, Provider<CommonBean> commonBeanProvider,
      Provider<ShareRouteContractor.ShareRouteApiHelper> shareRouteApiHelperProvider,
      Provider<MemberApiContract.Helper> memberApiHelperProvider,
      Provider<SuperAppApiContract> superAppApiHelperProvider) {
    return new MyV9Module_InteractorFactory(module, provideContextProvider, commonBeanProvider, shareRouteApiHelperProvider, memberApiHelperProvider, superAppApiHelperProvider);
  }

  public static MyV9Interactor interactor(MyV9Module instance, Context context,
      CommonBean commonBean, ShareRouteContractor.ShareRouteApiHelper shareRouteApiHelper,
      MemberApiContract.Helper helper, SuperAppApiContract superAppApiContract) {
    // The module's result must be non-null; otherwise NullPointerException is thrown, so callers
    // never receive null.
    return Preconditions.checkNotNullFromProvides(instance.interactor(context, commonBean, shareRouteApiHelper, helper, superAppApiContract));
  }
}
