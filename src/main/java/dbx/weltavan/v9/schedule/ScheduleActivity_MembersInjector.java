/*
 * Fills the injected fields of a ScheduleActivity. injectMembers gets a CommonBean, a
 * SchedulePresenter and an AlertDialogBuilder from their providers and writes each one straight
 * into the activity. The static inject methods let each field be set on its own, which only works
 * because those fields can be reached from this package.
 */
package dbx.weltavan.v9.schedule;

import dagger.MembersInjector;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;

import javax.inject.Provider;

public final class ScheduleActivity_MembersInjector implements MembersInjector<ScheduleActivity> {
  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<SchedulePresenter> presenterProvider;

  private final Provider<AlertDialogBuilder> alertDialogBuilderProvider;

  public ScheduleActivity_MembersInjector(Provider<CommonBean> commonBeanProvider,
      Provider<SchedulePresenter> presenterProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    this.commonBeanProvider = commonBeanProvider;
    this.presenterProvider = presenterProvider;
    this.alertDialogBuilderProvider = alertDialogBuilderProvider;
  }

  public static MembersInjector<ScheduleActivity> create(
      Provider<CommonBean> commonBeanProvider, Provider<SchedulePresenter> presenterProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    return new ScheduleActivity_MembersInjector(commonBeanProvider, presenterProvider, alertDialogBuilderProvider);
  }

  @Override
  public void injectMembers(ScheduleActivity instance) {
    // Fields are set in a fixed order: common bean, then presenter, then dialog builder. Each
    // provider is asked once per call, so injecting the same activity twice replaces all three
    // values.
    injectCommonBean(instance, commonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectAlertDialogBuilder(instance, alertDialogBuilderProvider.get());
  }

  public static void injectCommonBean(ScheduleActivity instance, CommonBean commonBean) {
    // This is a plain assignment with no null check, so whatever the provider returned is stored,
    // null included.
    instance.commonBean = commonBean;
  }

  public static void injectPresenter(ScheduleActivity instance, SchedulePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAlertDialogBuilder(ScheduleActivity instance,
      AlertDialogBuilder alertDialogBuilder) {
    instance.alertDialogBuilder = alertDialogBuilder;
  }
}
