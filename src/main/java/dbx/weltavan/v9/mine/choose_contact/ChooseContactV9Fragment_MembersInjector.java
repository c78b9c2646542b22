/*
 * Fills the injectable fields of a ChooseContactV9Fragment: the CommonBean it inherits from its
 * base fragment, plus its own presenter and permission dialog. injectMembers takes one value from
 * each of the three providers. It hands the base field to BaseV9Fragment_MembersInjector and sets
 * the other two through the static inject methods here. Those static methods can also be called by
 * a component that builds the values itself.
 */
package dbx.weltavan.v9.mine.choose_contact;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.mine.profile.dialog.PermissionDialog;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class ChooseContactV9Fragment_MembersInjector implements MembersInjector<ChooseContactV9Fragment> {
  /**
   * The base prefix marks the provider for the superclass field, which is set through the base
   * fragment's injector rather than by this class.
   */
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<ChooseContactV9Presenter> presenterProvider;

  private final Provider<PermissionDialog> permissionDialogProvider;

  private ChooseContactV9Fragment_MembersInjector(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<ChooseContactV9Presenter> presenterProvider,
      Provider<PermissionDialog> permissionDialogProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterProvider = presenterProvider;
    this.permissionDialogProvider = permissionDialogProvider;
  }

  public static MembersInjector<ChooseContactV9Fragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<ChooseContactV9Presenter> presenterProvider,
      Provider<PermissionDialog> permissionDialogProvider) {
    return new ChooseContactV9Fragment_MembersInjector(baseCommonBeanProvider, presenterProvider, permissionDialogProvider);
  }

  @Override
  public void injectMembers(ChooseContactV9Fragment instance) {
    // The inherited field is set before the fragment's own fields.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectPermissionDialog(instance, permissionDialogProvider.get());
  }

  public static void injectPresenter(ChooseContactV9Fragment instance,
      ChooseContactV9Presenter presenter) {
    // The field is assigned directly with no null check, so it must be visible from this package.
    instance.presenter = presenter;
  }

  public static void injectPermissionDialog(ChooseContactV9Fragment instance,
      PermissionDialog permissionDialog) {
    // Like injectPresenter, this stores whatever it is given, null included.
    instance.permissionDialog = permissionDialog;
  }
}
