/*
 * Fills three fields of an AnnouncementV9DialogFragment: the common bean, the alert dialog builder
 * and the announcement API helper. injectMembers calls get() on each Dagger Provider and hands the
 * result to the matching static setter. A component that builds these values itself can call the
 * setters directly, as DaggerAnnouncementV9Component does.
 */
package dbx.weltavan.v9.announcement;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;
import dbx.weltavan.v9.base.network.helper.announcement.AnnouncementApiContract;

public final class AnnouncementV9DialogFragment_MembersInjector
    implements MembersInjector<AnnouncementV9DialogFragment> {
  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<AlertDialogBuilder> alertPopupBuilderProvider;

  private final Provider<AnnouncementApiContract> announcementApiHelperProvider;

  private AnnouncementV9DialogFragment_MembersInjector(
      Provider<CommonBean> commonBeanProvider,
      Provider<AlertDialogBuilder> alertPopupBuilderProvider,
      Provider<AnnouncementApiContract> announcementApiHelperProvider) {
    this.commonBeanProvider = commonBeanProvider;
    this.alertPopupBuilderProvider = alertPopupBuilderProvider;
    this.announcementApiHelperProvider = announcementApiHelperProvider;
  }

  @Override
  public void injectMembers(AnnouncementV9DialogFragment instance) {
    // The providers are queried in this order, once each per call, so a provider with side effects
    // runs in this sequence.
    injectCommonBean(instance, commonBeanProvider.get());
    injectAlertPopupBuilder(instance, alertPopupBuilderProvider.get());
    injectAnnouncementApiHelper(instance, announcementApiHelperProvider.get());
  }

  public static MembersInjector<AnnouncementV9DialogFragment> create(
      Provider<CommonBean> commonBeanProvider,
      Provider<AlertDialogBuilder> alertPopupBuilderProvider,
      Provider<AnnouncementApiContract> announcementApiHelperProvider) {
    return new AnnouncementV9DialogFragment_MembersInjector(
        commonBeanProvider, alertPopupBuilderProvider, announcementApiHelperProvider);
  }

  /**
   * The static setters assign straight to the fragment's fields. Those fields must therefore be
   * reachable from this package, and each injection overwrites any earlier value.
   */
  public static void injectCommonBean(
      AnnouncementV9DialogFragment instance, CommonBean commonBean) {
    instance.commonBean = commonBean;
  }

  public static void injectAlertPopupBuilder(
      AnnouncementV9DialogFragment instance, AlertDialogBuilder alertPopupBuilder) {
    instance.alertPopupBuilder = alertPopupBuilder;
  }

  public static void injectAnnouncementApiHelper(
      AnnouncementV9DialogFragment instance, AnnouncementApiContract announcementApiHelper) {
    instance.announcementApiHelper = announcementApiHelper;
  }
}
