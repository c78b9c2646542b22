/*
 * Creates the QR screen's Router by handing the fragment from fragmentProvider to the module's
 * router method. In the QR component that provider always returns the fragment given to the
 * builder, and the result is memoized, so one router is bound to one fragment.
 */
package dbx.weltavan.v9.payment.qrcode.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.payment.qrcode.WayPayScanQRContract;
import dbx.weltavan.v9.payment.qrcode.WayPayScanQRFragment;

public final class WayPayScanQRModule_RouterFactory implements Factory<WayPayScanQRContract.Router> {
  private final WayPayScanQRModule module;

  private final Provider<WayPayScanQRFragment> fragmentProvider;

  private WayPayScanQRModule_RouterFactory(WayPayScanQRModule module,
      Provider<WayPayScanQRFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public WayPayScanQRContract.Router get() {
    return router(module, fragmentProvider.get());
  }

  public static WayPayScanQRModule_RouterFactory create(WayPayScanQRModule module,
      Provider<WayPayScanQRFragment> fragmentProvider) {
    return new WayPayScanQRModule_RouterFactory(module, fragmentProvider);
  }

  public static WayPayScanQRContract.Router router(WayPayScanQRModule instance,
      WayPayScanQRFragment fragment) {
    // A null router from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment));
  }
}
