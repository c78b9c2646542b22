/*
 * Creates RefuseDriverBottomSheetRepository objects, each built around the DriverInfoApiContract
 * that the stored provider returns when get is called.
 */
package dbx.weltavan.v9.base.mvvm.refusedriver;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiContract;

public final class RefuseDriverBottomSheetRepository_Factory
    implements Factory<RefuseDriverBottomSheetRepository> {
  private final Provider<DriverInfoApiContract> driverInfoApiHelperProvider;

  private RefuseDriverBottomSheetRepository_Factory(
      Provider<DriverInfoApiContract> driverInfoApiHelperProvider) {
    this.driverInfoApiHelperProvider = driverInfoApiHelperProvider;
  }

  @Override
  public RefuseDriverBottomSheetRepository get() {
    return newInstance(driverInfoApiHelperProvider.get());
  }

  public static RefuseDriverBottomSheetRepository_Factory create(
      Provider<DriverInfoApiContract> driverInfoApiHelperProvider) {
    return new RefuseDriverBottomSheetRepository_Factory(driverInfoApiHelperProvider);
  }

  /**
   * Both get and any direct caller end here, so a change to the repository's constructor means
   * changing this method's signature too.
   */
  public static RefuseDriverBottomSheetRepository newInstance(
      DriverInfoApiContract driverInfoApiHelper) {
    return new RefuseDriverBottomSheetRepository(driverInfoApiHelper);
  }
}
