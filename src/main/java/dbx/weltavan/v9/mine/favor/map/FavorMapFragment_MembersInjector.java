/*
 * Sets the four injected fields of a FavorMapFragment: the base CommonBean, its presenter, a
 * permission dialog and an address-list behavior controller. injectMembers reads each provider
 * once, in that order, and hands each value to a static setter. DaggerFavorMapComponent also calls
 * those static setters directly, with values it builds itself instead of going through providers.
 */
package dbx.weltavan.v9.mine.favor.map;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.mine.profile.dialog.PermissionDialog;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;
import dbx.weltavan.v9.quotation.view.AddressListBehaviorController;

@SuppressWarnings("KotlinInternalInJava")
public final class FavorMapFragment_MembersInjector implements MembersInjector<FavorMapFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<FavorMapPresenter> presenterProvider;

  private final Provider<PermissionDialog> permissionDialogProvider;

  private final Provider<AddressListBehaviorController> addressListBehaviorControllerProvider;

  private FavorMapFragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
      Provider<FavorMapPresenter> presenterProvider,
      Provider<PermissionDialog> permissionDialogProvider,
      Provider<AddressListBehaviorController> addressListBehaviorControllerProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterProvider = presenterProvider;
    this.permissionDialogProvider = permissionDialogProvider;
    this.addressListBehaviorControllerProvider = addressListBehaviorControllerProvider;
  }

  /**
   * The inherited field is set first through the base fragment's injector, so subclass fields are
   * filled only after it. A provider that throws leaves every later field unset.
   */
  @Override
  public void injectMembers(FavorMapFragment instance) {
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectPermissionDialog(instance, permissionDialogProvider.get());
    injectAddressListBehaviorController(instance, addressListBehaviorControllerProvider.get());
  }

  public static MembersInjector<FavorMapFragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<FavorMapPresenter> presenterProvider,
      Provider<PermissionDialog> permissionDialogProvider,
      Provider<AddressListBehaviorController> addressListBehaviorControllerProvider) {
    return new FavorMapFragment_MembersInjector(baseCommonBeanProvider, presenterProvider, permissionDialogProvider, addressListBehaviorControllerProvider);
  }

  /**
   * Plain field writes with no null check here. Values coming from DaggerFavorMapComponent have
   * already passed checkNotNullFromProvides. Renaming these fields or making them private would
   * break these assignments.
   */
  public static void injectPresenter(FavorMapFragment instance, FavorMapPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPermissionDialog(FavorMapFragment instance,
      PermissionDialog permissionDialog) {
    instance.permissionDialog = permissionDialog;
  }

  public static void injectAddressListBehaviorController(FavorMapFragment instance,
      AddressListBehaviorController addressListBehaviorController) {
    instance.addressListBehaviorController = addressListBehaviorController;
  }
}
