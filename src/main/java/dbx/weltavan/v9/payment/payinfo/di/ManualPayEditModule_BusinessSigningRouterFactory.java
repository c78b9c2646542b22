/*
 * Supplies the BusinessRouter by handing the ManualPayEditFragment to
 * ManualPayEditModule.businessSigningRouter. Unlike the other two router factories here, it takes
 * no AlertDialogBuilder.
 */
package dbx.weltavan.v9.payment.payinfo.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.payment.payinfo.ManualPayEditContract;
import dbx.weltavan.v9.payment.payinfo.ManualPayEditFragment;

public final class ManualPayEditModule_BusinessSigningRouterFactory
    implements Factory<ManualPayEditContract.BusinessRouter> {
  private final ManualPayEditModule module;

  private final Provider<ManualPayEditFragment> fragmentProvider;

  private ManualPayEditModule_BusinessSigningRouterFactory(
      ManualPayEditModule module, Provider<ManualPayEditFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * Reads the fragment provider on every call and keeps no router, so each call asks the module
   * for a router again.
   */
  @Override
  public ManualPayEditContract.BusinessRouter get() {
    return businessSigningRouter(module, fragmentProvider.get());
  }

  public static ManualPayEditModule_BusinessSigningRouterFactory create(
      ManualPayEditModule module, Provider<ManualPayEditFragment> fragmentProvider) {
    return new ManualPayEditModule_BusinessSigningRouterFactory(module, fragmentProvider);
  }

  /**
   * Direct entry point; a null router from the module throws a NullPointerException.
   */
  public static ManualPayEditContract.BusinessRouter businessSigningRouter(
      ManualPayEditModule module, ManualPayEditFragment fragment) {
    return Preconditions.checkNotNullFromProvides(module.businessSigningRouter(fragment));
  }
}
