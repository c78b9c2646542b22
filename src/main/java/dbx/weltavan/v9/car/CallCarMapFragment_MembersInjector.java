/*
 * Fills the injectable fields of a CallCarMapFragment after the fragment exists. create() captures
 * four providers without resolving them. injectMembers then asks each provider for a value and
 * writes it into the fragment: first the base-class CommonBean through
 * BaseV9Fragment_MembersInjector, then commonBean, presenter and permissionDialog through this
 * class's static setters. Those setters can also be called on their own to set a single field.
 */
package dbx.weltavan.v9.car;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.mine.profile.dialog.PermissionDialog;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class CallCarMapFragment_MembersInjector implements MembersInjector<CallCarMapFragment> {
    /**
     * Feeds the field set through BaseV9Fragment_MembersInjector, while commonBeanProvider is a
     * separate provider of the same type. Whether the two fields get the same object depends on
     * what each provider returns.
     */
    private final Provider<CommonBean> baseCommonBeanProvider;

    private final Provider<CommonBean> commonBeanProvider;

    private final Provider<CallCarMapPresenter> presenterProvider;

    private final Provider<PermissionDialog> permissionDialogProvider;

    private CallCarMapFragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
                                               Provider<CommonBean> commonBeanProvider,
                                               Provider<CallCarMapPresenter> presenterProvider,
                                               Provider<PermissionDialog> permissionDialogProvider) {
        this.baseCommonBeanProvider = baseCommonBeanProvider;
        this.commonBeanProvider = commonBeanProvider;
        this.presenterProvider = presenterProvider;
        this.permissionDialogProvider = permissionDialogProvider;
    }

    @Override
    public void injectMembers(CallCarMapFragment instance) {
        // The base-class field is set before the subclass fields, and each provider is resolved
        // just before its own field is written.
        BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
        injectCommonBean(instance, commonBeanProvider.get());
        injectPresenter(instance, presenterProvider.get());
        injectPermissionDialog(instance, permissionDialogProvider.get());
    }

    public static MembersInjector<CallCarMapFragment> create(Provider<CommonBean> baseCommonBeanProvider,
                                                             Provider<CommonBean> commonBeanProvider,
                                                             Provider<CallCarMapPresenter> presenterProvider,
                                                             Provider<PermissionDialog> permissionDialogProvider) {
        return new CallCarMapFragment_MembersInjector(baseCommonBeanProvider, commonBeanProvider, presenterProvider,
                permissionDialogProvider);
    }

    public static void injectCommonBean(CallCarMapFragment instance, CommonBean commonBean) {
        // Direct field assignment from this same-package class means commonBean cannot be private
        // in CallCarMapFragment.
        instance.commonBean = commonBean;
    }

    public static void injectPresenter(CallCarMapFragment instance, CallCarMapPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectPermissionDialog(CallCarMapFragment instance, PermissionDialog permissionDialog) {
        instance.permissionDialog = permissionDialog;
    }
}
