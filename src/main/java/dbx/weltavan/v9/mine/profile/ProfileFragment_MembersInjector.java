/*
 * Fills the injectable fields of a ProfileFragment from three providers. The shared CommonBean
 * goes through the base-fragment injector, while the presenter and permission dialog are written
 * straight into the fragment's own fields. The static inject methods can be called on their own,
 * and DaggerProfileComponent calls them directly without building this object.
 */
package dbx.weltavan.v9.mine.profile;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.mine.profile.dialog.PermissionDialog;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<ProfilePresenter> presenterProvider;

  private final Provider<PermissionDialog> permissionDialogProvider;

  private ProfileFragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
      Provider<ProfilePresenter> presenterProvider,
      Provider<PermissionDialog> permissionDialogProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterProvider = presenterProvider;
    this.permissionDialogProvider = permissionDialogProvider;
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectPermissionDialog(instance, permissionDialogProvider.get());
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<CommonBean> baseCommonBeanProvider, Provider<ProfilePresenter> presenterProvider,
      Provider<PermissionDialog> permissionDialogProvider) {
    return new ProfileFragment_MembersInjector(baseCommonBeanProvider, presenterProvider, permissionDialogProvider);
  }

  public static void injectPresenter(ProfileFragment instance, ProfilePresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The field is written directly, so ProfileFragment.permissionDialog must stay visible to this
   * package; the value is stored with no null check here.
   */
  public static void injectPermissionDialog(ProfileFragment instance,
      PermissionDialog permissionDialog) {
    instance.permissionDialog = permissionDialog;
  }
}
