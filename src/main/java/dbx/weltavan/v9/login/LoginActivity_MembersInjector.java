/*
 * Writes LoginActivity's presenter, alertPopupBuilder and commonBean fields from three providers.
 * injectMembers fetches from the providers in the order presenter, dialog builder, bean. The
 * static helpers let a component set each field on its own with a value it already holds. Unlike
 * the fragment injector, no base-class field is written here.
 */
package dbx.weltavan.v9.login;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<AlertDialogBuilder> alertPopupBuilderProvider;

  private final Provider<CommonBean> commonBeanProvider;

  private LoginActivity_MembersInjector(Provider<LoginPresenter> presenterProvider,
      Provider<AlertDialogBuilder> alertPopupBuilderProvider,
      Provider<CommonBean> commonBeanProvider) {
    this.presenterProvider = presenterProvider;
    this.alertPopupBuilderProvider = alertPopupBuilderProvider;
    this.commonBeanProvider = commonBeanProvider;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Each get runs during injection, so a provider that builds new objects gives every injected
    // activity a fresh presenter and dialog builder.
    injectPresenter(instance, presenterProvider.get());
    injectAlertPopupBuilder(instance, alertPopupBuilderProvider.get());
    injectCommonBean(instance, commonBeanProvider.get());
  }

  public static MembersInjector<LoginActivity> create(Provider<LoginPresenter> presenterProvider,
      Provider<AlertDialogBuilder> alertPopupBuilderProvider,
      Provider<CommonBean> commonBeanProvider) {
    return new LoginActivity_MembersInjector(presenterProvider, alertPopupBuilderProvider, commonBeanProvider);
  }

  public static void injectPresenter(LoginActivity instance, LoginPresenter presenter) {
    // Plain assignment into a field of the same package; the field therefore cannot be private on
    // LoginActivity.
    instance.presenter = presenter;
  }

  public static void injectAlertPopupBuilder(LoginActivity instance,
      AlertDialogBuilder alertPopupBuilder) {
    instance.alertPopupBuilder = alertPopupBuilder;
  }

  public static void injectCommonBean(LoginActivity instance, CommonBean commonBean) {
    instance.commonBean = commonBean;
  }
}
