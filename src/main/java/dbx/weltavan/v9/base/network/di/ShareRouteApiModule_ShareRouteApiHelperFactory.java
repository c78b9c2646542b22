/*
 * Builds the ShareRouteContractor.ShareRouteApiHelper from a Context, a CommonBean and a
 * ShareRouteApiHelperRepo, each pulled from its own provider. get() resolves all three and passes
 * them to the static shareRouteApiHelper, which calls ShareRouteApiModule.shareRouteApiHelper and
 * rejects null. The repo comes through a provider, so it is obtained only when get() runs and not
 * when create is called.
 */
package dbx.weltavan.v9.base.network.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.network.helper.share_route.ShareRouteContractor;

public final class ShareRouteApiModule_ShareRouteApiHelperFactory implements Factory<ShareRouteContractor.ShareRouteApiHelper> {
  private final ShareRouteApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<ShareRouteContractor.ShareRouteApiHelperRepo> repositoryProvider;

  private ShareRouteApiModule_ShareRouteApiHelperFactory(ShareRouteApiModule module,
      Provider<Context> contextProvider, Provider<CommonBean> commonBeanProvider,
      Provider<ShareRouteContractor.ShareRouteApiHelperRepo> repositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.commonBeanProvider = commonBeanProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ShareRouteContractor.ShareRouteApiHelper get() {
    // Providers are resolved in order: context, common bean, then repository. If an earlier one
    // throws, the later ones are never asked.
    return shareRouteApiHelper(module, contextProvider.get(), commonBeanProvider.get(), repositoryProvider.get());
  }

  public static ShareRouteApiModule_ShareRouteApiHelperFactory create(ShareRouteApiModule module,
      Provider<Context> contextProvider, Provider<CommonBean> commonBeanProvider,
      Provider<ShareRouteContractor.ShareRouteApiHelperRepo> repositoryProvider) {
    return new ShareRouteApiModule_ShareRouteApiHelperFactory(module, contextProvider, commonBeanProvider, repositoryProvider);
  }

  public static ShareRouteContractor.ShareRouteApiHelper shareRouteApiHelper(ShareRouteApiModule module, Context context,
      CommonBean commonBean, ShareRouteContractor.ShareRouteApiHelperRepo repo) {
    // A null from the module method becomes a NullPointerException here instead of reaching
    // callers.
    return Preconditions.checkNotNullFromProvides(module.shareRouteApiHelper(context, commonBean, repo));
  }
}
