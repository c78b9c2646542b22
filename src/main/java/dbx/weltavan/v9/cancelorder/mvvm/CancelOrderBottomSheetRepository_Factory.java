/*
 * Creates CancelOrderBottomSheetRepository instances from a DispatchCancelApiContract. get pulls
 * the helper from its provider on each call and passes it to newInstance. create and newInstance
 * let callers supply either a provider or a ready helper.
 */
package dbx.weltavan.v9.cancelorder.mvvm;

import dagger.internal.Factory;

import dbx.weltavan.v9.base.network.helper.dispatch.DispatchCancelApiContract;

import javax.inject.Provider;

public final class CancelOrderBottomSheetRepository_Factory implements Factory<CancelOrderBottomSheetRepository> {
  private final Provider<DispatchCancelApiContract> dispatchCancelApiHelperProvider;

  public CancelOrderBottomSheetRepository_Factory(
      Provider<DispatchCancelApiContract> dispatchCancelApiHelperProvider) {
    this.dispatchCancelApiHelperProvider = dispatchCancelApiHelperProvider;
  }

  /**
   * Returns a new repository per call; whether the helper is shared depends on what the provider
   * hands back.
   */
  @Override
  public CancelOrderBottomSheetRepository get() {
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
