/*
 * Sets the fields of a DisableQRCodeFragment from two Dagger providers. A CommonBean goes in
 * through the base fragment's injector, and a DisableQRCodePresenter goes into the fragment's
 * presenter field. Instances come only from create.
 */
package dbx.weltavan.v9.payment.qrcode.disable;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class DisableQRCodeFragment_MembersInjector implements MembersInjector<DisableQRCodeFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<DisableQRCodePresenter> presenterProvider;

  private DisableQRCodeFragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
      Provider<DisableQRCodePresenter> presenterProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(DisableQRCodeFragment instance) {
    // The base-class field is set before the presenter. Each call asks both providers again, so
    // whether the same objects come back depends on how those providers cache.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<DisableQRCodeFragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<DisableQRCodePresenter> presenterProvider) {
    return new DisableQRCodeFragment_MembersInjector(baseCommonBeanProvider, presenterProvider);
  }

  /**
   * Static, so a component can set the presenter directly without holding an injector, as
   * DaggerDisableQRCodeComponent does.
   */
  public static void injectPresenter(DisableQRCodeFragment instance,
      DisableQRCodePresenter presenter) {
    instance.presenter = presenter;
  }
}
