/*
 * Sets the presenter, permission dialog and base common bean on a FeedbackV9Fragment from three
 * providers. injectMembers takes one value from each provider and hands the inherited field to
 * BaseV9Fragment_MembersInjector before it fills the fragment's own two fields. The static inject
 * methods write straight to package-visible fields, so a component can call them with values it
 * obtains itself.
 */
package dbx.weltavan.v9.mine.feedback;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.mine.profile.dialog.PermissionDialog;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class FeedbackV9Fragment_MembersInjector implements MembersInjector<FeedbackV9Fragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<FeedbackV9Presenter> presenterProvider;

  private final Provider<PermissionDialog> permissionDialogProvider;

  private FeedbackV9Fragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
      Provider<FeedbackV9Presenter> presenterProvider,
      Provider<PermissionDialog> permissionDialogProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterProvider = presenterProvider;
    this.permissionDialogProvider = permissionDialogProvider;
  }

  public static MembersInjector<FeedbackV9Fragment> create(Provider<CommonBean> baseCommonBeanProvider,
      Provider<FeedbackV9Presenter> presenterProvider,
      Provider<PermissionDialog> permissionDialogProvider) {
    return new FeedbackV9Fragment_MembersInjector(baseCommonBeanProvider, presenterProvider, permissionDialogProvider);
  }

  @Override
  public void injectMembers(FeedbackV9Fragment instance) {
    // The inherited base field is set first, then the fragment's own fields. Each get() may return
    // a new or a cached instance, depending on how the caller built that provider.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectPermissionDialog(instance, permissionDialogProvider.get());
  }

  public static void injectPresenter(FeedbackV9Fragment instance,
      FeedbackV9Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPermissionDialog(FeedbackV9Fragment instance,
      PermissionDialog permissionDialog) {
    instance.permissionDialog = permissionDialog;
  }
}
