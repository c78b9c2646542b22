/*
 * Fills the injected fields of NoticeSettingFragment for Dagger. injectMembers asks each provider
 * for an instance, first setting the base-class common bean through the base fragment's injector,
 * then assigning the permission dialog. The providers are asked again on every injectMembers call.
 */
package dbx.weltavan.v9.notification.setting;

import dagger.MembersInjector;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.mine.profile.dialog.PermissionDialog;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

import javax.inject.Provider;

public final class NoticeSettingFragment_MembersInjector implements MembersInjector<NoticeSettingFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<PermissionDialog> permissionDialogProvider;

  public NoticeSettingFragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
      Provider<PermissionDialog> permissionDialogProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.permissionDialogProvider = permissionDialogProvider;
  }

  public static MembersInjector<NoticeSettingFragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<PermissionDialog> permissionDialogProvider) {
    return new NoticeSettingFragment_MembersInjector(baseCommonBeanProvider, permissionDialogProvider);
  }

  @Override
  public void injectMembers(NoticeSettingFragment instance) {
    // The base-class field is set first, then this class's own field. Whether each get call
    // returns a new instance or a shared one depends on the provider.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectPermissionDialog(instance, permissionDialogProvider.get());
  }

  public static void injectPermissionDialog(NoticeSettingFragment instance,
      PermissionDialog permissionDialog) {
    // The field is assigned directly, so permissionDialog must be visible from this package rather
    // than private.
    instance.permissionDialog = permissionDialog;
  }
}
