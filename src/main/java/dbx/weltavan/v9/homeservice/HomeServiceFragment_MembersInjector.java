/*
 * Fills the injectable fields of a HomeServiceFragment that already exists, using four Dagger
 * Providers. injectMembers first sets the field owned by the BaseV9Fragment layer through
 * BaseV9Fragment_MembersInjector. It then sets the fragment's own commonBean, alertPopupBuilder
 * and presenter fields through the static inject methods here. Those static methods write the
 * fields directly, so the fields must stay non-private and reachable from this package.
 */
package dbx.weltavan.v9.homeservice;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class HomeServiceFragment_MembersInjector implements MembersInjector<HomeServiceFragment> {
  /**
   * This provider feeds the base-class field, while commonBeanProvider feeds the fragment's own
   * field, and since both are CommonBean providers, they may return the same object or separate
   * ones depending on the bindings.
   */
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<AlertDialogBuilder> alertPopupBuilderProvider;

  private final Provider<HomeServicePresenter> presenterProvider;

  private HomeServiceFragment_MembersInjector(
      Provider<CommonBean> baseCommonBeanProvider, Provider<CommonBean> commonBeanProvider,
      Provider<AlertDialogBuilder> alertPopupBuilderProvider,
      Provider<HomeServicePresenter> presenterProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.commonBeanProvider = commonBeanProvider;
    this.alertPopupBuilderProvider = alertPopupBuilderProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeServiceFragment> create(
      Provider<CommonBean> baseCommonBeanProvider, Provider<CommonBean> commonBeanProvider,
      Provider<AlertDialogBuilder> alertPopupBuilderProvider,
      Provider<HomeServicePresenter> presenterProvider) {
    return new HomeServiceFragment_MembersInjector(
        baseCommonBeanProvider, commonBeanProvider, alertPopupBuilderProvider, presenterProvider);
  }

  @Override
  public void injectMembers(HomeServiceFragment instance) {
    // The base-class field is set first and the subclass fields after it, with each provider's get
    // running once per injectMembers call, so injecting twice asks every provider again.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectCommonBean(instance, commonBeanProvider.get());
    injectAlertPopupBuilder(instance, alertPopupBuilderProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectCommonBean(HomeServiceFragment instance, CommonBean commonBean) {
    instance.commonBean = commonBean;
  }

  public static void injectAlertPopupBuilder(HomeServiceFragment instance,
      AlertDialogBuilder alertPopupBuilder) {
    instance.alertPopupBuilder = alertPopupBuilder;
  }

  public static void injectPresenter(HomeServiceFragment instance, HomeServicePresenter presenter) {
    instance.presenter = presenter;
  }
}
