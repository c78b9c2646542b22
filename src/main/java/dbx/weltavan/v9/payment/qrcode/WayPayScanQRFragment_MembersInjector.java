/*
 * Fills the injectable fields of a WayPayScanQRFragment from three providers. injectMembers sets
 * the base-class CommonBean through the base fragment's injector first, then the presenter, then
 * the offline toast. Each provider is asked once per call, so whether instances are shared depends
 * on how those providers were built. The static inject methods write the fields directly, which
 * lets a component assign them without creating this injector.
 */
package dbx.weltavan.v9.payment.qrcode;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class WayPayScanQRFragment_MembersInjector implements MembersInjector<WayPayScanQRFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<WayPayScanQRPresenter> presenterProvider;

  private final Provider<WeltaVanV9Toast> offlineToastProvider;

  private WayPayScanQRFragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
      Provider<WayPayScanQRPresenter> presenterProvider,
      Provider<WeltaVanV9Toast> offlineToastProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterProvider = presenterProvider;
    this.offlineToastProvider = offlineToastProvider;
  }

  public static MembersInjector<WayPayScanQRFragment> create(
      Provider<CommonBean> baseCommonBeanProvider, Provider<WayPayScanQRPresenter> presenterProvider,
      Provider<WeltaVanV9Toast> offlineToastProvider) {
    return new WayPayScanQRFragment_MembersInjector(baseCommonBeanProvider, presenterProvider, offlineToastProvider);
  }

  @Override
  public void injectMembers(WayPayScanQRFragment instance) {
    // The base fragment's injector assigns the CommonBean field, so the field declared higher in
    // the hierarchy is set in one shared place.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectOfflineToast(instance, offlineToastProvider.get());
  }

  public static void injectPresenter(WayPayScanQRFragment instance,
      WayPayScanQRPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectOfflineToast(WayPayScanQRFragment instance,
      WeltaVanV9Toast offlineToast) {
    instance.offlineToast = offlineToast;
  }
}
