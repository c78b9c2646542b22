/*
 * Copies four dependencies from their providers into the fields of a ProfileV9Fragment.
 * injectMembers asks each provider for one value and assigns it. The base-class common bean goes
 * through BaseV9Fragment_MembersInjector, and the other three go through the static setters below,
 * which a component can also call one at a time with values it got on its own. Nothing is cached
 * here, so whether a value is new or shared depends on the Provider passed in.
 */
package dbx.weltavan.v9.mine.profile;

import dagger.MembersInjector;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.util.ScreenShotUIUtil;
import dbx.weltavan.v9.mine.profile.dialog.PermissionDialog;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

import javax.inject.Provider;

public final class ProfileV9Fragment_MembersInjector implements MembersInjector<ProfileV9Fragment> {
  /**
   * Supplies a field declared on the base fragment type rather than on ProfileV9Fragment itself.
   */
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<ProfileV9Presenter> presenterProvider;

  private final Provider<ScreenShotUIUtil> screenShotUIUtilProvider;

  private final Provider<PermissionDialog> permissionDialogProvider;

  public ProfileV9Fragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
      Provider<ProfileV9Presenter> presenterProvider,
      Provider<ScreenShotUIUtil> screenShotUIUtilProvider,
      Provider<PermissionDialog> permissionDialogProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterProvider = presenterProvider;
    this.screenShotUIUtilProvider = screenShotUIUtilProvider;
    this.permissionDialogProvider = permissionDialogProvider;
  }

  public static MembersInjector<ProfileV9Fragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<ProfileV9Presenter> presenterProvider,
      Provider<ScreenShotUIUtil> screenShotUIUtilProvider,
      Provider<PermissionDialog> permissionDialogProvider) {
    return new ProfileV9Fragment_MembersInjector(
        baseCommonBeanProvider, presenterProvider, screenShotUIUtilProvider, permissionDialogProvider);
  }

  @Override
  public void injectMembers(ProfileV9Fragment instance) {
    // The base-class field is set first, then the subclass fields. Each get() runs at this moment,
    // so a lazy provider does its building during injection, and an exception from one leaves the
    // later fields unset.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectScreenShotUIUtil(instance, screenShotUIUtilProvider.get());
    injectPermissionDialog(instance, permissionDialogProvider.get());
  }

  public static void injectPresenter(ProfileV9Fragment instance, ProfileV9Presenter presenter) {
    // Writes the field directly, so ProfileV9Fragment must keep presenter visible to this package.
    // The value is not checked for null.
    instance.presenter = presenter;
  }

  public static void injectScreenShotUIUtil(
      ProfileV9Fragment instance, ScreenShotUIUtil screenShotUIUtil) {
    instance.screenShotUIUtil = screenShotUIUtil;
  }

  public static void injectPermissionDialog(
      ProfileV9Fragment instance, PermissionDialog permissionDialog) {
    instance.permissionDialog = permissionDialog;
  }
}
