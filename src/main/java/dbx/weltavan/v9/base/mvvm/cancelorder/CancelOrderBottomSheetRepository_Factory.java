/*
 * Builds CancelOrderBottomSheetRepository objects for Dagger: it holds a provider of
 * DispatchCancelApiContract and passes the contract that provider returns to the repository
 * constructor each time an instance is requested.
 */
package dbx.weltavan.v9.base.mvvm.cancelorder;

import dagger.internal.Factory;

import dbx.weltavan.v9.base.network.helper.dispatch.DispatchCancelApiContract;

import javax.inject.Provider;

public final class CancelOrderBottomSheetRepository_Factory implements Factory<CancelOrderBottomSheetRepository> {
  private final Provider<DispatchCancelApiContract> dispatchCancelApiHelperProvider;

  public CancelOrderBottomSheetRepository_Factory(
      Provider<DispatchCancelApiContract> dispatchCancelApiHelperProvider) {
    this.dispatchCancelApiHelperProvider = dispatchCancelApiHelperProvider;
  }

  @Override
  public CancelOrderBottomSheetRepository get() {
    // The provider is asked again on every call, so each call makes a new repository, and the
    // provider's own scope decides whether the contract is shared.
    return newInstance(dispatchCancelApiHelperProvider.get());
  }

  public static CancelOrderBottomSheetRepository_Factory create(
      Provider<DispatchCancelApiContract> dispatchCancelApiHelperProvider) {
    return new CancelOrderBottomSheetRepository_Factory(dispatchCancelApiHelperProvider);
  }

  public static CancelOrderBottomSheetRepository newInstance(
      DispatchCancelApiContract dispatchCancelApiHelper) {
    return new CancelOrderBottomSheetRepository(dispatchCancelApiHelper);
  }
}
